package app.di;

import com.zenlavo.zenrazo.ui.logout.LogOutActivity;
import dagger.android.AndroidInjector;

/**
 * The Builder and AndroidInjector must name the same activity type.
 */
public interface LogOutActivitySubcomponent extends AndroidInjector<LogOutActivity>{

    abstract interface Builder extends AndroidInjector.Factory<LogOutActivity>
    {

    }
}
