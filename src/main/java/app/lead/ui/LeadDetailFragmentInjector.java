package app.lead.ui;

import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;

import da.a_2;

/**
 * Despite its name, injects the controller into LeadListFragment.
 */
public final class LeadDetailFragmentInjector implements a_2<LeadListFragment>
{

  public static void injectController(LeadListFragment instance, LeadControllerImpl leadsController)
  {
    instance.leadsController = leadsController;
  }
}
