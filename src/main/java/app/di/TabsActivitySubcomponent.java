package app.di;

import com.zenlavo.zenrazo.ui.tabs.TabsActivity;
import dagger.android.AndroidInjector;

/**
 * The Builder and AndroidInjector must name the same activity type.
 */
public interface TabsActivitySubcomponent extends AndroidInjector<TabsActivity> {
    interface Builder extends AndroidInjector.Factory<TabsActivity>
    {

    }
}
