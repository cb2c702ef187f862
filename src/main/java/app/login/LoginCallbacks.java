package app.login;

import android.view.View;

import com.zenlavo.zenrazo.ui.login.controller.LoginController;

import app.zenrazo.core.OverlayCallbacks;
import app.zenrazo.core.ToggleListener;
import callbacks.InitCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What the login fragments ask of their host, LoginActivity.
 */
public interface LoginCallbacks extends OverlayCallbacks, ToggleListener {

    /**
     * A login fragment has been detached from the host.
     */
    void onFragmentDetached();

    /**
     * The splash is over or a login has completed: true when a live session goes on to the tabs.
     */
    boolean onLeavingSplashScreen();

    void onActivationCanceled();

    void onActivated();

    void onActivationError(int errorCode);

    void onAuthenticationFailure(int errorCode);

    void onAcknowledgedFailedMessage();

    void onInitiateResendAccessCode();

    void requestCameraPermission();

    void onScanBadgeButtonClicked(String accessCode);

    void onManualLookupRequested(String accessCode);

    void onCredentialsEntered(String accessCode, String eventName, String firstName, String lastName, String company, String credentialSource);

    void onAssociationRequired(String accessCode);

    void getFocusAndShowKeyboard(View view);

    void hideKeyboard();

    void showAuthenticationFailure(String message, String title);

    void showActivationFailure(String message, String title);

    void onLookupFailed(String failureTitle, String failureReason);

    InitCallback getActivationCallback();

    LoginController getLoginController();

    void disableBackPress();

    void runAfterVerifyAppsConsent(Function0<Unit> action);

    void runAfterDelay(Function0<Unit> action);

    /**
     * Whether the camera can scan here; without one the badge is typed in.
     */
    boolean isScanAllowed();

    void showScanner(boolean show);

    void onLookupSubmitted();

    void openHelp(boolean fromActivation);

    void showSandboxDialog(boolean fromScanner);
}
