/*
 * Dagger members injector for LeadActivity that takes one value from each of four providers and
 * writes it into the activity's matching field. injectMembers calls the static setters in a fixed
 * order: controller, lead repository, image download controller, then appointment repository. Each
 * static setter can also be called on its own to set a single field.
 */
package app.lead.ui;

import javax.inject.Provider;

import com.zenlavo.zenrazo.ui.leads.LeadActivity;
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;


import app.data.repository.AppointmentRepository;
import app.data.repository.LeadRepository;
import app.zenrazo.core.ImageDownloadControllerImpl;

public final class LeadActivityInjector implements dagger.MembersInjector<LeadActivity> {
    private final Provider<LeadControllerImpl> controllerProvider;
    private final Provider<LeadRepository> dataSourceProvider;
    /**
     * Supplies the ImageDownloadControllerImpl that is stored in imageDownloadController.
     */
    private final Provider<ImageDownloadControllerImpl> fieldListViewProvider;
    /**
     * Supplies the AppointmentRepository that is stored in appointmentRepository.
     */
    private final Provider<AppointmentRepository> captureHelperProvider;

    public LeadActivityInjector(Provider<LeadControllerImpl> controllerProvider, Provider<LeadRepository> dataSourceProvider, Provider<ImageDownloadControllerImpl> fieldListViewProvider, Provider<AppointmentRepository> captureHelperProvider) {
        this.controllerProvider = controllerProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.fieldListViewProvider = fieldListViewProvider;
        this.captureHelperProvider = captureHelperProvider;
    }

    @Override
    public void injectMembers(LeadActivity instance) {
        // Each provider is asked for a value once per injection.
        injectController(instance, controllerProvider.get());
        injectDataSource(instance, dataSourceProvider.get());
        injectFieldListView(instance, fieldListViewProvider.get());
        injectCaptureHelper(instance, captureHelperProvider.get());
    }

  /**
   * Each setter only assigns a field from outside the activity's package, so those fields must be
   * public.
   */
  public static void injectController(LeadActivity instance, LeadControllerImpl ptLeadsController)
  {
    instance.ptLeadsController = ptLeadsController;
  }

  public static void injectDataSource(LeadActivity instance, LeadRepository leadRepository)
  {
    instance.leadRepository = leadRepository;
  }

  public static void injectFieldListView(LeadActivity instance, ImageDownloadControllerImpl imageDownloadController)
  {
    instance.imageDownloadController = imageDownloadController;
  }

  public static void injectCaptureHelper(LeadActivity instance, AppointmentRepository appointmentRepository)
  {
    instance.appointmentRepository = appointmentRepository;
  }
}
