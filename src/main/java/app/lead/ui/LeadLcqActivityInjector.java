package app.lead.ui;

import com.zenlavo.zenrazo.ui.leads.LeadLCQWrapperActivity;
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;

import da.a_2;

public final class LeadLcqActivityInjector implements a_2<LeadLCQWrapperActivity> {

  /**
   * Writes the controller directly into the activity's lcqController field.
   */
  public static void injectController(LeadLCQWrapperActivity instance, LeadControllerImpl controller) {
    instance.lcqController = controller;
  }

}
