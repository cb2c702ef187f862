package app.di;

import com.zenlavo.zenrazo.ui.leads.LeadSearchActivity;
import ea.b_2;

/**
 * The Builder and b_2 must name the same activity type.
 */
public interface LeadSearchActivitySubcomponent extends b_2<LeadSearchActivity> {
    abstract interface Builder extends b_2.a_2<LeadSearchActivity>
    {

    }
}
