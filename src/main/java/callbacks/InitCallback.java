package callbacks;

import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;

import errors.SurveyException;

/**
 * Outcome of initializing the survey manager.
 */
public interface InitCallback {
    void onInitialized(LCQuestionsManager manager);

    void onError(SurveyException exception);
}
