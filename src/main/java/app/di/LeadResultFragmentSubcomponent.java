package app.di;

import app.lead.ui.LeadResultFragment;
import dagger.android.AndroidInjector;

/**
 * Keep the Builder's type argument equal to the one given to AndroidInjector.
 */
public interface LeadResultFragmentSubcomponent extends AndroidInjector<LeadResultFragment> {
    abstract interface Builder extends AndroidInjector.Factory<LeadResultFragment>
    {

    }
}
