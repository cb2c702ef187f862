package app.auth.session;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavo.zenrazo.backend.services.auth.AccountDetails;
import com.zenlavo.zenrazo.backend.services.sync.SyncService;

import app.zenrazo.core.SessionController;
import de.greenrobot.event.EventBus;

/**
 * The session as the home, tabs, log-out and licence screens see it: the signed-in account, its
 * lead counts, the dashboard and NFC toggles, and the steps that end a session. Clearing the
 * session empties the local data and the account details but keeps the account; signing out
 * removes the account too.
 */
public class DashboardController extends SessionController implements SessionManager {

    private static final String AUTHORITY = "com.zenlavo.zenrazo.provider";

    public final EventBus eventBus;

    private final SharedPreferences dashboardPrefs;

    public DashboardController(Context context, EventBus eventBus) {
        super(context);
        this.eventBus = eventBus;
        this.dashboardPrefs = context.getApplicationContext().getSharedPreferences("dashboard", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isLoggedIn() {
        return getAccountService().hasAccount();
    }

    @Override
    public AccountDetails getAccountDetails() {
        return getGathererPrefs().getAccountDetails();
    }

    /**
     * Turned on from the tabs' NFC snackbar: from then on badge taps are read by NFC.
     */
    @Override
    public void setNotificationsEnabled(boolean enabled) {
        getInputMethodPrefs().setHandleNfcTags(enabled);
    }

    /**
     * Set when a session ends because the licence expired: the account stays, marked expired, so
     * the next start (LoginControllerImpl.validateSession) keeps it and the login gate sees it.
     */
    @Override
    public void setBiometricEnabled(boolean enabled) {
        getGathererPrefs().setLicenseExpired(enabled);
    }

    /**
     * Automatic sync of the signed-in account; nothing changes while there is no account.
     */
    @Override
    public void setSyncEnabled(boolean enabled) {
        Account account = SyncService.getAccount(getContext());
        if (account != null) {
            ContentResolver.setSyncAutomatically(account, AUTHORITY, enabled);
        }
    }

    @Override
    public void clearSession() {
        logout(false);
        getGathererPrefs().clearAll();
    }

    @Override
    public void signOut() {
        logout(true);
    }

    /**
     * After a while without use the session's data is brought up to date from the server.
     */
    @Override
    public void refreshSession() {
        SyncService.requestSync(getContext());
    }

    public void clearCache() {
        getDeviceConfigRepository().clearCache();
        deleteBusinessCardCache();
    }

    public boolean isDashboardVisible() {
        return !dashboardPrefs.getBoolean("hideDashboard", false);
    }

    public void setHideDashboard(boolean hideDashboard) {
        dashboardPrefs.edit().putBoolean("hideDashboard", hideDashboard).apply();
    }

    /**
     * The quick capture action needs the event's data, which the first sync brings.
     */
    public boolean canShowQuickAction() {
        return !isEventInactive();
    }

    /** Leads captured on this device. */
    public int getConsentedLeadsCount() {
        return getLeadRepository().getLeadCount();
    }

    /**
     * Leads on this device not yet sent to the server: the ones changed since their last push, as
     * the sync pushes them (LeadRepository.getUnsyncedCount counts every consented lead).
     */
    public int getUnSyncedLeadCount() {
        return getLeadRepository().getPendingLeads().size();
    }

    /** The exhibitor's leads as the server last counted them, raised by each new lead. */
    public int getExhibitorLeadCount() {
        return getGathererPrefs().getLeadCount();
    }
}
