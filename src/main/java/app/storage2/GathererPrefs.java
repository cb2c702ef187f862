/*
 * Holds gatherer account and device-configuration values in the "gatherers" preferences instance
 * returned by SecureSharedPreferences.getInstance. Most members are one-key getters and setters
 * that write with apply(). A few methods combine keys. Account details are cached in a static
 * field shared by every instance. The recovery-mode flag follows the recovery expiration setter.
 * Turning business cards off can change the scan mode. applyTicketsEncryptionSettings validates
 * and stores ticket encryption entries. Dates are stored as epoch milliseconds, with -1 meaning
 * absent.
 */
package app.storage2;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlavo.zenrazo.backend.services.ExhibitorRequiredLeadFields;
import com.zenlavo.zenrazo.backend.services.auth.AccountDetails;
import com.zenlavo.oss.android.gson.TimestampTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.List;

import config.FieldEntry;
import app.data.Encryptor;
import app.data.repository.SecurePreferencesRepository;
import api.ApiResponse;

/**
 * Provides access to gatherer related values.
 */
public class GathererPrefs {
    /**
     * gson used for serialization
     */
    public static final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new TimestampTypeAdapter()).create();

    /**
     * These strings are the persisted key names; changing one makes values already saved under the
     * old name unreachable.
     */
    private static final String KEY_GATHERER_INFO = "gathererInfo";

    private static final String KEY_LEAD_COUNT = "leadCount";

    private static final String LEAD_PRESENTATION_COUNT = "lastPresentedLeadCount";

    private static final String KEY_SYNCED = "synced";

    private static final String KEY_LICENSE_EXPIRED = "licenseExpired";

    private static final String KEY_LICENSE_EXPIRATION_UTC = "licenseExpirationUtc";

    private static final String KEY_ULC_CLIENT_INTEGRATION_CONTEXT = "ulcClientIntegrationContext";

    private static final String KEY_EXHIBITOR_REQUIRED_LEAD_FIELDS = "exhibitorRequiredLeadFields";

    private static final String KEY_REQUIRED_SURVEY = "requiredSurvey";

    private static final String KEY_SCAN_MODE = "scanMode";

    private static final String KEY_CANCEL_SURVEY = "cancelSurvey";

    private static final String KEY_APPOINTMENTS_FEATURE = "appointments";

    private static final String KEY_BUSINESS_CARDS_FEATURE = "businessCards";

    private static final String KEY_UNIVERSAL_LEAD_RETRIEVAL_FEATURE = "universalLeadRetrieval";

    private static final String KEY_UNIVERSAL_LEAD_RETRIEVAL_ENABLED_FEATURE = "universalLeadRetrievalEnabled";

    private static final String KEY_LICENSE_VALID_EXPIRATION_UTC = "licenseValidExpirationUtc";

    private static final String KEY_ACCESS_CODE_EXPIRATION_UTC = "accessCodeExpirationUTC";

    private static final String KEY_ULC_MODE = "ulcMode";

    private static final String KEY_TICKETS_ENCRYPTION_HASH_ALGO = "ticketsEncryptionHashAlgo";

    private static final String KEY_TICKETS_ENCRYPTION_IV = "ticketsEncryptionIv";

    private static final String KEY_TICKETS_ENCRYPTION_ENCRYPTION_SALT = "ticketsEncryptionEncryptionSalt";

    private static final String KEY_TICKETS_ENCRYPTION_KEY_EXPANSION_ROUNDS = "ticketsEncryptionKeyExpansionRounds";

    private static final String KEY_TICKETS_ENCRYPTION_HASHING_SALT = "ticketsEncryptionHashingSalt";

    private static final String KEY_TICKETS_ENCRYPTION_HASHING_ROUNDS = "ticketsEncryptionHashingRounds";

    private static final String KEY_EVENT_END_DATE = "eventEndDate";

    private static final String KEY_LICENSE_RECOVERY_MODE_EXPIRATION_UTC = "licenseRecoveryModeExpirationUtc";

    private static final String KEY_DEVICE_CONFIG_DL_TIMESTAMP = "deviceConfigDownloadTimestamp";

    private static final String KEY_HARDWARE_SCANNER_DISABLED = "hardwareScannerDisabled";

    private static final String KEY_BCS_MIGRATION_DONE = "BCSMigrationDone";

    private static final String KEY_VELTAZO_DOCUMENT_MAPPING_COUNT = "veltazoDocumentMappingCount";

    private static final String KEY_VELTAZO_ENABLED_SERVER_SIDE = "veltazoEnabledServerSide";

    private static final String KEY_VELTAZO_MAX_SELECTED_DOC_LIMIT = "veltazoMaxSelectedDocLimit";

    private static final String KEY_LICENSE_RECOVERY_MODE = "licenseRecoveryMode";

    private static final String KEY_REFERENCE_ID_HASH = "referenceIdHash";


    /**
     * Static, so every GathererPrefs instance sees the same cached object. getAccountDetails fills
     * it lazily, setAccountDetails replaces it, and clearAll resets it to null.
     */
    public static AccountDetails accountDetails = null;

    public final SharedPreferences prefs;

    /**
     * Used only by setReferenceIdHash.
     */
    public final Encryptor hasher;

    public GathererPrefs(SecurePreferencesRepository securePreferencesRepository) {
        prefs = SecureSharedPreferences.Companion.getInstance("gatherers", securePreferencesRepository);
        hasher = Encryptor.getInstance();
    }

    /**
     * Clear all values.
     */
    public void clearAll() {
        // Resets the static cache as well as the stored keys, so the next getAccountDetails
        // re-reads and finds nothing.
        prefs.edit().clear().apply();
        accountDetails = null;
    }

    public void setAccountDetails(@NonNull AccountDetails accountDetails) {
        // Mutates the caller's object, so both the caller and the static cache hold the token-less
        // instance after this call.
        accountDetails.setToken(null); //token is not saved in prefs
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_GATHERER_INFO, gson.toJson(accountDetails));
        editor.apply();

        GathererPrefs.accountDetails = accountDetails;

        // The appointments feature is copied into its own key, so isAppointmentsEnabled follows
        // the latest saved account.
        setAppointments(accountDetails.getAppointmentsFeature());
    }

    @Nullable
    public AccountDetails getAccountDetails() {
        // Reads preferences only while the cache is null. When nothing is stored, the cache stays
        // null and every call reads again.
        if (accountDetails == null) {
            String value = prefs.getString(KEY_GATHERER_INFO, null);
            if (value != null) {
                accountDetails = gson.fromJson(value, AccountDetails.class);
            }
        }
        return accountDetails;
    }

    @NonNull
    public String getUlcMode() {
        String ulcMode = prefs.getString(KEY_ULC_MODE, null);
        // Defaults to "API" when no mode was ever stored or after clearAll.
        return ulcMode == null ? "API" : ulcMode;
    }

    public void setUlcMode(@NonNull String ulcMode) {
        prefs.edit().putString(KEY_ULC_MODE, ulcMode).apply();
    }

    public int getLeadCount() {
        return prefs.getInt(KEY_LEAD_COUNT, 0);
    }

    public void setLeadCount(int leadCount) {
        prefs.edit().putInt(KEY_LEAD_COUNT, leadCount).apply();
    }

    public ApiResponse getUlcClientIntegrationContext() {
        // Returns a new wrapper on every call, wrapping null when nothing is stored.
        return new ApiResponse(prefs.getString(KEY_ULC_CLIENT_INTEGRATION_CONTEXT, null));
    }

    public void setUlcClientIntegrationContext(ApiResponse ulcClientIntegrationContext) {
        // A null argument is ignored and the previous value is kept.
        if (ulcClientIntegrationContext != null) {
            prefs.edit().putString(KEY_ULC_CLIENT_INTEGRATION_CONTEXT, ulcClientIntegrationContext.getValue()).apply();
        }
    }

    public boolean isSynced() {
        return prefs.getBoolean(KEY_SYNCED, false);
    }

    public void markSynced() {
        prefs.edit().putBoolean(KEY_SYNCED, true).apply();
    }

    public boolean hasLicenseExpirationUtc() {
        // Tells a never-set expiration apart from the -1 default that getLicenseExpirationUtc
        // returns.
        return prefs.contains(KEY_LICENSE_EXPIRATION_UTC);
    }

    public long getLicenseExpirationUtc() {
        return prefs.getLong(KEY_LICENSE_EXPIRATION_UTC, -1);
    }

    public void setLicenseExpirationUtc(long licenseExpiration) {
        prefs.edit().putLong(KEY_LICENSE_EXPIRATION_UTC, licenseExpiration).apply();
    }

    public Date getLicenseExpirationDate() {
        long dt = getLicenseExpirationUtc();
        // Only the -1 default counts as absent; a stored 0 gives the epoch start, and any negative
        // value also gives null.
        if (dt > -1) {
            return new Date(dt);
        } else {
            return null;
        }
    }

    public void setLicenseExpirationDate(Date licenseExpiration) {
        // Null is ignored, so this setter cannot clear an expiration once stored.
        if (licenseExpiration != null) {
            setLicenseExpirationUtc(licenseExpiration.getTime());
        }
    }

    public Date getEventEndDate() {
        long dt = prefs.getLong(KEY_EVENT_END_DATE, -1);
        if (dt > -1) {
            return new Date(dt);
        } else {
            return null;
        }
    }

    public void setEventEndDate(Date endDate) {
        if (endDate != null) {
            prefs.edit().putLong(KEY_EVENT_END_DATE, endDate.getTime()).apply();
        }
    }

    public void setReferenceIdHash(String referenceId) {
        // Stores the result of hasher.hash, not the id itself, so getReferenceIdHash returns the
        // hashed form.
        prefs.edit().putString(KEY_REFERENCE_ID_HASH, hasher.hash(referenceId)).apply();
    }

    public String getReferenceIdHash() {
        return prefs.getString(KEY_REFERENCE_ID_HASH, null);
    }

    public Date getLicenseRecoveryModeExpirationDate() {
        long dt = prefs.getLong(KEY_LICENSE_RECOVERY_MODE_EXPIRATION_UTC, -1);
        if (dt > -1) {
            return new Date(dt);
        } else {
            return null;
        }
    }

    public void setLicenseRecoveryModeExpirationUtc(Date expirationDate) {
        // Null stores the -1 sentinel and turns the recovery flag off; a date stores its
        // milliseconds and turns the flag on. These are two separate apply() edits, not one atomic
        // edit.
        if (expirationDate == null) {
            prefs.edit().putLong(KEY_LICENSE_RECOVERY_MODE_EXPIRATION_UTC, -1).apply();
            disableLicenseRecoveryMode();
        } else {
            prefs.edit().putLong(KEY_LICENSE_RECOVERY_MODE_EXPIRATION_UTC, expirationDate.getTime()).apply();
            enableLicenseRecoveryMode();
        }
    }

    public boolean isLicenseRecoveryMode() {
        return prefs.getBoolean(KEY_LICENSE_RECOVERY_MODE, false);
    }

    public void enableLicenseRecoveryMode() {
        prefs.edit().putBoolean(KEY_LICENSE_RECOVERY_MODE, true).apply();
    }

    public void disableLicenseRecoveryMode() {
        prefs.edit().putBoolean(KEY_LICENSE_RECOVERY_MODE, false).apply();
    }

    public boolean hasVeltazoDocuments() {
        // True only when the server flag is set and the stored mapping count is at least 1.
        return isVeltazoEnabledServerSide()
                && getVeltazoDocumentMappingCount() > 0;
    }


    public void setDeviceConfigDownloadTimestamp(long downloadTimestamp) {
        prefs.edit().putLong(KEY_DEVICE_CONFIG_DL_TIMESTAMP, downloadTimestamp).apply();
    }

    public long getDeviceConfigDownloadTimestamp() {
        // 0 when no download timestamp was stored.
        return prefs.getLong(KEY_DEVICE_CONFIG_DL_TIMESTAMP, 0);
    }

    public void setHardwareScannerDisabled(boolean disabled) {
        prefs.edit().putBoolean(KEY_HARDWARE_SCANNER_DISABLED, disabled).apply();
    }

    public boolean isHardwareScannerDisabled() {
        return prefs.getBoolean(KEY_HARDWARE_SCANNER_DISABLED, false);
    }

    public void setBcsMigrationDone(boolean done) {
        prefs.edit().putBoolean(KEY_BCS_MIGRATION_DONE, done).apply();
    }

    public boolean isBcsMigrationDone() {
        return prefs.getBoolean(KEY_BCS_MIGRATION_DONE, false);
    }

    public void setVeltazoDocumentMappingCount(int veltazoMappingCount) {
        prefs.edit().putInt(KEY_VELTAZO_DOCUMENT_MAPPING_COUNT, veltazoMappingCount).apply();
    }

    public int getVeltazoDocumentMappingCount() {
        return prefs.getInt(KEY_VELTAZO_DOCUMENT_MAPPING_COUNT, 0);
    }

    public void setVeltazoEnabledServerSide(boolean veltazoEnabled) {
        prefs.edit().putBoolean(KEY_VELTAZO_ENABLED_SERVER_SIDE, veltazoEnabled).apply();
    }

    public boolean isVeltazoEnabledServerSide() {
        return prefs.getBoolean(KEY_VELTAZO_ENABLED_SERVER_SIDE, false);
    }

    public void setVeltazoMaxSelectedDocLimit(int maxSelectedDocLimit) {
        prefs.edit().putInt(KEY_VELTAZO_MAX_SELECTED_DOC_LIMIT, maxSelectedDocLimit).apply();
    }

    public int getVeltazoMaxSelectedDocLimit() {
        // Defaults to 25 until a limit is stored.
        return prefs.getInt(KEY_VELTAZO_MAX_SELECTED_DOC_LIMIT, 25);
    }

    public boolean hasLicenseExpired() {
        return prefs.getBoolean(KEY_LICENSE_EXPIRED, false);
    }

    public void setLicenseExpired(boolean licenseExpired) {
        prefs.edit().putBoolean(KEY_LICENSE_EXPIRED, licenseExpired).apply();
    }

    public Date getLicenseValidExpirationDate() {
        long dt = prefs.getLong(KEY_LICENSE_VALID_EXPIRATION_UTC, -1);
        if (dt > -1) {
            return new Date(dt);
        } else {
            return null;
        }
    }

    public void setLicenseValidExpirationDate(Date expirationDate) {
        if (expirationDate != null) {
            prefs.edit().putLong(KEY_LICENSE_VALID_EXPIRATION_UTC, expirationDate.getTime()).apply();
        }
    }

    public void setScanMode(int scanMode) {
        prefs.edit().putInt(KEY_SCAN_MODE, scanMode).apply();
    }

    public int getScanMode() {
        // 0 when unset; hasScanMode tells "unset" apart from a stored 0.
        return prefs.getInt(KEY_SCAN_MODE, 0);
    }

    public boolean hasScanMode() {
        return prefs.contains(KEY_SCAN_MODE);
    }

    public void setExhibitorRequiredLeadFields(ExhibitorRequiredLeadFields exhibitorRequiredLeadFields) {
        if (exhibitorRequiredLeadFields != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(KEY_EXHIBITOR_REQUIRED_LEAD_FIELDS, gson.toJson(exhibitorRequiredLeadFields));
            editor.apply();
        }
    }

    public ExhibitorRequiredLeadFields getExhibitorRequiredLeadFields() {
        String serialized = prefs.getString(KEY_EXHIBITOR_REQUIRED_LEAD_FIELDS, null);
        // With nothing stored, Gson gets null input and returns null.
        return gson.fromJson(serialized, ExhibitorRequiredLeadFields.class);
    }

    public void setAppointments(boolean appointmentsEnabled) {
        prefs.edit().putBoolean(KEY_APPOINTMENTS_FEATURE, appointmentsEnabled).apply();
    }

    public boolean isAppointmentsEnabled() {
        return prefs.getBoolean(KEY_APPOINTMENTS_FEATURE, false);
    }

    public boolean isRequiredSurvey() {
        return prefs.getBoolean(KEY_REQUIRED_SURVEY, false);
    }

    public void setRequiredSurvey(boolean requiredSurvey) {
        prefs.edit().putBoolean(KEY_REQUIRED_SURVEY, requiredSurvey).apply();
    }

    /**
     * Returns whether the device is enabled to do cancel survey or not.
     */
    public boolean isCancelSurvey() {
        // Unlike the other flags, this one defaults to true when unset.
        return prefs.getBoolean(KEY_CANCEL_SURVEY, true);
    }

    public void setCancelSurvey(boolean enableCancelSurvey) {
        prefs.edit().putBoolean(KEY_CANCEL_SURVEY, enableCancelSurvey).apply();
    }

    public boolean hasAccessCodeExpiration() {
        // 0 is both the default and the "no expiration" value; nothing in this class writes this
        // key.
        return getAccessCodeExpirationUtc() != 0;
    }

    public long getAccessCodeExpirationUtc() {
        return prefs.getLong(KEY_ACCESS_CODE_EXPIRATION_UTC, 0);
    }

    public void setBusinessCards(boolean businessCardEnabled, boolean hardwareScannerEnabled) {
        prefs.edit().putBoolean(KEY_BUSINESS_CARDS_FEATURE, businessCardEnabled).apply();

        int scanMode = getScanMode();
        // Worked case: stored scanMode 1 with business cards turned off becomes 2 if
        // hardwareScannerEnabled, otherwise 0. Any other scan mode is left alone.
        if (!businessCardEnabled && scanMode == 1) {
            setScanMode(hardwareScannerEnabled ? 2 : 0);
        }
    }

    public boolean hasUniversalLeadRetrievalEnabled() {
        // Checks presence only, not the stored value.
        return prefs.contains(KEY_UNIVERSAL_LEAD_RETRIEVAL_ENABLED_FEATURE);
    }

    public void setUniversalLeadRetrievalEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_UNIVERSAL_LEAD_RETRIEVAL_ENABLED_FEATURE, enabled).apply();
    }

    public boolean isBusinessCards() {
        return prefs.getBoolean(KEY_BUSINESS_CARDS_FEATURE, false);
    }

    @Deprecated
    public boolean isUniversalLeadRetrieval() {
        return prefs.getBoolean(KEY_UNIVERSAL_LEAD_RETRIEVAL_FEATURE, false);
    }

    public boolean isUniversalLeadRetrievalEnabled() {
        return prefs.getBoolean(KEY_UNIVERSAL_LEAD_RETRIEVAL_ENABLED_FEATURE, false);
    }

    @Nullable
    public String getTicketsHashAlgo() {
        return prefs.getString(KEY_TICKETS_ENCRYPTION_HASH_ALGO, null);
    }

    @Nullable
    public String getTicketsIv() {
        return prefs.getString(KEY_TICKETS_ENCRYPTION_IV, null);
    }

    @Nullable
    public String getTicketsEncryptionSalt() {
        return prefs.getString(KEY_TICKETS_ENCRYPTION_ENCRYPTION_SALT, null);
    }

    public int getTicketsKeyExpansionRounds() {
        return prefs.getInt(KEY_TICKETS_ENCRYPTION_KEY_EXPANSION_ROUNDS, 0);
    }

    @Nullable
    public String getTicketsHashingSalt() {
        return prefs.getString(KEY_TICKETS_ENCRYPTION_HASHING_SALT, null);
    }

    public int getTicketsHashingRounds() {
        return prefs.getInt(KEY_TICKETS_ENCRYPTION_HASHING_ROUNDS, 0);
    }

    /**
     * save last leadcaptures count
     *
     * @param lastPresentedLeadCaptures last leadcaptures count
     */
    public void setLastPresentedLeadCount(final int lastPresentedLeadCaptures) {
        prefs.edit().putInt(LEAD_PRESENTATION_COUNT, lastPresentedLeadCaptures).apply();
    }

    /**
     * get last leadcaptures count
     *
     * @return last leadcaptures count
     */
    public int getLastPresentedLeadCount() {
        // -1 means no count was ever saved.
        return prefs.getInt(LEAD_PRESENTATION_COUNT, -1);
    }

    /**
     * Entries are processed in list order, and each accepted one is written at once with its own
     * apply(). The method returns true only when a valid hash algorithm entry was stored and no
     * entry aborted the loop. An early false keeps earlier writes. Example: [iv="a", algo="md5"]
     * stores the iv, then returns false. Keys must match the lowercase names exactly; unknown keys
     * are ignored.
     */
    public boolean applyTicketsEncryptionSettings(List<FieldEntry> ticketsEncryptionSettings) {
        boolean settingsApplied = false;

        for (FieldEntry field : ticketsEncryptionSettings) {
            String value = field.value;
            String key = field.name;

            // Any empty value aborts with false, even for an unknown key.
            if (value.isEmpty()) {
                return false;
            }

            if (key.equals("ticketsencryptionhashalgo")) {
                // Only "sha1" and "sha256" are accepted; any other algorithm aborts with false.
                if (value.equals("sha1") || value.equals("sha256")) {
                    settingsApplied = true;
                    prefs.edit().putString(KEY_TICKETS_ENCRYPTION_HASH_ALGO, value).apply();
                } else {
                    return false;
                }
            } else if (key.equals("ticketsencryptioniv")) {
                prefs.edit().putString(KEY_TICKETS_ENCRYPTION_IV, value).apply();
            } else if (key.equals("ticketsencryptionencryptionsalt")) {
                prefs.edit().putString(KEY_TICKETS_ENCRYPTION_ENCRYPTION_SALT, value).apply();
            } else if (key.equals("ticketsencryptionkeyexpansionrounds")) {
                // Integer.valueOf throws NumberFormatException on non-numeric text, which ends the
                // loop with earlier entries already stored.
                prefs.edit().putInt(KEY_TICKETS_ENCRYPTION_KEY_EXPANSION_ROUNDS, Integer.valueOf(value)).apply();
            } else if (key.equals("ticketsencryptionhashingsalt")) {
                prefs.edit().putString(KEY_TICKETS_ENCRYPTION_HASHING_SALT, value).apply();
            } else if (key.equals("ticketsencryptionhashingrounds")) {
                prefs.edit().putInt(KEY_TICKETS_ENCRYPTION_HASHING_ROUNDS, Integer.valueOf(value)).apply();
            }
        }

        return settingsApplied;
    }
}
