package app.di;

import com.zenlavo.zenrazo.ui.leads.LeadSearchActivity;
import dagger.android.AndroidInjector;

/**
 * The Builder and AndroidInjector must name the same activity type.
 */
public interface LeadSearchActivitySubcomponent extends AndroidInjector<LeadSearchActivity> {
    abstract interface Builder extends AndroidInjector.Factory<LeadSearchActivity>
    {

    }
}
