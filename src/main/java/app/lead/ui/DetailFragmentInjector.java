package app.lead.ui;

import da.a_2;

import app.data.repository.AuditItemRepository;
import app.zenrazo.core.ImageDownloadControllerImpl;

/**
 * Field-injection helpers. Each static method writes one dependency straight into a fragment
 * field.
 */
public final class DetailFragmentInjector implements a_2<LeadResultFragment> {

  public static void injectRouter(LeadResultFragment instance, ImageDownloadControllerImpl router) {
    instance.imageLoader = router;
  }

  public static void injectPresenter(LeadResultFragment instance, AuditItemRepository presenter) {
    instance.eventLogger = presenter;
  }

}
