package app.lead.ui;

import com.zenlavo.zenrazo.ui.leads.LeadQualifyFragment;
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;

import da.a_2;

/**
 * Field injector for LeadQualifyFragment that assigns its leads controller.
 */
public final class FieldListFragmentInjector implements a_2<LeadQualifyFragment>
{

  public static void injectController(LeadQualifyFragment instance, LeadControllerImpl leadsController)
  {
    instance.leadsController = leadsController;
  }
}
