/*
 * Runs the screen where a user asks for a new access code by email, then swaps in a check-email
 * view. The resend button, the keyboard action and the cancel button all lead to either
 * attemptResend or the cancel path. Both share the single resendTask slot, so only one request
 * runs at a time. A ResendTask shows the progress bar and asks the host callback to send the code.
 * When it finishes it clears the slot and slides the confirmation layout over the form, while the
 * host callback keeps the attempt count that caps requests.
 */
package app.login2;

import android.animation.Animator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.data.DialogsKt;
import app.data.NetworkStatus;
import app.data.TextValidator;

import app.zenrazo.core.MaxViewFragment;

import app.storage2.CoroutineTask;

import app.widgets.TextWatcherAdapter;

import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.ui.resend.ResendCodeView;

import crash.reporter.CrashReporter;

import java.io.IOException;

public class ResendCodeFragment extends MaxViewFragment<ResendCodeView> {

    /**
     * Parent passed to createContent; updateViewsAfterRequest adds the confirmation view to it and
     * removes the old view from it.
     */
    public ViewGroup container;

    public ProgressBar progressBar;

    public EditText emailField;

    /**
     * Null when no request is running; attemptResend returns early while it is set, and the task
     * clears it when it completes or is cancelled.
     */
    public ResendTask resendTask = null;


    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CrashReporter.leaveBreadcrumb("LoginRequestAccessCodeFragment onCreateView");

        this.container = container;

        View view = inflater.inflate(R.layout.login_fragment_resend_code, container, false);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        populateResendViews(view);

        return view;
    }

    private void onResendWarningDismissed(DialogInterface dialog, int which) {
        LogMeEasy(Log.VERBOSE, "Dismissed the Resend attempt warning alert! Will finish Activity!", Boolean.FALSE);
        this.getLifecycleActivity().onBackPressed();
    }

    private void onOkClicked(View v) {
        callback.onResendCanceled();
    }

    private void onResendClicked(View v) {
        CrashReporter.leaveBreadcrumb("LoginRequestAccessCodeFragment clicked next button");
        attemptResend();
        callback.hideKeyboard();
    }

    /**
     * Treats the configured login IME action or a hardware enter (IME_NULL) as a resend; returning
     * true consumes the event, and other actions fall through to default handling.
     */
    private boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == getResources().getInteger(R.integer.loginActionId) || id == EditorInfo.IME_NULL) {
            CrashReporter.leaveBreadcrumb("LoginRequestAccessCodeFragment enter pressed");
            attemptResend();
            return true;
        }
        return false;
    }

    /**
     * Asks any running request to cancel, clears the cancel hook given to the host in
     * populateResendViews, hides the keyboard and then reports the cancellation.
     */
    private void onCancelClicked(View v) {
        CrashReporter.leaveBreadcrumb("LoginRequestAccessCodeFragment clicked cancel button");
        if (resendTask != null) {
            resendTask.cancel(false);
        }
        callback.onConfigured(null);
        callback.hideKeyboard();
        callback.onResendCanceled();
    }

    @Override
    public void onDetach() {
        if (resendTask != null) {
            resendTask.cancel(false);
        }

        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs the button's click listener directly, so the host hook takes the same path as a real
     * cancel tap.
     */
    public static void clickButton(ImageButton cancelButton) {
        cancelButton.callOnClick();
    }

    public final void populateResendViews(View root) {
        CrashReporter.leaveBreadcrumb("LoginRequestAccessCodeFragment populateResendViews");

        final Button resendButton = (Button) root.findViewById(R.id.resendButton);
        resendButton.setOnClickListener(this::onResendClicked);

        emailField = (EditText) root.findViewById(R.id.emailAddressTextField);
        emailField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputed after every edit, so the button stays disabled while the text is not
                // a valid email.
                resendButton.setEnabled(TextValidator.isValidEmail(emailField.getText()));
            }
        });
        emailField.setOnEditorActionListener(this::onEditorAction);

        final ImageButton cancelButton = (ImageButton) root.findViewById(R.id.cancelButton);
        // Hands the host a hook that presses the cancel button, so the host can trigger the full
        // cancel path.
        callback.onConfigured(() -> clickButton(cancelButton));
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    public final void setProgressVisible(Boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void attemptResend() {
        // The counter goes up before the running-task check, so taps made while a request is in
        // flight also count toward the limit.
        callback.incrementResendAttemptCounter();
        CrashReporter.leaveBreadcrumb("LoginRequestAccessCodeFragment attemptResend");

        if (resendTask != null) {
            LogMeEasy(1, "RequestAccessCodeFragment: auth task already exists, not logging in", Boolean.FALSE);
            return;
        }

        // Reset errors.
        emailField.setError(null);

        // Store values at the time of the request access code attempt.
        final String email = emailField.getText().toString();

        // With network status 0 only a toast is shown and no request starts, though the attempt
        // has already been counted.
        if (NetworkStatus.getNetworkStatus(getLifecycleActivity()) == 0) {
            Toast.makeText(getLifecycleActivity(), R.string.mustBeConnected, Toast.LENGTH_LONG).show();
        } else if (callback.getAttemptCounter() > 3) {
            // The counter already holds this attempt, so the third one still goes out.
            DialogsKt.showTooManyAttemptsDialog(getLifecycleActivity(), this::onResendWarningDismissed);
        } else {
            // Stored before execute so that another attempt made during the request sees it and
            // returns early.
            resendTask = new ResendTask(email);
            resendTask.execute();
        }
    }

    public final void populateAcknowledgeViews(View root) {
        CrashReporter.leaveBreadcrumb("LoginRequestAccessCodeFragment populateAcknowledgeViews");

        root.findViewById(R.id.okButton).setOnClickListener(this::onOkClicked);
    }


    @Override
    public boolean canScan() {
        return false;
    }

    /**
     * Slides the check-email layout up over the current view. The new view starts one container
     * height down and animates to translation 0. The old view is removed only when that animation
     * ends, so for a short time both views are in the container.
     */
    public final void updateViewsAfterRequest() {
        CrashReporter.leaveBreadcrumb("LoginRequestAccessCodeFragment updateViewsAfterRequest");

        final View oldView = getView();

        final View view = LayoutInflater.from(getLifecycleActivity())
                .inflate(R.layout.login_fragment_check_email, container, false);
        // The sandbox pill is shown only when the sync settings report sandbox mode.
        view.findViewById(R.id.sandboxPillContainer).setVisibility(syncSettings.isSandbox()?View.VISIBLE:View.GONE);
        container.addView(view);

        view.setY(container.getHeight());

        final ViewPropertyAnimator oldViewAnimator = view.animate();
        oldViewAnimator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                container.removeView(oldView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        oldViewAnimator.translationY(0);
        oldViewAnimator.start();

        // Wires the OK button of the new layout, which calls onResendCanceled.
        populateAcknowledgeViews(view);
    }


    public class ResendTask extends CoroutineTask<Void,Void,Boolean> {
        public final String email;

        public ResendTask(String email) {
            this.email = email;
        }

        private void showProgress() {
            setProgressVisible(Boolean.TRUE);
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                // Changes to the progress bar have to happen on the UI thread, so showing it is
                // posted from the background method.
                requireActivity().runOnUiThread(this::showProgress);
                return callback.sendCode(email);
            } catch (IOException e) {
                // An IOException becomes a false result instead of failing the task.
                return Boolean.FALSE;
            }
        }

        @Override
        public void onPostExecute(Boolean success) {
            LogMeEasy(0, "resend onPostExecute: success = " + success, Boolean.FALSE);
            // Clearing the slot lets a later attemptResend start a new request; the confirmation
            // view is shown whatever the success value is.
            resendTask = null;
            setProgressVisible(Boolean.FALSE);
            updateViewsAfterRequest();
        }

        @Override
        public void onCancelCleanup() {
            // On cancellation the slot is freed and progress is hidden, but the form stays in
            // place.
            resendTask = null;
            setProgressVisible(Boolean.FALSE);
        }
    }
}
