package app.di;

import app.zenrazo.core.BaseLeadActivity;
import ea.b_2;

/**
 * Keep this type argument and the Builder's the same activity type.
 */
public abstract interface ContentProviderInjectorSubcomponent extends b_2<BaseLeadActivity> {
  interface Builder extends b_2.a_2<BaseLeadActivity> {}
}
