package app.di;

import com.zenlavo.zenrazo.ui.leads.LeadDetailsVeltazoFragment;
import dagger.android.AndroidInjector;

/**
 * Keep the Builder's type argument equal to the one given to AndroidInjector.
 */
public interface LeadDetailFragmentSubcomponent extends AndroidInjector<LeadDetailsVeltazoFragment>{

    abstract interface Builder extends AndroidInjector.Factory<LeadDetailsVeltazoFragment>{
    }
}
