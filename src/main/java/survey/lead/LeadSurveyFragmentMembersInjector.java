package survey.lead;

import app.data.repository.AuditItemRepository;

import da.a_2;

public final class LeadSurveyFragmentMembersInjector implements a_2<LeadSurveyFragment> {

  /**
   * Assigns the public tracker field directly; trackQualified reads it later.
   */
  public static void injectTracker(LeadSurveyFragment instance, AuditItemRepository tracker) {
    instance.tracker = tracker;
  }
}
