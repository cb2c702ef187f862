/*
 * Dagger members injector for LeadLCQWrapperActivity that supplies its LeadControllerImpl.
 */
package app.lead.ui;

import javax.inject.Provider;

import com.zenlavo.zenrazo.ui.leads.LeadLCQWrapperActivity;
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;


public final class LeadLcqActivityInjector implements dagger.MembersInjector<LeadLCQWrapperActivity> {
    private final Provider<LeadControllerImpl> controllerProvider;

    public LeadLcqActivityInjector(Provider<LeadControllerImpl> controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    @Override
    public void injectMembers(LeadLCQWrapperActivity instance) {
        // Takes a controller from the provider on each injection and passes it to the static
        // setter.
        injectController(instance, controllerProvider.get());
    }

  /**
   * Writes the controller directly into the activity's ptLeadsController field.
   */
  public static void injectController(LeadLCQWrapperActivity instance, LeadControllerImpl controller) {
    instance.ptLeadsController = controller;
  }

}
