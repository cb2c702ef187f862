/*
 * Forwards survey calls for lead screens to one survey manager object that it creates on first
 * use, and starts that manager. Initialization reads the stored access token on a one-off
 * background thread. It then posts the manager's initialize call to the main thread, with the
 * account access code, event id and exhibitor id. The other interface methods reach the manager
 * through getFendeVio, and isInitialized reports whether it has finished loading.
 * updateLeadTimestamp instead works on the lead repository, saving new answer data and re-saving
 * the reloaded lead.
 */
package survey.lead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.zenrazo.core.AbstractScanEnabledActivity;
import app.fendevio.CalroNiaManager;
import app.fendevio.CalroNiaManagerImpl;

import com.zenlavo.zenrazo.CalroNiaApp;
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

import app.storage2.AsyncCallbackTask;
import app.storage2.ResultCallback;

import app.zenrazo.core.SessionController;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thin adapter that forwards each LcqController call to one lazily created CalroNiaManager.
 */
public class LcqControllerImpl extends SessionController implements LcqController {

    /**
     * Filled lazily by getFendeVio; reading the field directly can still give null before the
     * first getFendeVio call.
     */
    public CalroNiaManager fendeVio = null;

    public LcqControllerImpl(Context context)
    {
        super(context);
        LogMeEasy(1, "Init LCQControllerImpl", Boolean.FALSE);
    }

    /**
     * When the token is null nothing is started and the callback is never called, so the caller
     * gets no result at all.
     */
    private void initializeWithToken(String token, InitCallback callback)
    {
        if (token != null)
        {
            getFendeVio().initialize(
                    CalroNiaApp.getInstance(),
                    token,
                    getAccountService().getAccessCode(),
                    getGathererPrefs().getAccountDetails().getEvent().getId(),
                    getGathererPrefs().getAccountDetails().getExhibitorId(), callback);
        }
    }

    /**
     * Runs on the executor thread: the token is read there, and only the manager's initialize call
     * moves to the handler's thread.
     */
    private void postInitialize(Handler handler, InitCallback callback)
    {
        final String token = getAccountService().getAccessToken();
        handler.post(() -> initializeWithToken(token, callback));
    }

    public CalroNiaManager getFendeVio()
    {
        // The null check and the creation share the lock, so two threads calling at once still get
        // one manager.
        synchronized (lock)
        {
            if (fendeVio == null)
            {
                fendeVio = new CalroNiaManagerImpl();
            }
        }
        return fendeVio;
    }

    @Override
    public void initialize(InitCallback callback)
    {
        // If already initialized, the callback gets the existing manager at once on the calling
        // thread. Otherwise the result arrives later through the manager's own initialize.
        if (!isInitialized()) {
            LogMeEasy(1, "Initializing LCQ manager with token", Boolean.TRUE);

            // A fresh single-thread executor on each call; shutdown right after execute still lets
            // the one queued task finish, and then the thread ends.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() -> postInitialize(handler, callback));
            executor.shutdown();

        } else {
            LogMeEasy(1, "LCQ already initialized for this controller", Boolean.FALSE);
            if(callback != null)
                callback.onInitialized(getFendeVio().getManager());
        }
    }

    /**
     * Does nothing while the manager has no inner manager yet or when activity is null.
     */
    public void finishCurrentLead(AbstractScanEnabledActivity activity)
    {
        if (getFendeVio() != null && getFendeVio().getManager() != null && activity != null)
            getFendeVio().getManager().getSurveyApi().getLeadHandler().finishLead();
    }

    /**
     * Same guard as finishCurrentLead; activity is passed twice to saveLead.
     */
    public void saveLead(AbstractScanEnabledActivity activity)
    {
        if (getFendeVio() != null && getFendeVio().getManager() != null && activity != null)
            getFendeVio().getManager().getSurveyApi().getLeadHandler().saveLead(activity, activity);
    }

    public void loadQuestions(String leadId, ScreenRequest callback)
            throws SurveyException {
        // The manager's token is the stored access token, not the lead's id.
        getFendeVio().openSection(getAccountService().getAccessToken(), callback);
    }

    @Override
    public boolean isInitialized() {
        // Initialized once the manager has loaded its data, also while a page is open.
        return getFendeVio().getManager() != null && getFendeVio().getManager().stateHolder.isInitialized();
    }

    @Override
    public View getQuestionsView(String leadId, ScreenRequest callback)
            throws SurveyException {
        return getFendeVio().createView(leadId, callback);
    }

    @Override
    public void updateLeadTimestamp(ResultCallback<Void> callback, String leadLocalId, LeadAnswers leadAnswers) {
        // The lead id travels as the task's single execute argument, read back as leadIds[0]; the
        // task result is always null.
        new AsyncCallbackTask<String, Void>(callback) {
            @Override
            public Void runInBackground(String... leadIds) {

                String leadId = leadIds[0];

                if (leadAnswers != null) {
                    // Stamped with the current time in epoch milliseconds.
                    getLeadRepository().saveAnswerData(leadId, leadAnswers.answerData, new Date().getTime());
                    // Reloads the lead after its answer data is saved so the leads controller
                    // saves the updated lead; a null result or a load error is ignored.
                    getLeadRepository().loadLeadInBackground(new ResultCallback<Lead>() {
                        @Override
                        public void onSuccess(Lead result) {
                            if (result != null) {
                                getLeadsController().saveLead(result);
                            }
                        }

                        @Override
                        public void onError(String message, Exception exception) {

                        }
                    }, leadId);
                }

                return null;
            }
        }.execute(leadLocalId);
    }

    @Override
    public void setSurveyListener(ConfigOptions listener)
             {
        getFendeVio().configure(listener);
    }

    @Override
    public View getAnswersView(String leadLocalId, ScreenRequest callback)
            throws SurveyException {
        return getFendeVio().createEmbeddedView(leadLocalId, callback);
    }

    @Override
    public void fetchAnswers(ArrayList<String> leadIds, AnswersListener listener)
            throws SurveyException {
        getFendeVio().fetchAll(leadIds, listener);
    }

    @Override
    public void showFragment(Lead mLead, BooleanCallback<Fragment> callback, String currentSurvey) {
        // Passes both the remote and the local id of the lead, so mLead must not be null.
        getFendeVio().createFragment(mLead.getRemoteId(), mLead.getLocalId(), callback, currentSurvey);
    }

    @Override
    public void checkPaginated(FormState callback) throws SurveyException {
        getFendeVio().applyState(callback);
    }

    @Override
    public View getPaginatedQuestionsView(String leadLocalId, ViewOptions viewCallback,
                                          LCQNavigationChangeDelegate navigationCallback)
            throws SurveyException {
        return getFendeVio().createViewWithDelegate(leadLocalId, viewCallback, navigationCallback);
    }

    @Override
    public void setQuestionsDelegate(ScreenRequest callback)
            throws SurveyException {
        getFendeVio().dismiss(callback);
    }

    @Override
    public void setNavigationListener(EventRequest<Boolean> callback) throws SurveyException {
        getFendeVio().handleEvent(callback);
    }
}
