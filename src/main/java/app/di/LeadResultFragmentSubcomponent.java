package app.di;

import app.lead.ui.LeadResultFragment;
import ea.b_2;

/**
 * Keep the Builder's type argument equal to the one given to b_2.
 */
public interface LeadResultFragmentSubcomponent extends b_2<LeadResultFragment> {
    abstract interface Builder extends b_2.a_2<LeadResultFragment>
    {

    }
}
