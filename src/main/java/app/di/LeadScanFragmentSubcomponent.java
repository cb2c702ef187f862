package app.di;

import dagger.android.AndroidInjector;
import scan.LeadScanFragment;

/**
 * Keep the Builder's type argument equal to the one given to AndroidInjector.
 */
public interface LeadScanFragmentSubcomponent extends AndroidInjector<LeadScanFragment> {

    abstract interface Builder extends AndroidInjector.Factory<LeadScanFragment> {

    }
}
