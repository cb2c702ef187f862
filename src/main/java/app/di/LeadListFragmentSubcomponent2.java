package app.di;

import com.zenlavo.zenrazo.ui.leads.LeadDetailsFragment;
import ea.b_2;

/**
 * Keep this type argument and the Builder's the same fragment type.
 */
public abstract interface LeadListFragmentSubcomponent2 extends b_2<LeadDetailsFragment> {
  interface Builder extends b_2.a_2<LeadDetailsFragment> {}
}
