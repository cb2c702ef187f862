package app.di;

import com.zenlavo.zenrazo.ui.tabs.TabsActivity;
import ea.b_2;

/**
 * The Builder and b_2 must name the same activity type.
 */
public interface TabsActivitySubcomponent extends b_2<TabsActivity> {
    interface Builder extends b_2.a_2<TabsActivity>
    {

    }
}
