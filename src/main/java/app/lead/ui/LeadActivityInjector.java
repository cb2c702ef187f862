package app.lead.ui;

import com.zenlavo.zenrazo.ui.leads.LeadActivity;
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;

import da.a_2;

import app.data.repository.AppointmentRepository;
import app.data.repository.LeadRepository;
import app.zenrazo.core.ImageDownloadControllerImpl;

/**
 * Assigns LeadActivity dependencies; the method names do not always match what they set.
 */
public final class LeadActivityInjector implements a_2<LeadActivity>
{

  public static void injectController(LeadActivity instance, LeadControllerImpl ptLeadsController)
  {
    instance.ptLeadsController = ptLeadsController;
  }

  public static void injectDataSource(LeadActivity instance, LeadRepository leadRepository)
  {
    instance.leadRepository = leadRepository;
  }

  /**
   * Sets the image download controller, not a field list view.
   */
  public static void injectFieldListView(LeadActivity instance, ImageDownloadControllerImpl imageDownloadController)
  {
    instance.imageDownloadController = imageDownloadController;
  }

  /**
   * Sets the appointment repository.
   */
  public static void injectCaptureHelper(LeadActivity instance, AppointmentRepository appointmentRepository)
  {
    instance.appointmentRepository = appointmentRepository;
  }
}
