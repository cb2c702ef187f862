package app.di;

import com.zenlavo.zenrazo.ui.login.LoginActivity;
import dagger.android.AndroidInjector;

/**
 * The Builder and AndroidInjector must name the same activity type.
 */
public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    abstract interface Builder extends AndroidInjector.Factory<LoginActivity>
    {

    }
}
