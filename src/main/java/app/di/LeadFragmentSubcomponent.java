package app.di;

import com.zenlavo.zenrazo.ui.leads.LeadQualifyFragment;
import ea.b_2;

/**
 * Keep the Builder's type argument equal to the one given to b_2.
 */
public interface LeadFragmentSubcomponent extends b_2<LeadQualifyFragment> {
    abstract interface Builder extends b_2.a_2<LeadQualifyFragment>
    {

    }
}
