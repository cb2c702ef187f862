package app.di;

import com.zenlavo.zenrazo.ui.DebugActivity;
import ea.b_2;

/**
 * Keep this type argument and the Builder's the same activity type.
 */
public abstract interface DebugActivitySubcomponent extends b_2<DebugActivity> {
  interface Builder extends b_2.a_2<DebugActivity> {}
}
