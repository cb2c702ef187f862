/*
 * Dagger members injector that sets LeadSurveyFragment's tracker field, asking its provider for a
 * value on each injectMembers call.
 */
package survey.lead;

import javax.inject.Provider;

import app.data.repository.AuditItemRepository;


public final class LeadSurveyFragmentMembersInjector implements dagger.MembersInjector<LeadSurveyFragment> {
    private final Provider<AuditItemRepository> trackerProvider;

    public LeadSurveyFragmentMembersInjector(Provider<AuditItemRepository> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public void injectMembers(LeadSurveyFragment instance) {
        injectTracker(instance, trackerProvider.get());
    }

  /**
   * Static, so tracker can also be set directly without an injector instance.
   */
  public static void injectTracker(LeadSurveyFragment instance, AuditItemRepository tracker) {
    instance.tracker = tracker;
  }
}
