/*
 * Runs the sign-in flow as a back stack of fragments (credentials entry, code and badge scanning,
 * manual lookup, activation and failure screens), which report back through the LoginCallbacks
 * methods implemented here. Session and account work is delegated to a LoginController created in
 * onCreate. After activation, the activity records an audit item, reports a SafetyNet attestation
 * to Crashes, and initializes the LCQ manager. The manager's callback enables auto sync and opens
 * TabsActivity. The shouldAllowBack, accessCodeForAssociate and scanBadgeClicked fields are shared
 * state that survives recreation through the saved instance bundle, and finish() answers any
 * waiting AccountManager request.
 */
package com.zenlavo.zenrazo.ui.login

import android.Manifest
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.data.AppPreferences
import app.data.ConfigException
import app.data.DeviceId
import app.data.DialogsKt
import app.data.HttpExtensionsKt
import app.zenrazo.core.AbstractScanEnabledActivity
import app.zenrazo.core.BaseScanFragment
import callbacks.InitCallback
import app.logging.Logger
import app.login.LoginCallbacks
import app.login.LoginCredentialsFragment
import app.model2.AuditItem
import app.model2.EventType
import errors.SurveyException
import app.sync.SyncAccountConfig
import analytics.AnalyticsEvent
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.sync.SyncController
import com.zenlavo.zenrazo.backend.services.sync.SyncService
import com.zenlavo.zenrazo.ui.resend.ResendCodeActivity
import com.zenlavo.zenrazo.ui.tabs.TabsActivity
import com.zenlavo.zenrazo.ui.login.controller.LoginController
import com.zenlavo.zenrazo.ui.login.controller.LoginControllerImpl
import com.zenlavo.nucleus.lcquestions.LCQuestionsManager
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.tasks.Task
import com.microsoft.appcenter.crashes.Crashes
import java.io.ByteArrayInputStream
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class LoginActivity : AbstractScanEnabledActivity(), LoginCallbacks {

    /**
     * Assigned in onCreate, so every callback below assumes onCreate has already run.
     */
    private lateinit var controller: LoginController
    private lateinit var applicationStateUtil: AppPreferences
    private lateinit var inputMethodManager: InputMethodManager

    /**
     * Present only when AccountManager started this activity; finish() answers it with
     * resultBundle, or with a canceled error when resultBundle is null.
     */
    var accountAuthenticatorResponse: AccountAuthenticatorResponse? = null
    var resultBundle: Bundle? = null
    /**
     * Set by onAssociationRequired and consumed once in onResume, together with scanBadgeClicked,
     * to reopen the badge scan.
     */
    private var accessCodeForAssociate: String? = null
    private var scanBadgeClicked = false
    /**
     * Cleared by disableBackPress and set back to true on activation cancel, activation error and
     * activation failure; while false, onBackPressed does nothing.
     */
    var shouldAllowBack: Boolean = true

    /**
     * Keys for the saved instance bundle, plus the delay used by runAfterDelay.
     */
    companion object {
        private const val LOGIN_ACCESS_CODE_ASSOCIATE = "login.access_code_for_associate"
        private const val LOGIN_SCAN_BADGE = "login.scan_badge_clicked"
        private const val LOGIN_SHOULD_ALLOW_BACK = "login.should_allow_back"
        private const val SPLASH_DELAY_MILLIS = 1000L
    }

    /**
     * Shared by the splash path and the activation path. Success turns on auto sync before leaving
     * for the tabs screen, while an error is only logged, so the user stays on the login screens.
     */
    private val lcQuestionsCallback = object : InitCallback {

        override fun onInitialized(lcQuestionsManager: LCQuestionsManager) {
            Logger.logDefaults(this@LoginActivity, 18, "Successfully started LCQ Manager")

            SyncService.enableAutoSync(applicationContext)
            startTabsActivity()
        }

        override fun onError(e: SurveyException) {
            Logger.logThrowableDefaults(this@LoginActivity, 19, "Unable to initialize LCQ, cannot start app", e)
        }
    }

    /**
     * Returns true only for a valid session whose account is not an inactive local one. For
     * example, a valid session with an inactive local account returns false. When true, navigation
     * happens later in lcQuestionsCallback, not here.
     */
    override fun onLeavingSplashScreen(): Boolean {
        Logger.logDefaults(this, 16, "onLeavingSplashScreen()")

        if (controller.validateSession()) {
            // A local account that is no longer active keeps the user on the login flow.
            if (controller.hasLocalAccount() && !controller.isAccountActive()) {
                return false
            }

            controller.lcqController.initialize(lcQuestionsCallback)
            return true
        }
        return false
    }

    /**
     * Undoes what activation set up: back navigation is allowed again, event mode is switched off,
     * and the activation fragment is popped.
     */
    override fun onActivationCanceled() {
        Logger.logDefaults(this, 16, "onActivationCanceled(), activation canceled")

        this.shouldAllowBack = true

        controller.setEventMode(false)
        supportFragmentManager.popBackStack()
    }

    override fun onActivated() {
        Logger.logDefaults(this, 16, "onActivated(), activation activated")

        // The audit write runs on the IO dispatcher without being awaited, so it proceeds
        // alongside the attestation and navigation below.
        lifecycleScope.launch(Dispatchers.IO) {
            val syncController = SyncController.getInstance(applicationContext)
            this@LoginActivity.auditItemRepository
                .insertAuditItems(
                    AuditItem(
                        action = EventType.LOGIN_SUCCESS,
                        actionValue = "\"accessCode->${controller.accessCode}," +
                                "deviceId->${DeviceId.getInstance().deviceId}," +
                                "exhibitorId->${syncController.exhibitorId}," +
                                "exhibitorAttendeeId->${controller.exhibitorAttendeeId}\"",
                        eventId = syncController.eventId,
                        time = Date()
                    )
                )
        }

        controller.setSyncEnabled(false)

        // The attestation nonce is built from the device id and the current time; when
        // encodeWithSalt returns null, attestation is skipped entirely.
        val lcpId = SyncAccountConfig.encodeWithSalt("${DeviceId.getInstance().deviceId}+${Date()}")

        if (lcpId != null) {
            // The attestation outcome is only reported to Crashes; navigation below proceeds
            // without waiting for it.
            SafetyNet.getClient(this).attest(lcpId, "YOUR_SAFETYNET_API_KEY")
                .addOnSuccessListener(this) { attestationResponse ->
                    val jwsParts = attestationResponse.jwsResult.split(".")
                    if (jwsParts.size != 3) {
                        Crashes.trackError(
                            ConfigException(),
                            mapOf(
                                "Description" to "Failure: Illegal JWS signature format. The JWS consists of " +
                                        jwsParts.size + " parts instead of 3."
                            ),
                            null
                        )
                        return@addOnSuccessListener
                    }
                    // The middle part is the Base64-encoded JSON payload carrying the integrity
                    // verdicts.
                    val decodedBytes = Base64.decode(jwsParts[1], Base64.DEFAULT)
                    val json = JSONObject(HttpExtensionsKt.readText(ByteArrayInputStream(decodedBytes), Charsets.UTF_8))
                    // A report is sent when either verdict is false; a payload where both are true
                    // produces no report.
                    if (!json.getBoolean("ctsProfileMatch") || !json.getBoolean("basicIntegrity")) {
                        Crashes.trackError(
                            ConfigException(json.getBoolean("ctsProfileMatch"), json.getBoolean("basicIntegrity"))
                        )
                    }
                }
                .addOnFailureListener(this) { e -> Crashes.trackError(e) }
        }

        // If LCQ is not initialized yet, the tabs screen opens from lcQuestionsCallback once
        // initialization succeeds; otherwise it opens immediately.
        val accountStore = controller.lcqController
        if (!accountStore.isInitialized) {
            accountStore.initialize(getActivationCallback())
        } else {
            startTabsActivity()
        }

        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
    }

    /**
     * Restores back navigation and leaves event mode before showing the failure screen, which pops
     * back to the credentials fragment.
     */
    override fun onActivationError(errorCode: Int) {
        this.shouldAllowBack = true

        controller.setEventMode(false)
        showActivationFailure(getErrorMessage(errorCode), getErrorTitle(errorCode))
        Logger.logDefaults(this, 1, "activation failed -- $errorCode")
    }

    override fun onAuthenticationFailure(errorCode: Int) {
        Logger.logDefaults(this, 1, " onAuthenticationFailure()")
        showAuthenticationFailure(getErrorMessage(errorCode), getErrorTitle(errorCode))
        Logger.logDefaults(this, 1, "authentication failed -- $errorCode")
    }

    /**
     * Walks fragments from newest to oldest and notifies only the topmost attached
     * BaseScanFragment, then stops.
     */
    override fun onFragmentDetached() {
        for (fragment in supportFragmentManager.fragments.reversed()) {
            if (fragment is BaseScanFragment<*> && !fragment.isDetached) {
                Logger.logDefaults(this, 1, " previousFragmentFullyDetached(): for fragment $fragment")
                fragment.onPreviousFragmentDetached(0, true)
                return
            }
        }
    }

    /**
     * Resets the session, the auth state, the selected environment and pod, and the analytics
     * identity.
     */
    override fun onToggled(clearCredentials: Boolean) {
        controller.clearSession()
        controller.resetAuthState()

        applicationStateUtil.selectedEnv = null
        applicationStateUtil.selectedPod = null

        lcTracking.identifyUser(null)

        if (clearCredentials) {
            // Flag 0 pops everything above the named credentials entry but keeps that entry
            // itself.
            supportFragmentManager.popBackStack(LoginCredentialsFragment::class.java.simpleName, 0)
        }
    }

    override fun onAcknowledgedFailedMessage() {
        Logger.logDefaults(this, 16, " onAcknowledgedFailedMessage()")
        supportFragmentManager.popBackStack()
    }

    /**
     * While shouldAllowBack is false, the press is ignored entirely. Once the stack empties, the
     * activity finishes instead of showing an empty container.
     */
    override fun onBackPressed() {
        Logger.logDefaults(this, 1, "onBackPressed()")
        if (this.shouldAllowBack) {
            super.onBackPressed()

            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            }
        }
    }

    override fun setInteractive(interactive: Boolean) {
        onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_base)

        // FLAG_SECURE blocks screenshots and shows a blank thumbnail in the recent-apps list.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        this.lcTracking.logEvent(AnalyticsEvent.Login.INSTANCE.loginScreenOpened())

        this.applicationStateUtil = AppPreferences.getInstance(this)
        this.controller = LoginControllerImpl(this)
        this.inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Tells the authenticator that the request is still in progress; the final answer is given
        // in finish().
        val response = intent.getParcelableExtra<AccountAuthenticatorResponse>(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)
        accountAuthenticatorResponse = response
        response?.onRequestContinued()

        // On recreation the fragment manager restores the fragments itself, so only the fields are
        // restored here; adding the credentials fragment again would stack a duplicate.
        if (savedInstanceState != null) {
            this.accessCodeForAssociate = savedInstanceState.getString(LOGIN_ACCESS_CODE_ASSOCIATE)
            this.scanBadgeClicked = savedInstanceState.getBoolean(LOGIN_SCAN_BADGE)
            this.shouldAllowBack = savedInstanceState.getBoolean(LOGIN_SHOULD_ALLOW_BACK, true)
        } else {
            val loginCredentialsFragment = LoginCredentialsFragment()

            // Intent extras are passed through unchanged as the fragment's arguments.
            intent.extras?.let { loginCredentialsFragment.arguments = it }

            // The entry is named so that onToggled and showActivationFailure can pop back to it by
            // name.
            replaceFragmentWithBackStack(
                fragment = loginCredentialsFragment,
                addToBackStack = true,
                name = LoginCredentialsFragment::class.java.simpleName,
                true
            )
        }
    }

    override fun onInitiateResendAccessCode() {
        Logger.logDefaults(this, 16, "onInitiateResendAccessCode()")

        // With a counter of 3 or more, a warning dialog is shown; with 2, ResendCodeActivity
        // opens. The analytics event is logged in both cases.
        val resendAttemptCounter = controller.attemptCounter
        if (resendAttemptCounter >= 3) {

            DialogsKt.showTooManyAttemptsDialog(this) { _, _ ->
                Logger.logDefaults(this, 2, "Dismissed the Resend attempt warning alert!")
            }
        } else {
            startActivity(Intent(this, ResendCodeActivity::class.java))
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        }

        lcTracking.logEvent(AnalyticsEvent.Login.INSTANCE.resendRequested())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // When the key is absent, getString returns null on restore, which matches the unset
        // field.
        if (accessCodeForAssociate != null) {
            outState.putString(LOGIN_ACCESS_CODE_ASSOCIATE, accessCodeForAssociate)
        }
        outState.putBoolean(LOGIN_SCAN_BADGE, scanBadgeClicked)
        outState.putBoolean(LOGIN_SHOULD_ALLOW_BACK, shouldAllowBack)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Code 2 comes from requestCameraPermission; the scanner opens only if the first
            // result was granted.
            2 -> if (grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCameraScanner()
            }

            // Code 1 comes from onScanBadgeButtonClicked; that flow continues from onResume rather
            // than here.
            1 -> {
                if (grantResults.isNotEmpty()) {
                    val cameraPermission = grantResults[0]
                }
            }
        }
    }

    /**
     * Asks for the camera permission with request code 2 if it is missing; otherwise opens the
     * scanner directly.
     */
    override fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this@LoginActivity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this@LoginActivity,
                    arrayOf(Manifest.permission.CAMERA),
                    2)
        } else {
            openCameraScanner()
        }
    }

    public override fun onResume() {
        super.onResume()

        // The block runs only after the Verify Apps prompt completes, or immediately if the user
        // declined it earlier.
        runAfterVerifyAppsConsent {
            forceNfcEnabled = true
            val isNfcTagDiscovered = tagDiscovered

            // Reopens the badge scan only when an association code is pending, a badge scan was
            // requested, and no NFC tag arrived in the meantime.
            if (accessCodeForAssociate != null && scanBadgeClicked && !isNfcTagDiscovered) {
                onScanBadgeButtonClicked(accessCodeForAssociate!!)
                // Both values are cleared so the retry happens at most once per request.
                scanBadgeClicked = false
                accessCodeForAssociate = null
            }
        }
    }

    override fun onScanBadgeButtonClicked(accessCode: String) {
        LogMeEasy(16, "onScanBadgeButtonClicked: accessCode $accessCode", true)
        // The flag is set before the permission check, so a permission prompt that pauses the
        // activity can be followed up in onResume.
        scanBadgeClicked = true
        if (ContextCompat.checkSelfPermission(this@LoginActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
        } else if (Camera.getNumberOfCameras() > 0) {
            commitFragment(
                    fragment = LoginScanBadgeFragment.newInstance(accessCode, false),
                    addToBackStack = true,
                    name = null,
                    animEnter = R.anim.enter_right,
                    animExit = R.anim.exit_left,
                    animPopEnter = 0,
                    animDisposingExit = R.anim.exit_bottom,
                    false)
        } else {
            onManualLookupRequested(accessCode)
        }
    }

    override fun onManualLookupRequested(accessCode: String) {
        LogMeEasy(16, "onManualLookupRequested: accessCode $accessCode", true)

        commitFragment(
                fragment = LoginManualLookupFragment.newInstance(accessCode),
                addToBackStack = true,
                name = null,
                animEnter = R.anim.enter_right,
                animExit = R.anim.exit_left,
                animPopEnter = 0,
                animDisposingExit = R.anim.exit_right,
                false)
    }

    override fun onCredentialsEntered(accessCode: String, eventName: String?, firstName: String?, lastName: String?, company: String?, credentialSource: String?) {
        // Credentials read from an NFC source switch the controller into event mode; cancel and
        // error turn it off again.
        if (TextUtils.equals(credentialSource, "nfc")) {
            controller.setEventMode(true)
        }

        val fragments = supportFragmentManager.fragments

        // Stops the loading state on any manual lookup fragment before the activation screen is
        // pushed over it.
        fragments.filterIsInstance<LoginManualLookupFragment>().map { it.hideLoading() }

        commitFragment(
                fragment = LoginActivateFragment.getInstance(eventName, accessCode, firstName, lastName, company),
                addToBackStack = true,
                name = null,
                animEnter = R.anim.enter_right,
                animExit = R.anim.exit_left,
                animPopEnter = 0,
                animDisposingExit = R.anim.exit_bottom,
                false)
    }

    override fun onAssociationRequired(accessCode: String) {
        LogMeEasy(16, "onAssociationRequired: accessCode $accessCode", true)

        // Remembered so onResume can restart the badge scan for this code after a permission
        // prompt or recreation.
        accessCodeForAssociate = accessCode
        commitFragment(
                fragment = LoginQrCodeScanSuccessFragment.newInstance(accessCode),
                addToBackStack = true,
                name = null,
                animEnter = R.anim.enter_right,
                animExit = R.anim.exit_left,
                animPopEnter = 0,
                animDisposingExit = R.anim.exit_bottom,
                false)
    }

    /**
     * Does nothing on a device without a camera.
     */
    fun openCameraScanner() {
        if (Camera.getNumberOfCameras() > 0) {
            hideKeyboard()
            commitFragment(
                    fragment = LoginScanAccessCodeFragment.newInstance(),
                    addToBackStack = true,
                    name = LoginScanAccessCodeFragment::class.java.simpleName,
                    animEnter = R.anim.enter_right,
                    animExit = R.anim.exit_left,
                    animPopEnter = R.anim.enter_left,
                    animDisposingExit = R.anim.exit_right,
                    false)
        }
    }

    /**
     * Requests an immediate sync, starts periodic sync and the end-date check, then replaces this
     * activity with TabsActivity. Finishing also answers any AccountManager request.
     */
    private fun startTabsActivity() {
        Logger.logDefaults(this, 16, "LoginActivity: start tabs activity")

        SyncService.requestSync(applicationContext)

        CalroNiaApp.getInstance().appInjector
                .applicationInjector
                .startPeriodicSync()
        CalroNiaApp.getInstance().appInjector
                .applicationInjector
                .startEndDateCheck(applicationContext)

        startActivity(Intent(this, TabsActivity::class.java))
        finish()
    }

    /**
     * Gives the authenticator either resultBundle or a canceled error before the activity closes.
     */
    override fun finish() {
        if (accountAuthenticatorResponse != null) {
            if (resultBundle != null) {
                accountAuthenticatorResponse!!.onResult(resultBundle)
            } else {
                accountAuthenticatorResponse!!.onError(AccountManager.ERROR_CODE_CANCELED, "canceled")
            }
        }
        super.finish()
    }

    override fun getFocusAndShowKeyboard(view: View?) {
        if (view != null) {
            view.requestFocus()
            inputMethodManager.showSoftInput(view, 0)
        }
    }

    /**
     * Hides the keyboard through the focused view's window token, then clears focus; does nothing
     * when no view has focus.
     */
    override fun hideKeyboard() {
        val currentFocus = this.currentFocus
        if (currentFocus != null) {
            val windowToken = currentFocus.windowToken
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            currentFocus.clearFocus()
        }
    }

    /**
     * Code 1 gives the network-required message, code 6 the user-error message, and any other code
     * the unexpected-error message. getErrorTitle uses the same codes.
     */
    fun getErrorMessage(errorCode: Int): String {
        return when (errorCode) {
            1 -> getString(R.string.error_network_required)
            6 -> getString(R.string.userErrorMessage)
            else -> getString(R.string.unexpectedErrorMessage)
        }
    }

    fun getErrorTitle(errorCode: Int): String {
        return when (errorCode) {
            1 -> getString(R.string.activationFailed)
            6 -> getString(R.string.userErrorTitle)
            else -> getString(R.string.unexpectedErrorTitle)
        }
    }

    override fun showAuthenticationFailure(message: String, title: String) {
        Logger.logDefaults(this, 16, " onAuthenticationFailure(): $message")
        lcTracking.logEvent(AnalyticsEvent.Login.INSTANCE.authenticationFailed())
        // Pushed onto the back stack, so acknowledging the failure pops it and reveals the
        // previous screen.
        replaceFragmentWithBackStack(
                fragment = LoginFailedFragment.getInstance(message, title),
                addToBackStack = true,
                name = null,
                false)
    }

    override fun showActivationFailure(message: String, title: String) {
        Logger.logDefaults(this, 16, "onActivationFailed(): $message")
        this.shouldAllowBack = true
        lcTracking.logEvent(AnalyticsEvent.Login.INSTANCE.activationFailed())

        // Pops synchronously back to the credentials entry, keeping it, so that the failure screen
        // is placed directly above credentials rather than above the activation screens.
        supportFragmentManager.popBackStackImmediate(LoginCredentialsFragment::class.java.simpleName, 0)

        replaceFragmentWithBackStack(
                fragment = LoginFailedFragment.getInstance(message, title),
                addToBackStack = true,
                name = null,
                false)
    }

    override fun onLookupFailed(failureTitle: String, failureReason: String) {
        Logger.logDefaults(this, 16, "onLookupFailed(), lookup failed")

        // Clears any lookup spinner before the failure screen covers it.
        supportFragmentManager.fragments.filterIsInstance<LoginManualLookupFragment>().map { it.hideLoading() }

        replaceFragmentWithBackStack(
                fragment = LoginFailedFragment.getInstance(failureReason, failureTitle),
                addToBackStack = true,
                name = null,
                false)
    }

    override fun getActivationCallback(): InitCallback {
        return lcQuestionsCallback
    }

    override fun getLoginController(): LoginController {
        return controller
    }

    override fun disableBackPress() {
        this.shouldAllowBack = false
    }

    override fun runAfterVerifyAppsConsent(action: () -> Unit) {
        // A stored decline skips the prompt. Otherwise SafetyNet asks the user, and the action
        // runs after the request completes, whether it succeeds, is declined or fails.
        if (applicationStateUtil.isVerifyAppsIgnored) {
            action()
        } else {
            val enableVerifyAppsRequest = SafetyNet.getClient(this).enableVerifyApps()
            enableVerifyAppsRequest.addOnCompleteListener { task: Task<SafetyNetApi.VerifyAppsUserResponse> ->
                if (task.isSuccessful) {
                    val enableResult = task.result!!
                    if (enableResult.isVerifyAppsEnabled) {
                        LogMeEasy(1, "The user gave consent to enable the Verify Apps feature.", false)
                    } else {
                        // Only a decline is remembered, so a later call after consent or an error
                        // queries SafetyNet again.
                        this.applicationStateUtil.isVerifyAppsIgnored = true
                        LogMeEasy(1, "The user didn't give consent to enable the Verify Apps feature.", false)
                    }

                } else {
                    LogMeEasy(1, "A general error occurred.", false)
                }

                action()
            }
        }
    }

    override fun runAfterDelay(action: () -> Unit) {
        // Posts to the main looper, so the action runs on the UI thread after SPLASH_DELAY_MILLIS
        // (1000 ms).
        Handler(Looper.getMainLooper()).postDelayed(action, SPLASH_DELAY_MILLIS)
    }

    override fun isScanAllowed(): Boolean {
        // Scanning is offered only when the device reports at least one camera.
        return Camera.getNumberOfCameras() > 0
    }

    override fun showScanner(show: Boolean) {
        // The scanner is the screen this one was opened from.
        if (show) {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onLookupSubmitted() {
        hideKeyboard()
    }

    override fun openHelp(fromActivation: Boolean) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.zenlavo_support_link))))
    }

    override fun showSandboxDialog(fromScanner: Boolean) {
        AlertDialog.Builder(this)
                .setTitle(R.string.sandboxTitle)
                .setMessage(R.string.sandboxMessage)
                .setPositiveButton(R.string.ok, null)
                .show()
    }
}
