/*
 * Dagger members injector that fills a LeadQualifyFragment's leadsController field from the
 * provider.
 */
package app.lead.ui;

import javax.inject.Provider;

import com.zenlavo.zenrazo.ui.leads.LeadQualifyFragment;
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;


public final class FieldListFragmentInjector implements dagger.MembersInjector<LeadQualifyFragment> {
    private final Provider<LeadControllerImpl> controllerProvider;

    public FieldListFragmentInjector(Provider<LeadControllerImpl> controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    @Override
    public void injectMembers(LeadQualifyFragment instance) {
        injectController(instance, controllerProvider.get());
    }

  /**
   * This only assigns the public field, so the fragment has its controller only after this has
   * been called.
   */
  public static void injectController(LeadQualifyFragment instance, LeadControllerImpl leadsController)
  {
    instance.leadsController = leadsController;
  }
}
