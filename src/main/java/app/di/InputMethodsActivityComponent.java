/*
 * Declares an injector for InputMethodsActivity; its Builder is the factory that creates that
 * injector.
 */
package app.di;

import dagger.android.AndroidInjector;
import com.zenlavo.zenrazo.ui.InputMethodsActivity;

public abstract interface InputMethodsActivityComponent
  extends AndroidInjector<InputMethodsActivity>
{
  public static abstract interface Builder
    extends AndroidInjector.Factory<InputMethodsActivity>
  {}
}
