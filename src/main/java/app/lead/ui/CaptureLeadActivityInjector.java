package app.lead.ui;

import com.zenlavo.zenrazo.ui.leads.CaptureLeadActivity;
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;

import da.a_2;

public final class CaptureLeadActivityInjector implements a_2<CaptureLeadActivity> {

  /**
   * The controller is stored in the activity's field named leadRepository.
   */
  public static void injectController(CaptureLeadActivity instance, LeadControllerImpl controller) {
    instance.leadRepository = controller;
  }

}
