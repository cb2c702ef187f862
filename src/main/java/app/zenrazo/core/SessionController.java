/*
 * Abstract base that gives the app access to its repositories, stores, controllers and services.
 * The constructor asks the application injector to fill the @Inject repository fields, then keeps
 * the application context and a Logcat logger. The remaining stores and controllers are built
 * lazily on first request, under one shared lock. getEventTimeZone derives the event zone from the
 * stored account. logout clears repositories, preferences, stores, sync state, the business card
 * folder and secure preferences. It then drops cached singletons and removes two sticky events.
 */
package app.zenrazo.core;

import javax.inject.Inject;
import android.accounts.AccountManager;
import android.content.Context;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.auth.AuthService;
import com.zenlavo.zenrazo.backend.services.auth.PTRestAuthService;
import com.zenlavo.zenrazo.backend.services.auth.ResendAttemptsDao;
import com.zenlavo.zenrazo.backend.services.sync.SyncAdapter;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;
import com.zenlavo.zenrazo.util.events.EventEndDateEvent;
import com.zenlavo.zenrazo.util.events.ShowSnackBarEvent;

import de.greenrobot.event.EventBus;

import java.io.File;

import javax.inject.Provider;

import org.joda.time.DateTimeZone;

import account.AccountService;
import account.AccountServiceImpl;
import analytics.DialogListener;
import app.data.AppPreferences;
import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import survey.lead.LcqController;
import survey.lead.LcqControllerImpl;
import app.logging.LogcatLogger;
import app.logging.Logger;
import crash.reporter.FileUtils;
import app.data.repository.AppointmentGuestRepository;
import app.data.repository.AppointmentRepository;
import app.data.repository.AppointmentSummaryRepository;
import app.data.repository.AssociationRepository;
import app.data.repository.AttendeeRepository;
import app.data.repository.AuditItemRepository;
import app.data.repository.AuditReportRepository;
import app.data.repository.DeviceConfigRepository;
import app.data.repository.VeltazoDocumentGroupMappingRepository;
import app.data.repository.VeltazoDocumentGroupRepository;
import app.data.repository.VeltazoDocumentRepository;
import app.data.repository.LeadAssociatedDataRepository;
import app.data.repository.LeadRepository;
import app.data.repository.SecurePreferencesRepository;
import app.resend.ResendAttemptsManager;
import app.storage2.EventConfigStore;
import app.storage2.ExhibitorDeviceNamesStore;
import app.storage2.GathererPrefs;
import app.storage2.InputMethodPrefs;

/**
 * Gets and caches instances of the data stores and services.
 */
public abstract class SessionController implements Logger {

    /**
     * The application context, so the session does not keep an activity alive.
     */
    public final Context context;
    /**
     * Kept as a provider; getDeviceConfigRepository resolves it on each call.
     */
    @Inject
    public Provider<DeviceConfigRepository> deviceConfigRepositoryProvider;
    @Inject
    public AppointmentGuestRepository  appointmentGuestRepository;
    @Inject
    public AppointmentRepository appointmentRepository;
    @Inject
    public AppointmentSummaryRepository appointmentSummaryRepository;
    @Inject
    public AssociationRepository associationRepository;
    @Inject
    public AttendeeRepository attendeeRepository;
    /**
     * Also a provider; getAuditReportRepository resolves it on each call.
     */
    @Inject
    public Provider<AuditReportRepository> auditReportRepositoryProvider;
    @Inject
    public AuditItemRepository auditItemRepository;
    @Inject
    public VeltazoDocumentGroupRepository veltazoDocumentGroupRepository;
    @Inject
    public VeltazoDocumentRepository veltazoDocumentRepository;
    @Inject
    public VeltazoDocumentGroupMappingRepository veltazoDocumentGroupMappingRepository;
    /**
     * Set in the constructor; both LogMeEasy overloads forward to it.
     */
    public LogcatLogger logger;
    public com.zenlavo.zenrazo.ui.login.controller.LoginController loginController = null;
    @Inject
    public LeadAssociatedDataRepository leadAssociatedDataRepository;
    public EventConfigStore eventConfigStore;
    public ExhibitorDeviceNamesStore exhibitorDeviceNamesStore;
    public GathererPrefs gathererPrefs = null;
    public AccountService accountService = null;
    public InputMethodPrefs inputMethodPrefs = null;
    public ResendAttemptsDao resendAttemptsDao = null;
    @Inject
    public LeadRepository leadRepository;
    public com.zenlavo.zenrazo.ui.leads.controller.LeadController leadsController = null;
    public LcqController businessCardStore = null;

    /**
     * Guards each lazy getter's null check and creation, so concurrent first calls build one
     * instance.
     */
    public final Object lock = new Object();

    public SessionController(Context context) {
        CalroNiaApp.getInstance().getAppInjector().inject(this);
        this.context = context.getApplicationContext();
        logger = new LogcatLogger(this.getClass(), "CalroNia");
    }

    public AppointmentGuestRepository getAppointmentGuestRepository() {
        return appointmentGuestRepository;
    }

    public AppointmentSummaryRepository getAppointmentSummaryRepository() {
        return appointmentSummaryRepository;
    }

    /**
     * Starts from UTC and switches only when the prefs hold an account with an event. If forID
     * throws, for example on an unknown zone id, the error is logged at level 19 and UTC is kept.
     */
    public DateTimeZone getEventTimeZone() {
        DateTimeZone time = DateTimeZone.UTC;
        final GathererPrefs gathererPrefs = getGathererPrefs();
        if (gathererPrefs != null && gathererPrefs.getAccountDetails() != null && gathererPrefs.getAccountDetails().getEvent() != null) {
            try {
                time = DateTimeZone.forID(gathererPrefs.getAccountDetails().getEvent().getTimezone());
            } catch (Exception e) {
                LogMeEasy(19, "Error converting timezone. Using UTC as default: " + e.getCause(), false);
            }
        }
        return time;
    }

    public AppointmentRepository getAppointmentRepository() {
        return appointmentRepository;
    }

    public AssociationRepository getAssociationRepository() {
        return associationRepository;
    }

    public AttendeeRepository getAttendeeRepository() {
        return attendeeRepository;
    }

    /**
     * Returns whatever the provider yields on this call.
     */
    public AuditReportRepository getAuditReportRepository() {
        return auditReportRepositoryProvider.get();
    }

    @Override public void LogMeEasy(int level, String message,
        Boolean suppressLog) {
        logger.LogMeEasy(level, message, suppressLog);
    }

    @Override public void LogMeEasy(int level, String message,
        Throwable throwable, Boolean suppressLog) {
        logger.LogMeEasy(level, message, throwable, suppressLog);
    }

    public AuditItemRepository getAuditItemRepository() {
        return auditItemRepository;
    }

    /**
     * Returns the process-wide instance; nothing is cached in this class, and resetSingletons
     * unsets it.
     */
    public AuthService getAuthService() {
        return PTRestAuthService.getInstance();
    }

    public Context getContext() {
        return context;
    }

    public VeltazoDocumentGroupMappingRepository getVeltazoDocumentGroupMappingRepository() {
        return veltazoDocumentGroupMappingRepository;
    }

    public VeltazoDocumentGroupRepository getVeltazoDocumentGroupRepository() {
        return veltazoDocumentGroupRepository;
    }

    public VeltazoDocumentRepository getVeltazoDocumentRepository() {
        return veltazoDocumentRepository;
    }

    /**
     * Lazy creation under the lock, repeated for the other stores and controllers below.
     */
    public EventConfigStore getEventConfigStore() {
        synchronized (lock) {
            if (eventConfigStore == null) {
                eventConfigStore = new EventConfigStore(getContext());
            }
        }
        return eventConfigStore;
    }

    public ExhibitorDeviceNamesStore getExhibitorDeviceNamesStore() {
        synchronized (lock) {
            if (exhibitorDeviceNamesStore == null) {
                exhibitorDeviceNamesStore = new ExhibitorDeviceNamesStore(getContext());
            }
        }
        return exhibitorDeviceNamesStore;
    }

    public InputMethodPrefs getInputMethodPrefs() {
        synchronized (lock) {
            if (inputMethodPrefs == null) {
                inputMethodPrefs = new InputMethodPrefs(getContext());
            }
        }
        return inputMethodPrefs;
    }

    /**
     * Tracker comes from the application each time rather than being cached here.
     */
    public DialogListener getAnalytics() {
        return CalroNiaApp.getInstance().getMixpanelTracker();
    }

    /**
     * Nulled by resetSingletons, so the next call builds a fresh store.
     */
    public LcqController getBusinessCardStore() {
        synchronized (lock) {
            if (businessCardStore == null) {
                businessCardStore = new LcqControllerImpl(getContext());
            }
        }
        return businessCardStore;
    }

    public LeadAssociatedDataRepository getLeadAssociatedDataRepository() {
        return leadAssociatedDataRepository;
    }

    public LeadRepository getLeadRepository() {
        return leadRepository;
    }

    /**
     * Built with the application instance rather than the stored context.
     */
    public com.zenlavo.zenrazo.ui.leads.controller.LeadController getLeadsController() {
        synchronized (lock) {
            if (leadsController == null) {
                leadsController = new com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl(CalroNiaApp.getInstance());
            }
        }
        return leadsController;
    }

    public com.zenlavo.zenrazo.ui.login.controller.LoginController getLoginController() {
        synchronized (lock) {
            if (loginController == null) {
                loginController = new com.zenlavo.zenrazo.ui.login.controller.LoginControllerImpl(getContext());
            }
        }
        return loginController;
    }

    /**
     * getGathererPrefs never returns null because it creates the prefs on first use.
     */
    public boolean isEventInactive() {
        // Reports inactive whenever the gatherer prefs are not synced.
        return !getGathererPrefs().isSynced();
    }

    /**
     * Removes the account, then clears every gatherer pref; logout runs it only when clearPrefs is
     * true.
     */
    public final void clearLocalData() {
        getAccountService().removeAccount();
        getGathererPrefs().clearAll();
    }
    /**
     * Leads and attendees are cleared first, then the account and prefs if requested, then the
     * remaining repositories and stores. Singletons are reset only after every store has been
     * cleared.
     */
    public final void logout(boolean clearPrefs) {
        getLeadRepository().clearAll();
        getAttendeeRepository().clear();
        if (clearPrefs) {
            clearLocalData();
        }
        getAppointmentRepository().clear();
        getAppointmentGuestRepository().clear();
        getAssociationRepository().clear();
        getAuditItemRepository().clear();
        getAuditReportRepository().clearPreferences();
        getDeviceConfigRepository().clearCache();
        getVeltazoDocumentGroupRepository().clear();
        getVeltazoDocumentRepository().clear();
        getVeltazoDocumentGroupMappingRepository().clear();
        getLeadAssociatedDataRepository().clear();
        SyncAdapter.instance.reset(getContext());
        getEventConfigStore().clear();
        getInputMethodPrefs().clear();
        getExhibitorDeviceNamesStore().clear();
        getResendAttemptsDao().clear();
        deleteBusinessCardCache();
        // Runs after the prefs may have been cleared, so analytics receives whatever account
        // details remain.
        getAnalytics().identifyUser(getGathererPrefs().getAccountDetails());
        getSecurePreferencesRepository().clearSecurePreferences();
        resetSingletons();
        // Removing the sticky events stops subscribers that register later from receiving events
        // from the old session.
        EventBus.getDefault().removeStickyEvent(ShowSnackBarEvent.class);
        EventBus.getDefault().removeStickyEvent(EventEndDateEvent.class);
    }

    /**
     * Nulled by no method shown, so logout clears the existing instance instead of replacing it.
     */
    public ResendAttemptsDao getResendAttemptsDao() {
        synchronized (lock) {
            if (resendAttemptsDao == null) {
                resendAttemptsDao = new ResendAttemptsDao(getContext());
            }
        }
        return resendAttemptsDao;
    }

    /**
     * Only the three controllers are nulled so their getters build fresh ones. The stores,
     * gathererPrefs and accountService are kept and were only cleared in logout.
     */
    public void resetSingletons() {
        // Resets the shared app preferences, then nulls the three cached controllers and clears
        // the sync, auth, resend and survey singletons.
        AppPreferences.getInstance(getContext()).reset();
        leadsController = null;
        loginController = null;
        businessCardStore = null;
        SyncController.clearInstance();
        PTRestAuthService.unsetInstance();
        ResendAttemptsManager.clearInstance();
        // The survey manager holds the old token, event and exhibitor.
        LCQuestionsManager.clearInstance();
    }

    /**
     * Looked up from the application injector on every call.
     */
    public SecurePreferencesRepository getSecurePreferencesRepository() {
        return CalroNiaApp.getInstance().getAppInjector().getSecureRepository();
    }

    /**
     * Deletes the folder under the app's files directory whose name comes from the
     * business_card_cache_folder string.
     */
    public final void deleteBusinessCardCache() {
        String folderName = context.getString(R.string.business_card_cache_folder);
        FileUtils.deleteRecursively(new File(context.getFilesDir().getAbsolutePath() + File.separator + folderName));
    }

    /**
     * Backed by the secure preferences repository; created once and kept through logout.
     */
    public GathererPrefs getGathererPrefs() {
        synchronized (lock) {
            if(gathererPrefs == null) {
                gathererPrefs = new GathererPrefs(getSecurePreferencesRepository());
            }
        }
        return gathererPrefs;
    }

    /**
     * Resolved per call, so the cache it clears in logout belongs to the instance returned at that
     * moment.
     */
    public DeviceConfigRepository getDeviceConfigRepository() {
        return deviceConfigRepositoryProvider.get();
    }

    /**
     * System account manager for the application context.
     */
    public final AccountManager getAccountManager() {
        return AccountManager.get(getContext());
    }

    /**
     * Wraps the account manager; clearLocalData uses it to remove the account.
     */
    public AccountService getAccountService() {
        synchronized (lock) {
            if(accountService == null) {
                accountService = new AccountServiceImpl(getAccountManager());
            }
        }
        return accountService;
    }

}
