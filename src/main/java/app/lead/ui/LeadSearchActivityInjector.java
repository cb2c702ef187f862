package app.lead.ui;

import com.zenlavo.zenrazo.ui.leads.LeadSearchActivity;
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;

import da.a_2;

public final class LeadSearchActivityInjector implements a_2<LeadSearchActivity> {

  /**
   * Writes the controller directly into the activity's leadsController field.
   */
  public static void injectController(LeadSearchActivity instance, LeadControllerImpl controller) {
    instance.leadsController = controller;
  }

}
