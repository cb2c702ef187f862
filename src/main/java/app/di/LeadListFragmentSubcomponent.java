package app.di;

import com.zenlavo.zenrazo.ui.leads.LeadDetailsBaseFragment;
import dagger.android.AndroidInjector;

/**
 * Keep the Builder's type argument equal to the one given to AndroidInjector.
 */
public interface LeadListFragmentSubcomponent extends AndroidInjector<LeadDetailsBaseFragment>{
    abstract interface Builder extends AndroidInjector.Factory<LeadDetailsBaseFragment>
    {

    }
}
