/*
 * Dagger members injector for LeadResultFragment that fills two fields from two providers.
 */
package app.lead.ui;

import javax.inject.Provider;


import app.data.repository.AuditItemRepository;
import app.zenrazo.core.ImageDownloadControllerImpl;

public final class DetailFragmentInjector implements dagger.MembersInjector<LeadResultFragment> {
    private final Provider<ImageDownloadControllerImpl> routerProvider;
    private final Provider<AuditItemRepository> presenterProvider;

    public DetailFragmentInjector(Provider<ImageDownloadControllerImpl> routerProvider, Provider<AuditItemRepository> presenterProvider) {
        this.routerProvider = routerProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(LeadResultFragment instance) {
        // Calls the image download controller provider first and the audit repository provider
        // second, then assigns each result.
        injectRouter(instance, routerProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

  public static void injectRouter(LeadResultFragment instance, ImageDownloadControllerImpl router) {
    // The image download controller is stored in the fragment's imageLoader field.
    instance.imageLoader = router;
  }

  public static void injectPresenter(LeadResultFragment instance, AuditItemRepository presenter) {
    // The audit item repository is stored in the fragment's eventLogger field.
    instance.eventLogger = presenter;
  }

}
