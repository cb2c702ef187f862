/*
 * Dagger members injector for LeadSearchActivity that writes a provider-supplied
 * LeadControllerImpl into it.
 */
package app.lead.ui;

import javax.inject.Provider;

import com.zenlavo.zenrazo.ui.leads.LeadSearchActivity;
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;


public final class LeadSearchActivityInjector implements dagger.MembersInjector<LeadSearchActivity> {
    private final Provider<LeadControllerImpl> controllerProvider;

    public LeadSearchActivityInjector(Provider<LeadControllerImpl> controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    @Override
    public void injectMembers(LeadSearchActivity instance) {
        injectController(instance, controllerProvider.get());
    }

  public static void injectController(LeadSearchActivity instance, LeadControllerImpl controller) {
    // Assigns the controller to the activity's leadsController field.
    instance.leadsController = controller;
  }

}
