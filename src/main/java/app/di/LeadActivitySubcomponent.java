package app.di;

import com.zenlavo.zenrazo.ui.leads.LeadActivity;
import ea.b_2;

/**
 * The Builder and b_2 must name the same activity type.
 */
public interface LeadActivitySubcomponent extends b_2<LeadActivity> {

    abstract interface Builder extends b_2.a_2<LeadActivity>
    {

    }
}
