package app.di;

import com.zenlavo.zenrazo.ui.settings.SettingsActivity;
import ea.b_2;

/**
 * The Builder and b_2 must name the same activity type.
 */
public interface SettingsActivitySubcomponent extends b_2<SettingsActivity> {


    abstract interface Builder extends b_2.a_2<SettingsActivity>
    {

    }
}
