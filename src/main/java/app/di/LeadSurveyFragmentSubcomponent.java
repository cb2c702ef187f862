package app.di;

import ea.b_2;
import survey.lead.LeadSurveyFragment;

/**
 * Keep the Builder's type argument equal to the one given to b_2.
 */
public interface LeadSurveyFragmentSubcomponent extends b_2<LeadSurveyFragment> {
    abstract interface Builder extends b_2.a_2<LeadSurveyFragment>
    {

    }
}
