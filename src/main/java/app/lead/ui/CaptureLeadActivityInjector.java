/*
 * Dagger members injector for CaptureLeadActivity that takes a LeadControllerImpl from the
 * provider and writes it into the activity.
 */
package app.lead.ui;

import javax.inject.Provider;

import com.zenlavo.zenrazo.ui.leads.CaptureLeadActivity;
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;


public final class CaptureLeadActivityInjector implements dagger.MembersInjector<CaptureLeadActivity> {
    private final Provider<LeadControllerImpl> controllerProvider;

    public CaptureLeadActivityInjector(Provider<LeadControllerImpl> controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    @Override
    public void injectMembers(CaptureLeadActivity instance) {
        // Calls the provider on every injection, so the scoping of the provider decides whether
        // the instance is shared.
        injectController(instance, controllerProvider.get());
    }

  /**
   * Assigns the controller to the activity's leadRepository field.
   */
  public static void injectController(CaptureLeadActivity instance, LeadControllerImpl controller) {
    instance.leadRepository = controller;
  }

}
