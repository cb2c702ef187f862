package app.di;

import dagger.android.AndroidInjector;
import scan.LeadDetailsFragment;

/**
 * Keep the Builder's type argument equal to the one given to AndroidInjector.
 */
public interface LeadScanFragmentSubcomponent extends AndroidInjector<LeadDetailsFragment> {

    abstract interface Builder extends AndroidInjector.Factory<LeadDetailsFragment> {

    }
}
