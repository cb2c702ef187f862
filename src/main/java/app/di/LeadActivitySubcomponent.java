package app.di;

import com.zenlavo.zenrazo.ui.leads.LeadActivity;
import dagger.android.AndroidInjector;

/**
 * The Builder and AndroidInjector must name the same activity type.
 */
public interface LeadActivitySubcomponent extends AndroidInjector<LeadActivity> {

    abstract interface Builder extends AndroidInjector.Factory<LeadActivity>
    {

    }
}
