/*
 * Runs the logout flow. On creation it stops periodic sync and resets lead counts. It then shows,
 * by captured lead count and connectivity, a syncing, event-review or offline-unsynced fragment.
 * These share a LogOutViewModel built by a local factory. The final logout is handed, with a
 * single-thread executor, to the sync manager's stop call; that executor also receives the
 * sync-disable callback. Once run, it clears the session and opens the login screen. Backing out
 * or cancelling returns to the tabs and turns auto sync back on.
 */
package com.zenlavo.zenrazo.ui.logout

import javax.inject.Inject
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.auth.PTRestAuthService
import com.zenlavo.zenrazo.backend.services.sync.SyncService
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl
import com.zenlavo.zenrazo.ui.login.LoginActivity
import com.zenlavo.zenrazo.ui.tabs.TabsActivity
import app.zenrazo.core.BaseLeadActivity
import app.data.AppPreferences
import de.greenrobot.event.EventBus
import app.home.DashboardFacade
import crash.reporter.CrashReporter
import app.auth.session.DashboardController
import app.auth.session.SessionManager
import dagger.android.AndroidInjection
import app.storage2.ExhibitorDeviceNamesStore
import app.storage2.GathererPrefs
import app.sync.SyncAccountConfig
import app.tabs.TabsConfigImpl
import app.logout.LogOutViewModel
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class LogOutActivity : BaseLeadActivity(), LogoutView {
    /**
     * Holds the id returned by replaceFragment, used as a back-stack id; -1 means none has been
     * recorded yet.
     */
    var eventReviewFragmentId = -1
    /**
     * A single thread, shared by the sync callback in onCreate and the one in logOut.
     */
    // One worker that ends after a second idle; a logout callback queued late still runs.
    val executor = ThreadPoolExecutor(0, 1, 1L, TimeUnit.SECONDS, LinkedBlockingQueue())
    /**
     * Declared as SessionManager but always created as DashboardController, which
     * clearDataAndLogout relies on when it casts for signOut.
     */
    private lateinit var dashboardController: SessionManager
    private lateinit var logOutViewModel: LogOutViewModel

    @Inject
    lateinit var leadsController: LeadControllerImpl

    /**
     * Ignores modelClass and always builds a LogOutViewModel, so the unchecked cast holds only
     * when that class is requested.
     */
    private val viewModelFactory = object : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            val gathererController = DashboardController(applicationContext, EventBus.getDefault())
            val devicesStore = ExhibitorDeviceNamesStore(applicationContext)
            val tabsConfig = TabsConfigImpl(applicationContext)
            val dashboardFacade = DashboardFacade(
                gathererController,
                devicesStore,
                tabsConfig,
                AppPreferences.getInstance(applicationContext)
            )

            return LogOutViewModel(
                dashboardFacade,
                EventBus.getDefault(),
                GathererPrefs(preferences)
            ) as T
        }
    }

    /**
     * Steps run in order: auth logout for the current endpoint's client id, user identification
     * from account details read before clearSession, sync re-enabled, sync account config reset,
     * sign-out, then navigation to login. Any exception skips every later step, including the
     * navigation, and is only logged.
     */
    private fun clearDataAndLogout(activity: LogOutActivity) {
        try {
            activity.LogMeEasy(0, "clearing data and logging out", false)
            PTRestAuthService.getInstance().logout(CalroNiaApp.getInstance().currentEndpoint.clientId)
            activity.lcTracking.identifyUser(activity.dashboardController.accountDetails)
            activity.dashboardController.clearSession();
            activity.dashboardController.setSyncEnabled(true);
            SyncAccountConfig.reset();
            (activity.dashboardController as DashboardController).signOut()
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra("logout_action", true)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.enter_top, R.anim.exit_bottom)
            activity.finish()

            // Runs after finish so later crash reports are no longer tied to the signed-out user.
            CrashReporter.setUserId(null)
        } catch (e: Exception) {
            activity.LogMeEasy(3, "logout: failed to clear account data", e, false)
        }
    }

    private fun notifySyncFinished(activity: LogOutActivity) {
        // postValue rather than setValue because the callback is handed to an executor and may run
        // off the main thread.
        activity.logOutViewModel.isLoading.postValue(true)
    }

    private fun onNetworkStateChanged(activity: LogOutActivity, isOffline: Boolean) {
        // Ask user to complete sync. We show the OfflineUnsyncedLeadsFragment if there are
        // unsync leads, otherwise we start the sync
        if (isOffline) {
            // Only a change to offline triggers this; coming back online does nothing here.
            activity.onLogoutRequested()
        }
    }

    private fun onLogoutConfirmed(activity: LogOutActivity, dialog: DialogInterface, which: Int) {
        activity.logOut()
    }

    private fun onLogoutCancelled(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

    fun logOut() {
        val activity = this
        // Logout is handed to the sync manager's stop together with the executor instead of running
        // directly.
        val runnable = Runnable {
            clearDataAndLogout(activity)
        }
        // The logout runnable is passed with the executor instead of being run here, so the data
        // clearing happens only through the stop call.
        CalroNiaApp.getInstance().appInjector.applicationInjector.stop(
            this,
            runnable,
            executor
        )
    }

    private fun navigateToTabs() {
        startActivity(Intent(this, TabsActivity::class.java))
        overridePendingTransition(R.anim.enter_top, R.anim.exit_bottom)
        // Auto sync is turned back on here because onCreate disabled it for the logout flow.
        SyncService.enableAutoSync(applicationContext)
        finish()
    }

    /*
	 * Implement LogoutView
	 */
    override fun onRestartSyncRequested(reset: Boolean) {
        // Resets the exhibitor lead count before syncing restarts.
        logOutViewModel.exhibitorLeadCount.value = 0;
        // A new syncing fragment is pushed on the first call or on reset and its id recorded;
        // otherwise flags 0 pop everything above the recorded entry while keeping that entry.
        if (eventReviewFragmentId == -1 || reset) {
            eventReviewFragmentId = replaceFragment(
                LogOutSyncingLeadsFragment.newInstance(),
                true, 0, 0, 0, 0
            )
        } else if (eventReviewFragmentId > -1) {
            supportFragmentManager.popBackStack(eventReviewFragmentId, 0);
        }
    }

    override fun onLogoutRequested() {
        // With 0 captured leads the event review is shown and its id recorded. With 3 leads while
        // offline the offline fragment is shown, but its id is not recorded. With 3 leads while
        // online a sync is started instead.
        val capturedLeadCount = logOutViewModel.capturedLeadCount.value ?: 0;
        if (capturedLeadCount == 0) {
            eventReviewFragmentId = replaceFragment(
                EventReviewFragment.newInstance(),
                true, R.anim.enter_right, R.anim.exit_left, 0, 0
            )
        } else if (isDeviceOffline()
            && capturedLeadCount > 0
        ) {
            replaceFragment(
                OfflineUnsyncedLeadsFragment.newInstance(),
                true, R.anim.enter_right, R.anim.exit_left, 0, 0
            )
        } else {
            logOutViewModel.isSyncInProgress.value = true;
            leadsController.startSync(applicationContext);
        }
    }

    override fun onLogoutCancelled() {
        navigateToTabs()
    }

    /**
     * Back always leaves for the tabs instead of popping this activity's fragments.
     */
    override fun onBackPressed() {
        navigateToTabs()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashboardController =
            DashboardController(applicationContext, EventBus.getDefault())

        // Without account details onCreate returns before injection, content view and ViewModel
        // setup; onResume repeats the check so it doesn't touch the uninitialised view model.
        if (dashboardController.accountDetails == null) {
            Log.e("CalroNia", "No Account Details found")
            return
        }

        AndroidInjection.inject(this)
        setContentView(R.layout.activity_base)

        logOutViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(LogOutViewModel::class.java)


        // Counts are reset before sync is disabled, so the screens start from fresh values.
        logOutViewModel.resetLeadCounts()

        // Stop the periodic sync and flag the view model as loading once its callback runs
        val activity = this
        SyncService.disableSyncWithCallback(
            applicationContext,
            { notifySyncFinished(activity) },
            executor
        )

        // Handle going offline as a logout request
        logOutViewModel.isOffline.observe(this) { networkOffline ->
            onNetworkStateChanged(
                activity,
                networkOffline
            )
        }
    }

    /**
     * Every resume with an account either pushes a syncing fragment or pops back to the recorded
     * one.
     */
    override fun onResume() {
        if (dashboardController.accountDetails != null) {
            onRestartSyncRequested(false)
        }
        super.onResume()
    }

    companion object {
    }

    override fun setLoggingOut(confirm: Boolean) {
        // For example, with 2 captured leads and confirm true a dialog appears; with 0 leads, or
        // confirm false, logout starts at once.
        val numUploads = logOutViewModel.capturedLeadCount.value ?: 0
        if (numUploads <= 0 || !confirm) {
            logOut()
        } else {
            val builder =
                AlertDialog.Builder(this, R.style.AlertDialogStyle)
            builder.setPositiveButton(getString(R.string.logout).uppercase(Locale.getDefault()))
            { dialog: DialogInterface, which: Int ->
                onLogoutConfirmed(
                    this,
                    dialog,
                    which
                )
            }
            builder.setNegativeButton(getString(R.string.stay).uppercase(Locale.getDefault()))
            { dialog: DialogInterface, which: Int ->
                onLogoutCancelled(
                    dialog,
                    which
                )
            }
            // Being cancelable means back or an outside tap dismisses it like Stay, leaving the
            // user on this screen.
            builder.setCancelable(true)
            builder.setMessage(getString(R.string.logoutConfirmationMessage))
            builder.setTitle(getString(R.string.logoutConfirmationTitle))
            val dialog = builder.create()
            dialog.show()
        }
    }

    override fun setInteractive(interactive: Boolean) {
        // The interactive flag is ignored; every call leaves for the tabs.
        navigateToTabs()
    }

    override fun onLogoutFinished() {
        // Recording this id lets a later non-reset onRestartSyncRequested pop back to this event
        // review.
        eventReviewFragmentId = replaceFragment(
            EventReviewFragment.newInstance(),
            true, R.anim.enter_right, R.anim.exit_left, 0, 0
        )
    }
}
