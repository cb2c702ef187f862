package callbacks;

/**
 * Whether the event's survey is paginated.
 */
public interface FormState extends ResultListener {
    void onPaginatedSurveyResult(boolean isPaginatedSurvey);
}
