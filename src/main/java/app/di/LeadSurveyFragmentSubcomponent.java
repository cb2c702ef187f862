package app.di;

import dagger.android.AndroidInjector;
import survey.lead.LeadSurveyFragment;

/**
 * Keep the Builder's type argument equal to the one given to AndroidInjector.
 */
public interface LeadSurveyFragmentSubcomponent extends AndroidInjector<LeadSurveyFragment> {
    abstract interface Builder extends AndroidInjector.Factory<LeadSurveyFragment>
    {

    }
}
