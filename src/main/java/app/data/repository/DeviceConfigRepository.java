/*
 * Resolves a backend environment name from the selected environment and pod, then requests the
 * device configuration for the stored event and exhibitor. fetchDeviceConfiguration passes the
 * body through isConfigurationValid. applyConfiguration then writes exhibitor, survey, event,
 * license and ULC settings into preferences, and a download time is recorded.
 * fetchDeviceConfigurationResponse goes through the cached service and returns a body only when
 * the server sent fresh content. postEventEndStatus turns the end date and sync state into at most
 * one EventBus event. applyConfiguration calls it when the stored end date changes.
 */
package app.data.repository;

import android.text.TextUtils;
import android.util.Log;

import api.CachedDeviceConfigResponse;
import api.LeadCaptureService;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.backend.services.DeviceConfiguration;
import com.zenlavo.zenrazo.backend.services.EventSettings;
import com.zenlavo.zenrazo.backend.services.ExhibitorSettings;
import com.zenlavo.zenrazo.backend.services.LicenseDetails;
import com.zenlavo.zenrazo.backend.services.QualificationSurvey;
import com.zenlavo.zenrazo.backend.services.ULCSettings;
import com.zenlavo.zenrazo.backend.services.auth.AccountDetails;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;
import com.zenlavo.zenrazo.util.events.EventEndDateEvent;

import app.data.AppPreferences;
import app.data.DateTimeUtils;
import app.data.EnvConfig;
import app.data.Environment;
import app.data.ExpiryTracker;
import app.data.PodConfig;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Cache;

import org.joda.time.DateTimeZone;

import retrofit2.Response;

import app.storage2.GathererPrefs;
import app.storage2.InputMethodPrefs;

import kotlin.jvm.internal.Intrinsics;

import crash.reporter.ThreadUtils;

/**
 * Fetches the device configuration from the backend, checks it, and copies its settings into
 * GathererPrefs. It also owns the HTTP cache behind cachedCalroNiaService.
 */
public class DeviceConfigRepository {
    public final CalroNiaApp app;
    public final LeadCaptureService calroNiaService;
    /**
     * Used only by fetchDeviceConfigurationResponse; fetchDeviceConfiguration uses the other
     * service field.
     */
    public final LeadCaptureService cachedCalroNiaService;
    /**
     * Deleted as a whole by clearCache; nothing else in this class touches it.
     */
    public final Cache cache;

    public DeviceConfigRepository(CalroNiaApp app, LeadCaptureService calroNiaService, LeadCaptureService cachedCalroNiaService, Cache cache) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(calroNiaService, "calroNiaService");
        Intrinsics.checkNotNullParameter(cachedCalroNiaService, "cachedCalroNiaService");
        Intrinsics.checkNotNullParameter(cache, "cache");
        this.app = app;
        this.calroNiaService = calroNiaService;
        this.cachedCalroNiaService = cachedCalroNiaService;
        this.cache = cache;
    }

    /**
     * Posts at most one EventEndDateEvent, chosen by the first branch that matches.
     */
    public void postEventEndStatus(Date eventEndDate, boolean hasPendingLeads, long lastSuccessfulSyncTimeMillis, DateTimeZone eventTimeZone) {
        Intrinsics.checkNotNullParameter(eventEndDate, "eventEndDate");
        Intrinsics.checkNotNullParameter(eventTimeZone, "eventTimeZone");
        long eventEndTimeMillis = eventEndDate.toInstant().toEpochMilli();
        long currentTimeMillis = System.currentTimeMillis();
        // 15 * 60 * 1000 is 900,000 ms, fifteen minutes. Example: an end date that isWithinNextDay
        // accepts, with unsynced leads and a last sync 20 minutes ago (1,200,000 >= 900,000),
        // gives EventEndDateEvent(false, false).
        if (DateTimeUtils.isWithinNextDay(eventEndTimeMillis) && hasPendingLeads && currentTimeMillis - lastSuccessfulSyncTimeMillis >= 15 * 60 * 1000) {
            EventBus.getDefault().post(new EventEndDateEvent(false, false));
        } else if (DateTimeUtils.isWithinNextDay(eventEndTimeMillis) && (!hasPendingLeads || currentTimeMillis - lastSuccessfulSyncTimeMillis < 15 * 60 * 1000)) {
            EventBus.getDefault().post(new EventEndDateEvent(false, true));
        } else if (eventEndTimeMillis < currentTimeMillis) {
            EventBus.getDefault().post(new EventEndDateEvent(true, false));
        } else if (eventEndTimeMillis >= currentTimeMillis && !DateTimeUtils.isWithinNextDay(eventEndTimeMillis)) {
            EventBus.getDefault().post(new EventEndDateEvent(false, true));
        }
    }

    /**
     * Caution: this deletes the persistent HTTP cache and everything stored in it
     */
    public void clearCache() {
        try {
            // An IOException from deleting the cache is rethrown unchecked through sneakyThrow, so
            // callers see it without a throws clause.
            cache.delete();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Requires event settings with an end date, plus license details with both the expired flag
     * and the expiration present. The flag only has to be present; its value is not read here.
     */
    public final boolean isConfigurationValid(DeviceConfiguration deviceConfiguration) {
        // no event end date or no license details means invalid config
        if (deviceConfiguration == null || deviceConfiguration.getEventSettings() == null ||
                deviceConfiguration.getEventSettings().getEventEndDate() == null ||
                deviceConfiguration.getLicenseDetails() == null ||
                deviceConfiguration.getLicenseDetails().getLicenseExpired() == null ||
                deviceConfiguration.getLicenseDetails().getLicenseExpirationUTC() == null) {
            return false;
        }
        // Each call builds a new ExpiryTracker over the app preferences. The verdict is whatever
        // updateSchedule returns for the end date and license expiration, so a config that passes
        // every null check can still be rejected.
        ExpiryTracker expiryTracker = new ExpiryTracker(app.getAppInjector().getPreferences());
        return expiryTracker.updateSchedule(deviceConfiguration.getEventSettings().getEventEndDate(), new Date(deviceConfiguration.getLicenseDetails().getLicenseExpirationUTC()));
    }

    public DeviceConfiguration fetchDeviceConfiguration(DateTimeZone eventTimeZone) {
        Intrinsics.checkNotNullParameter(eventTimeZone, "eventTimeZone");
        // The execute() call below blocks, so this asserts a background thread before any work
        // starts.
        ThreadUtils.assertNotMainThread();
        GathererPrefs prefs = new GathererPrefs(app.getAppInjector().getPreferences());
        AppPreferences appPreferences = AppPreferences.getInstance(app);
        EnvConfig envConfig = app.getEnvironmentConfig();
        // Walks the environment config, then the environments keyed by the selected env, then the
        // pods keyed by the selected pod. Any missing link leaves envName null.
        HashMap<String, Environment> environmentMap = envConfig != null ? envConfig.getEnvironments() : null;
        Environment selectedEnvironment = environmentMap != null ? environmentMap.get(appPreferences.getSelectedEnv()) : null;
        HashMap<String, PodConfig> podMap = selectedEnvironment != null ? selectedEnvironment.getPods() : null;
        PodConfig selectedPod = podMap != null ? podMap.get(appPreferences.getSelectedPod()) : null;
        String envName = selectedPod != null ? selectedPod.getDeviceConfigurationEnvironmentName() : null;
        // TextUtils.isEmpty is true for null or "", so a pod with a blank configuration
        // environment name falls back to its plain environment name. With no pod, envName stays
        // null.
        if (TextUtils.isEmpty(envName)) {
            envName = selectedPod != null ? selectedPod.getEnvironmentName() : null;
        }
        AccountDetails details = prefs.getAccountDetails();
        try {
            final String eventId = details.getEventId();
            // Either missing value ends the fetch with null before any network call.
            if (envName == null || eventId == null) {
                Log.e("CalroNia", "EnvName name or EventId is null");
                return null;
            }
            final String exhibitorId = details.getExhibitorId();
            // A null exhibitor id throws here, rather than returning null as a missing eventId
            // does.
            Intrinsics.checkNotNullExpressionValue(exhibitorId, "details.exhibitorId");
            Response response = calroNiaService.getDeviceConfiguration(envName, eventId, exhibitorId).execute();
            final DeviceConfiguration deviceConfiguration = (DeviceConfiguration) response.body();
            // Retrofit gives a null body for a non-2xx response, so server errors and invalid
            // configs both return null without touching preferences.
            if (deviceConfiguration == null || !isConfigurationValid(deviceConfiguration)) {
                return null;
            }
            // applyConfiguration dereferences exhibitor settings and their qualification survey
            // without null checks, and isConfigurationValid does not cover them, so the config
            // must carry both.
            applyConfiguration(deviceConfiguration, prefs, eventTimeZone);
            // The timestamp is written only after the settings are applied, so it marks a
            // completed apply.
            prefs.setDeviceConfigDownloadTimestamp(System.currentTimeMillis());
            return deviceConfiguration;
        } catch (IOException ignored) {
            Log.e("CalroNia", "Failed to download deviceConfiguration");
        }
        return null;
    }


    /**
     * Uses the same environment resolution and null exits as fetchDeviceConfiguration, but also
     * sends the account id, uses the cached service, and neither validates nor applies the body.
     */
    public CachedDeviceConfigResponse fetchDeviceConfigurationResponse() {
        ThreadUtils.assertNotMainThread();
        AppPreferences appPreferences = AppPreferences.getInstance(app);
        EnvConfig envConfig = app.getEnvironmentConfig();
        HashMap<String, Environment> environmentMap = envConfig != null ? envConfig.getEnvironments() : null;
        Environment selectedEnvironment = environmentMap != null ? environmentMap.get(appPreferences.getSelectedEnv()) : null;
        HashMap<String, PodConfig> podMap = selectedEnvironment != null ? selectedEnvironment.getPods() : null;
        PodConfig selectedPod = podMap != null ? podMap.get(appPreferences.getSelectedPod()) : null;
        String envName = selectedPod != null ? selectedPod.getDeviceConfigurationEnvironmentName() : null;
        if (TextUtils.isEmpty(envName)) {
            envName = selectedPod != null ? selectedPod.getEnvironmentName() : null;
        }
        GathererPrefs prefs = new GathererPrefs(app.getAppInjector().getPreferences());
        AccountDetails details = prefs.getAccountDetails();
        try {
            final String eventId = details.getEventId();
            if (envName == null || eventId == null) {
                Log.e("CalroNia", "EnvName name or EventId is null");
                return null;
            }

            final String exhibitorId = details.getExhibitorId();
            Intrinsics.checkNotNullExpressionValue(exhibitorId, "details.exhibitorId");
            final String accountId = details.getAccountId();
            // A null account id throws here, like the exhibitor id above.
            Intrinsics.checkNotNullExpressionValue(accountId, "details.accountId");
            Response<CachedDeviceConfigResponse> response = cachedCalroNiaService.getDeviceConfigResponse(envName, eventId, exhibitorId, accountId).execute();
            // OkHttp leaves networkResponse null when the answer came wholly from cache, and a 304
            // means the server confirmed the cached copy. Both cases, and any unsuccessful
            // response, return null, so a body is returned only for new content from the network,
            // such as a 200.
            if (!response.isSuccessful() ||
                    response.raw().networkResponse() == null ||
                    Intrinsics.areEqual(response.raw().networkResponse() != null ? Integer.valueOf(response.raw().networkResponse().code()) : null, 304)) {
                return null;
            }
            return response.body();
        } catch (IOException ignored) {
            Log.e("CalroNia", "Failed to download deviceConfiguration");
        }
        return null;
    }

    /**
     * Besides fetchDeviceConfiguration, any caller can invoke this public method directly; prefs
     * is the store every setting below is written to.
     */
    public final void applyConfiguration(DeviceConfiguration config, GathererPrefs prefs, DateTimeZone eventTimeZone) {
        // The exhibitor settings and their qualification survey are read unguarded; the event,
        // license and ULC sections below are optional.
        ExhibitorSettings settings = config.getExhibitorSettings();
        prefs.setExhibitorRequiredLeadFields(settings.getRequiredLeadFields());
        QualificationSurvey survey = settings.getQualificationSurvey();
        prefs.setCancelSurvey(survey.getCancelSurvey());
        prefs.setRequiredSurvey(survey.getRequireSurvey());
        prefs.setUlcClientIntegrationContext(config.getUlcClientIntegrationContext());
        prefs.setVeltazoEnabledServerSide(settings.getVeltazoEnabled());
        EventSettings eventSettings = config.getEventSettings();
        if (eventSettings != null) {
            InputMethodPrefs inputPrefs = new InputMethodPrefs(app.getApplicationContext());
            // The business-card flag is stored together with the device's NFC tag setting from
            // InputMethodPrefs.
            prefs.setBusinessCards(eventSettings.isBCSEnabled(), inputPrefs.isHandleNfcTags());
            // The previous stored end date is read before being overwritten and then read back
            // after the write, so both sides of the comparison are stored values.
            Date invalidEventEndDate = prefs.getEventEndDate();
            prefs.setEventEndDate(config.getEventSettings().getEventEndDate());
            Date eventEndDate = prefs.getEventEndDate();
            // Posts the end-status event only when the stored date is non-null and has changed, so
            // re-applying the same config posts nothing. Example: previously null, now set, gives
            // a post.
            if (eventEndDate != null && !Intrinsics.areEqual(invalidEventEndDate, eventEndDate)) {
                SyncController controller = SyncController.getInstance(app);
                // Pending means at least one unsynced lead; the last lead sync time comes from
                // AppPreferences.
                boolean hasPendingLeads = controller.getUnsyncedLeadCount() > 0;
                long lastSuccessfulSyncTimeMillis = AppPreferences.getInstance(app).getLastLeadsSyncTime();
                postEventEndStatus(eventEndDate, hasPendingLeads, lastSuccessfulSyncTimeMillis, eventTimeZone);
            }
        }
        LicenseDetails licenseDetails = config.getLicenseDetails();
        if (licenseDetails != null) {
            // Null license fields leave the previously stored values untouched.
            if (licenseDetails.getLicenseExpired() != null) {
                prefs.setLicenseExpired(licenseDetails.getLicenseExpired());
            }
            if (licenseDetails.getLicenseExpirationUTC() != null) {
                prefs.setLicenseExpirationUtc(licenseDetails.getLicenseExpirationUTC());
            }
        }
        ULCSettings ulcSettings = config.getUlcSettings();
        // Without ULC settings, both ULC preferences keep their old values.
        if (ulcSettings != null) {
            prefs.setUniversalLeadRetrievalEnabled(ulcSettings.isULCEnabled());
            prefs.setUlcMode(ulcSettings.getUlcMode());
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original exception propagates. The method never
        // returns; its RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
