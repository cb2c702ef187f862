package app.di;

import app.lead.ui.LeadListFragment;
import ea.b_2;

/**
 * Keep this type argument and the Builder's the same fragment type.
 */
public abstract interface ReceiverInjectorSubcomponent extends b_2<LeadListFragment> {
  interface Builder extends b_2.a_2<LeadListFragment> {}
}
