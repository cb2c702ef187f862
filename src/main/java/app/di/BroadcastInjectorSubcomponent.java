package app.di;

import app.zenrazo.core.AbstractScanEnabledActivity;
import ea.b_2;

/**
 * Keep this type argument and the Builder's the same activity type.
 */
public abstract interface BroadcastInjectorSubcomponent extends b_2<AbstractScanEnabledActivity> {
  interface Builder extends b_2.a_2<AbstractScanEnabledActivity> {}
}
