package callbacks;

import errors.SurveyException;

/**
 * Base of the survey callbacks: every call can end in an error.
 */
public interface ResultListener {
    void onError(SurveyException exception);
}
