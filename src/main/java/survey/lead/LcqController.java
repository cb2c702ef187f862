/*
 * Declares the operations a lead-survey screen uses on the survey manager: start it, build
 * question, paginated-question and answer views for a lead's local id, register listeners, fetch
 * answers and refresh a lead's saved answers. Most calls report through a callback rather than a
 * return value, and several throw SurveyException.
 */
package survey.lead;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenlavo.nucleus.lcquestions.delegates.LCQNavigationChangeDelegate;

import app.callbacks.BooleanCallback;

import app.model2.Lead;

import errors.SurveyException;

import callbacks.AnswersListener;
import callbacks.ConfigOptions;
import callbacks.EventRequest;
import callbacks.FormState;
import callbacks.InitCallback;
import callbacks.ScreenRequest;
import callbacks.ViewOptions;

import answers.LeadAnswers;

import app.storage2.ResultCallback;

import java.util.ArrayList;

public interface LcqController {
    void initialize(InitCallback callback);
    boolean isInitialized();
    View getQuestionsView(String leadLocalId, ScreenRequest callback)
            throws SurveyException;
    /**
     * In LcqControllerImpl the work runs on a background task and does nothing when leadAnswers is
     * null.
     */
    void updateLeadTimestamp(ResultCallback<Void> callback, String leadLocalId, LeadAnswers leadAnswers);
    void setSurveyListener(ConfigOptions listener)
            ;
    View getAnswersView(String leadLocalId, ScreenRequest callback)
            throws SurveyException;
    void fetchAnswers(ArrayList<String> leadIds, AnswersListener listener)
            throws SurveyException;
    void showFragment(Lead lead, BooleanCallback<Fragment> callback, String currentSurvey);
    void checkPaginated(FormState callback) throws SurveyException;
    /**
     * In LcqControllerImpl both callbacks go, with the lead id, straight to the manager's
     * createViewWithDelegate.
     */
    View getPaginatedQuestionsView(String leadLocalId, ViewOptions viewCallback,
                                          LCQNavigationChangeDelegate navigationCallback)
            throws SurveyException;
    void setQuestionsDelegate(ScreenRequest callback)
            throws SurveyException;
    void setNavigationListener(EventRequest<Boolean> callback) throws SurveyException;
}
