package app.di;

import com.zenlavo.zenrazo.ui.leads.LeadDetailsBaseFragment;
import ea.b_2;

/**
 * Keep the Builder's type argument equal to the one given to b_2.
 */
public interface LeadListFragmentSubcomponent extends b_2<LeadDetailsBaseFragment>{
    abstract interface Builder extends b_2.a_2<LeadDetailsBaseFragment>
    {

    }
}
