package app.di;

import com.zenlavo.zenrazo.ui.leads.LeadQualifyFragment;
import dagger.android.AndroidInjector;

/**
 * Keep the Builder's type argument equal to the one given to AndroidInjector.
 */
public interface LeadFragmentSubcomponent extends AndroidInjector<LeadQualifyFragment> {
    abstract interface Builder extends AndroidInjector.Factory<LeadQualifyFragment>
    {

    }
}
