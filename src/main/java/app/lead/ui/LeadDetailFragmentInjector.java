/*
 * Dagger members injector that sets a LeadListFragment's leadsController field from the provider
 * on each injectMembers call.
 */
package app.lead.ui;

import javax.inject.Provider;

import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;


public final class LeadDetailFragmentInjector implements dagger.MembersInjector<LeadListFragment> {
    private final Provider<LeadControllerImpl> controllerProvider;

    public LeadDetailFragmentInjector(Provider<LeadControllerImpl> controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    @Override
    public void injectMembers(LeadListFragment instance) {
        injectController(instance, controllerProvider.get());
    }

  /**
   * This is a plain field assignment, so the fragment sees the controller only after injection has
   * run.
   */
  public static void injectController(LeadListFragment instance, LeadControllerImpl leadsController)
  {
    instance.leadsController = leadsController;
  }
}
