/*
 * Embeds the lead qualification survey in a fragment, drives its toolbar save button and completes
 * a save by refreshing the lead and logging an audit item. onCreate restores lead ids and flags
 * from saved state or arguments and registers abandon-dialog handlers on the screen callback.
 * onCreateView then inflates the layout and embeds either the answers view or, after asking
 * whether the survey is paginated, the matching questions view. A save tap disables the button and
 * registers a listener; once answers persist, exactly one fetched answer set updates the lead,
 * anything else opens AbandonSurveyDialog. nextEnabled guards the button against repeat taps and
 * is kept in saved state.
 */
package survey.lead;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.data.repository.AuditItemRepository;
import app.zenrazo.core.BannerConfig;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;
import com.zenlavo.nucleus.lcquestions.ManagerError;
import com.zenlavo.nucleus.lcquestions.delegates.LCQNavigationChangeDelegate;
import com.google.android.material.snackbar.Snackbar;

import app.model2.AuditItem;
import app.model2.EventType;

import analytics.DialogListener;

import errors.NavigationState;
import errors.SurveyException;

import app.base.BaseFragment;

import callbacks.AnswersListener;
import callbacks.ConfigOptions;
import callbacks.FormState;
import callbacks.ScreenRequest;
import callbacks.ViewOptions;

import answers.LeadAnswers;

import app.storage2.GathererPrefs;
import app.storage2.ResultCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import ui.contract.BaseScreen;

public class LeadSurveyFragment extends BaseFragment<BaseScreen> {

    /**
     * String.valueOf on a Class yields "class " plus its full name, so this key is "class
     * survey.lead.LeadSurveyFragment.PARAM_LEAD_ID"; the other keys follow the same pattern.
     */
    public final static String PARAM_LEAD_ID = String.valueOf(LeadSurveyFragment.class) + ".PARAM_LEAD_ID";
    public final static String PARAM_LEAD_LOCAL_ID = String.valueOf(LeadSurveyFragment.class) + ".PARAM_LEAD_LOCAL_ID";
    public final static String PARAM_SHOW_QUESTIONS = String.valueOf(LeadSurveyFragment.class) + ".PARAM_SHOW_QUESTIONS";
    public final static String PARAM_TOOLBAR_TITLE = String.valueOf(LeadSurveyFragment.class) + ".PARAM_TOOLBAR_TITLE";
    /**
     * newInstance never sets this key, so it defaults to true; onSaveInstanceState stores
     * nextEnabled under it.
     */
    public final static String PARAM_IS_SAVE_ENABLED = String.valueOf(LeadSurveyFragment.class) + ".PARAM_IS_SAVE_ENABLED";
    public Snackbar snackbar = null;
    public String leadId;
    public String leadLocalId;
    public String toolbarTitle;
    /**
     * Replaced in onCreate by the cancel-survey preference; it is the toolbar config's first flag
     * and decides whether toggleAbandonDialog may open the dialog.
     */
    public boolean saveEnabled = true;
    public boolean showQuestions;

    @Inject
    public AuditItemRepository tracker;

    public LcqFragmentWrapperDialog abandonDialog;
    public View answersView = null;
    /**
     * Cleared when a save starts so repeated taps are ignored; set back by a save error, by the
     * survey view or navigation callbacks, or before AbandonSurveyDialog is shown.
     */
    public boolean nextEnabled = true;
    public View rootView = null;

    public LeadSurveyFragment() {
    }

    /**
     * Pass a null leadId only together with a non-null leadLocalId, or onCreate throws.
     */
    public static LeadSurveyFragment newInstance(String leadId, String leadLocalId, boolean showQuestions, String toolbarTitle) {
        final LeadSurveyFragment fragment = new LeadSurveyFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_LEAD_ID, leadId);
        args.putString(PARAM_LEAD_LOCAL_ID, leadLocalId);
        args.putBoolean(PARAM_SHOW_QUESTIONS, showQuestions);
        args.putString(PARAM_TOOLBAR_TITLE, toolbarTitle);
        fragment.setArguments(args);
        return fragment;
    }

    private void dismissSnackbar(View v) {
        // Uses the snackbar created by the latest showValidationError.
        snackbar.dismiss();
    }

    /**
     * A tap while nextEnabled is false does nothing; clearing it before registering the listener
     * blocks a second save until one of the outcomes resets it.
     */
    private void onNextClicked(View v)
    {
        if (nextEnabled) {
            nextEnabled = false;
            callback.getPresenter().setSurveyListener(new ConfigOptions() {
                @Override
                public void onAnswersPersisted(String localId, boolean syncing) {
                    getLeadStore().dismissDialog();
                    fetchAnswersForLead(leadLocalId, syncing);
                }

                @Override
                public void onError(SurveyException error) {
                    showValidationError(error);
                    nextEnabled = true; //Even it was a failure, enable it again
                }
            });
        }
    }

    /**
     * Keeps the field and the toolbar button in step, then hands state to showValidationError,
     * which shows a snackbar only for a validation error.
     */
    private void applyNextState(boolean enabled, NavigationState state)
    {
        nextEnabled = enabled;
        setNextEnabled(enabled);
        showValidationError(state);
    }

    /**
     * On the main thread the update runs inline; from any other thread it is posted through the
     * activity, and it is dropped with a log when the fragment has no activity.
     */
    private void postNextState(final boolean enabled, final NavigationState state)
    {
        Runnable nextEnabledRunnable = () -> applyNextState(enabled, state);

        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            nextEnabledRunnable.run();
        } else {
            Activity activity = getLifecycleActivity();
            if (activity != null) {
                activity.runOnUiThread(nextEnabledRunnable);
            } else {
                LogMeEasy(3, "Activity is null to set Next button to enabled", Boolean.FALSE);
            }
        }
    }

    /**
     * Used as the screen's onConfigured handler; returns false and needs an attached activity for
     * its fragment manager.
     */
    private boolean showAbandonDialog() {
        abandonDialog.show(getLifecycleActivity().getFragmentManager(), "LCQFragmentWrapper");
        return false;
    }

    /**
     * A visible dialog is closed; a hidden one opens only when saveEnabled is true.
     */
    private void toggleAbandonDialog() {
        if (abandonDialog.isVisible())
            abandonDialog.dismiss();
        else if(saveEnabled)
            abandonDialog.show(getLifecycleActivity().getFragmentManager(), "LCQFragmentWrapper");
    }

    /**
     * Needs rootView from onCreateView; the survey view fills the container in both dimensions,
     * and nothing happens when answersView is null.
     */
    public final void attachAnswersView()
    {
        if (answersView != null) {
            final FrameLayout containerView = rootView.findViewById(R.id.cqq_survey_container);
            answersView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            containerView.addView(answersView);
        }
    }

    public final void showValidationError(SurveyException e)
    {
        // Only a ValidationError that is also a NavigationState gets a snackbar; every other error
        // is only logged. With a required count of 3, the plural resource is picked for quantity 3
        // and also formatted with 3.
        if (e.getType().equals(ManagerError.ValidationError) && e instanceof NavigationState) {
            int requiredMissingFields = ((NavigationState) e).getRequiredCount();
            Resources resources = getResources();
            View.OnClickListener snackbarOnClickListener = v -> dismissSnackbar(v);
            // Needs the fragment's view to exist, since the snackbar anchors on its coordinator
            // layout.
            snackbar = Snackbar.make(getView().findViewById(R.id.coordinatorLayout), resources.getQuantityString(R.plurals.leadFieldSnackbarLabel, requiredMissingFields, requiredMissingFields), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(resources.getColor(R.color.snackBarActionTextColor));
            snackbar.setAction(getString(R.string.dismiss).toUpperCase(Locale.getDefault()), snackbarOnClickListener).show();

            LogMeEasy(3, "User did not fill out all required questions", e, Boolean.FALSE);
        } else {
            LogMeEasy(3, "Error occurred when persisting cqq answers", e, Boolean.FALSE);
        }
    }

    /**
     * Runs once the save path ends, whether it succeeded or failed. It clears both handlers and
     * disables the callback.
     */
    public final void resetController()
    {
        // The same three steps run when AbandonSurveyDialog is confirmed; LcqFragmentWrapperDialog
        // instead leaves the callback enabled.
        callback.onConfigured(null);
        callback.setDataListener(null);
        callback.setEnabled(false);
    }

    /**
     * Answer mode: a SurveyException leaves answersView unchanged and attaches nothing.
     */
    public final void loadRnAnswersView()
    {
        try {
            // This local shadows the fragment's callback field, so the presenter is reached
            // through this.callback below.
            ScreenRequest callback = new ScreenRequest() {
                @Override
                public void onSuccess() {
                    LogMeEasy(1, "getAnswersView().complete()", Boolean.FALSE);
                }

                @Override
                public void onError(SurveyException e) {
                    LogMeEasy(3, "getAnswersView(). error()", e, Boolean.FALSE);
                }
            };

            answersView = this.callback.getPresenter().getAnswersView(leadLocalId, callback);
            attachAnswersView();

        } catch (SurveyException e) {
            LogMeEasy(19, "Some error getting the RN answer view", e, Boolean.FALSE);
        }
    }

    public final void loadRnPaginatedQuestions()
    {
        try {
            ViewOptions viewCallback = new ViewOptions() {
                // The survey view reports whether the page may advance; field and button are
                // updated together, on the main thread as in postNextState.
                private void applyNextEnabled(boolean b)
                {
                    nextEnabled = b;
                    setNextEnabled(b);
                }

                @Override
                public void onSuccess(final boolean b)
                {
                    Runnable nextEnabledRunnable = () -> applyNextEnabled(b);

                    if (Looper.getMainLooper().equals(Looper.myLooper())) {
                        nextEnabledRunnable.run();
                    } else {
                        Activity activity = getLifecycleActivity();
                        if (activity != null) {
                            activity.runOnUiThread(nextEnabledRunnable);
                        } else {
                            LogMeEasy(3, "Activity is null to set Next button to enabled", Boolean.FALSE);
                        }
                    }
                }

                @Override
                public void onError(SurveyException e) {
                    LogMeEasy(3, "QuestionsViewCompletionDelegate#error", e, Boolean.FALSE);
                }
            };

            // Each navigation change runs through postNextState, so it also reaches the UI thread
            // and may show a validation snackbar.
            final LCQNavigationChangeDelegate navigationCallback =
                    (enabled, state) -> LeadSurveyFragment.this.postNextState(enabled, state);

            answersView = callback.getPresenter().getPaginatedQuestionsView(leadLocalId, viewCallback, navigationCallback);
            attachAnswersView();
        } catch (SurveyException e) {
            LogMeEasy(3, "Some error getting RN paginated question view", e, Boolean.FALSE);
        }
    }

    /**
     * Non-paginated question mode; errors are logged and nothing is attached.
     */
    public final void loadRnQuestions()
    {
        try {
            ScreenRequest callback = new ScreenRequest() {
                @Override
                public void onSuccess() {
                    LogMeEasy(1, "getQuestionsView().complete()", Boolean.FALSE);
                }

                @Override
                public void onError(SurveyException e) {
                    LogMeEasy(3, "getQuestionsView().error()", Boolean.FALSE);
                }
            };

            answersView = this.callback.getPresenter().getQuestionsView(leadLocalId, callback);
            attachAnswersView();

        } catch (SurveyException e) {
            LogMeEasy(3, "Some error getting the RN question view", e, Boolean.FALSE);
        }
    }

    public final void checkPaginatedSurvey()
    {
        // showQuestions false means read-only answers; true asks the presenter first, and the
        // chosen view loads only when the result arrives.
        if (!showQuestions) {
            loadRnAnswersView();

        } else {
            try {
                FormState callback = new FormState() {

                    private void applyPaginated(boolean paginated)
                    {
                        if (paginated) {
                            loadRnPaginatedQuestions();
                        } else {
                            loadRnQuestions();
                        }
                    }

                    @Override
                    public void onPaginatedSurveyResult(final boolean paginated) {
                        // The result may arrive off the main thread and loading attaches views, so
                        // the work is posted to the UI thread; with no activity nothing loads.
                        Activity activity = getLifecycleActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() -> applyPaginated(paginated));
                        } else {
                            LogMeEasy(3, "Activity is null", Boolean.FALSE);
                        }
                    }

                    @Override
                    public void onError(SurveyException e) {
                        LogMeEasy(3, "isPaginatedSurvey.error()", e, Boolean.FALSE);
                    }
                };

                this.callback.getPresenter().checkPaginated(callback);
            } catch (SurveyException e) {
                LogMeEasy(3, "Some error when checking if paginated survey", e, Boolean.FALSE);
            }
        }
    }

    @Override
    public BannerConfig getToolbarConfig() {
        // TextUtils.isEmpty covers both null and "", and either falls back to the lead_qualify
        // string; the save label is upper-cased in the default locale, and a click goes to
        // onNextClicked.
        return new BannerConfig(saveEnabled, R.drawable.close,
                TextUtils.isEmpty(toolbarTitle) ? getString(R.string.lead_qualify) : toolbarTitle,
                getString(R.string.save).toUpperCase(Locale.getDefault()), false,  nextEnabled, view -> onNextClicked(view));
    }

    public boolean canGoBack() { return false; }

    public final void fetchAnswersForLead(String leadLocalId, boolean syncing)
    {
        // The presenter takes a list, so the single id is wrapped in one.
        ArrayList<String> leadList = new ArrayList<>();
        leadList.add(leadLocalId);
        try {
            callback.getPresenter().fetchAnswers(leadList, new AnswersListener() {
                @Override
                public void onAnswersFetched(List<LeadAnswers> leadAnswerList) {
                    LogMeEasy(18, "Fetch the answers OK for lead " + leadAnswerList.toString(), Boolean.TRUE);

                    // Only exactly one answer set continues the save; an empty list or several
                    // sets lead to AbandonSurveyDialog.
                    if (leadAnswerList.size() == 1) {
                        LeadAnswers leadAnswers = leadAnswerList.get(0);
                        callback.getPresenter().updateLeadTimestamp(new ResultCallback<Void>() {

                            // The audit description is "leadLocalId->" plus the id, so id 42 gives
                            // "leadLocalId->42"; the item is stamped with the sync controller's
                            // event id and the current time.
                            private void trackQualified(String leadId) {
                                // The application context: the fragment has usually left by the
                                // time this thread runs.
                                tracker.insertAuditItems(new AuditItem(null, EventType.LEAD_QUALIFIED, "leadLocalId->" + leadId, SyncController.getInstance(CalroNiaApp.getInstance()).getEventId(), new Date()));
                            }

                            @Override
                            public void onError(String message, Exception e) {
                                LogMeEasy(16, "Lead timestamp not updated", e, Boolean.FALSE);
                                resetController();
                            }

                            @Override
                            public void onSuccess(Void result) {
                                LogMeEasy(1, "Lead timestamp updated successfully", Boolean.FALSE);
                                // The controller is reset first; the audit insert then runs on its
                                // own thread, off the callback's thread.
                                resetController();

                                new Thread(() -> {
                                    trackQualified(leadLocalId);
                                }).start();
                            }
                        }, leadLocalId, leadAnswers);

                    } else {

                        AbandonSurveyDialog dialog = new AbandonSurveyDialog();
                        dialog.setController(callback);
                        dialog.setCallback(getLeadStore());

                        Activity activity = getLifecycleActivity();
                        if (activity != null) {
                            // Re-enabled only when an activity is attached to show the dialog on.
                            nextEnabled = true; //Need to enable it again
                            dialog.show(activity.getFragmentManager(), "AbandonSurveyDialogFragment");
                        }
                    }
                }

                @Override
                public void onError(SurveyException e) {
                    LogMeEasy(19, "Error fetching the answers from the LCQ", e, Boolean.FALSE);
                    // A fetch error, whether reported here or thrown, ends in the same reset as a
                    // finished save.
                    resetController();
                }
            });
        } catch (SurveyException e) {
            LogMeEasy(19, "Error fetching the answers from the LCQ", e, Boolean.FALSE);
            resetController();
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so tracker is set before any later lifecycle step
        // uses it.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over arguments; a missing nextEnabled entry defaults to
        // true.
        if (savedInstanceState != null) {

            this.leadId = savedInstanceState.getString(PARAM_LEAD_ID);
            this.leadLocalId = savedInstanceState.getString(PARAM_LEAD_LOCAL_ID);
            this.showQuestions = savedInstanceState.getBoolean(PARAM_SHOW_QUESTIONS);
            this.toolbarTitle = savedInstanceState.getString(PARAM_TOOLBAR_TITLE);
            this.nextEnabled = savedInstanceState.getBoolean(PARAM_IS_SAVE_ENABLED, true);

        } else {
            Bundle arguments = getArguments();

            if (arguments != null) {
                this.leadId = arguments.getString(PARAM_LEAD_ID);
                this.leadLocalId = arguments.getString(PARAM_LEAD_LOCAL_ID);
                this.showQuestions = arguments.getBoolean(PARAM_SHOW_QUESTIONS);
                this.toolbarTitle = arguments.getString(PARAM_TOOLBAR_TITLE);
                this.nextEnabled = arguments.getBoolean(PARAM_IS_SAVE_ENABLED, true);
            }

            // Checked only on first creation: when both ids are null, requireNonNull throws a
            // NullPointerException carrying this message.
            if (this.leadId == null) {
                Objects.requireNonNull(this.leadLocalId, "Lead cannot be null");
            }
        }
        GathererPrefs gathererPrefs = new GathererPrefs(
                CalroNiaApp.getInstance().getAppInjector().getPrefs());
        // Read on every creation, saved state or not, so it always follows the current preference.
        saveEnabled = gathererPrefs.isCancelSurvey();

        abandonDialog = new LcqFragmentWrapperDialog();
        abandonDialog.setController(callback);
        abandonDialog.setCallback(getLeadStore());
        // Both handlers are cleared again by resetController or by either dialog's confirm; each
        // handler returns false.
        callback.onConfigured(() -> showAbandonDialog());
        callback.setDataListener(() -> {
            toggleAbandonDialog();
            return false;
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is set before checkPaginatedSurvey because an answers view attached immediately
        // is added into this layout.
        rootView = inflater.inflate(R.layout.lead_fragment_cqq_wrapper, container, false);
        checkPaginatedSurvey();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(PARAM_LEAD_ID, leadId);
        outState.putString(PARAM_LEAD_LOCAL_ID, leadLocalId);
        outState.putBoolean(PARAM_SHOW_QUESTIONS, showQuestions);
        outState.putString(PARAM_TOOLBAR_TITLE, toolbarTitle);
        // Keeps a pending save's disabled button across recreation.
        outState.putBoolean(PARAM_IS_SAVE_ENABLED, nextEnabled);
    }

    /**
     * Confirm runs the lead store's onConfirm, clears both screen handlers and re-enables the
     * screen; dialogCallback must be set whenever controller is set.
     */
    public static class LcqFragmentWrapperDialog extends DialogFragment {
        public BaseScreen controller;
        public DialogListener dialogCallback;

        private void onAbandonConfirmed(DialogInterface dialog, int id) {
            // After the framework recreates this dialog both fields are null, so confirm only
            // closes it.
            if (controller != null) {
                dialogCallback.onConfirm();
                controller.onConfigured(null);
                controller.setDataListener(null);
                controller.setEnabled(true);
            }
        }

        public static void onCancelClicked(DialogInterface dialog, int id) {
            dialog.dismiss();
        }

        public void setController(BaseScreen screen) {
            controller = screen;
        }

        public void setCallback(DialogListener callback) {
            dialogCallback = callback;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
            builder.setMessage(getString(R.string.abandonSurveyTitle))
                    .setPositiveButton(getString(R.string.abandonSurveyPositiveButtonText), (dialog, id) -> onAbandonConfirmed(dialog, id))
                    .setNegativeButton(getString(R.string.abandonSurveyNegativeButtonText),
                            (dialog, id) -> onCancelClicked(dialog, id));
            return builder.create();
        }
    }

    /**
     * Shown when the fetched answers are not exactly one set; confirm runs onConfirm, clears both
     * handlers and leaves the screen disabled, like resetController.
     */
    public static class AbandonSurveyDialog extends DialogFragment {
        public BaseScreen controller;
        public DialogListener dialogCallback;

        private void onExitConfirmed(DialogInterface dialog, int id) {
            if (controller != null) {
                dialogCallback.onConfirm();

                // Things to do on exiting the survey
                controller.onConfigured(null);
                controller.setDataListener(null);
                controller.setEnabled(false);
            }
        }

        public static void onCancelClicked(DialogInterface dialog, int id) {
            dialog.dismiss();
        }

        public void setController(BaseScreen screen) {
            controller = screen;
        }

        public void setCallback(DialogListener callback) {
            dialogCallback = callback;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
            builder.setMessage(getString(R.string.cancelConfirmDialogDesc))
                    .setPositiveButton(getString(R.string.exitQualifySurvey), (dialog, id) -> onExitConfirmed(dialog, id))
                    .setNegativeButton(getString(R.string.cancelConfirmDialogNegativeButton),
                            (dialog, id) -> onCancelClicked(dialog, id));
            return builder.create();
        }
    }

}
