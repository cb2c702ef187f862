package app.di;

import com.zenlavo.zenrazo.ui.settings.SettingsActivity;
import dagger.android.AndroidInjector;

/**
 * The Builder and AndroidInjector must name the same activity type.
 */
public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {


    abstract interface Builder extends AndroidInjector.Factory<SettingsActivity>
    {

    }
}
