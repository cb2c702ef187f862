package app.di;

import com.zenlavo.zenrazo.ui.InputMethodsActivity;

/**
 * Component typed to InputMethodsActivity. The nested Builder uses the same type argument.
 */
public abstract interface InputMethodsActivityComponent
  extends ea.b_2<InputMethodsActivity>
{
  public static abstract interface Builder
    extends ea.b_2.a_2<InputMethodsActivity>
  {}
}
