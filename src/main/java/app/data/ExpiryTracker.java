/*
 * Tracks license expiry in GathererPrefs storage. updateSchedule stores a new event end and
 * license expiration, then decides whether the new date becomes the valid expiration at once or
 * opens a two-day recovery period. isExpired compares the current time with the recovery end while
 * in recovery mode. Otherwise it compares with the valid expiration, falling back to the raw
 * license expiration.
 */
package app.data;

import app.data.repository.SecurePreferencesRepository;
import app.storage2.GathererPrefs;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Date;

public final class ExpiryTracker {
    public final GathererPrefs preferences;

    public ExpiryTracker(SecurePreferencesRepository secureSharedPreferenceRepository) {
        Intrinsics.checkNotNullParameter(secureSharedPreferenceRepository, "secureSharedPreferenceRepository");
        this.preferences = new GathererPrefs(secureSharedPreferenceRepository);
    }

    @NotNull
    public final Date getDefaultExpiryDate() {
        // 172800000 ms is 2 × 24 × 3600 × 1000, so the date lies exactly two days from now.
        return new Date(System.currentTimeMillis() + /*TWO_DAYS_IN_MILLIS*/ 172800000L);
    }

    public final boolean isExpired() {
        // With no stored license expiration, the license never counts as expired.
        if (this.preferences.hasLicenseExpirationUtc()) {
            Date expiryDate = this.preferences.getLicenseValidExpirationDate();
            if (expiryDate == null) {
                expiryDate = this.preferences.getLicenseExpirationDate();
            }

            Date currentDate = new Date();
            if (this.preferences.isLicenseRecoveryMode()) {
                Date recoveryExpiryDate = this.preferences.getLicenseRecoveryModeExpirationDate();
                return currentDate.compareTo(recoveryExpiryDate) >= 0;
            } else {
                // Expiry is inclusive: at exactly the expiration instant, the license is already
                // expired.
                return currentDate.compareTo(expiryDate) >= 0;
            }
        } else
            return false;
    }

    /**
     * Returns false and changes nothing when either date is null or the event ends after the
     * license. Otherwise it always writes both dates and returns true.
     */
    public final boolean updateSchedule(Date eventEndDate, Date licenseExpirationDate) {
        boolean updated = false;
        if (eventEndDate == null) {
            return updated;
        } else if (licenseExpirationDate == null) {
            return updated;
        } else if (eventEndDate.compareTo(licenseExpirationDate) > 0) {
            return updated;
        } else {
            this.preferences.setEventEndDate(eventEndDate);
            // The previous expiration is read before setLicenseExpirationDate. Otherwise the
            // fallback would return the new value and every update would look unchanged.
            Date compareDate = this.preferences.getLicenseValidExpirationDate();
            if (compareDate == null) {
                compareDate = this.preferences.getLicenseExpirationDate();
            }

            this.preferences.setLicenseExpirationDate(licenseExpirationDate);
            // An unchanged expiration is confirmed as valid, and any recovery mode is left as it
            // was.
            if (Intrinsics.areEqual(licenseExpirationDate, compareDate)) {
                this.preferences.setLicenseValidExpirationDate(licenseExpirationDate);
                updated = true;
            } else if (this.preferences.isLicenseRecoveryMode()) {
                Date recoveryExpiryDate = this.preferences.getLicenseRecoveryModeExpirationDate();
                // A new date at or past the recovery end leaves recovery mode. An earlier date
                // keeps recovery running with its original end date.
                if (licenseExpirationDate.compareTo(recoveryExpiryDate) >= 0) {
                    this.preferences.disableLicenseRecoveryMode();
                    this.preferences.setLicenseRecoveryModeExpirationUtc((Date) null);
                    this.preferences.setLicenseValidExpirationDate(licenseExpirationDate);
                }

                updated = true;
            } else {
                // A shortened license starts a recovery period of at most two days
                Date defaultExpiryDate = this.getDefaultExpiryDate();
                // Example: the valid expiry is 10 days ahead and the new date is 1 day ahead. Both
                // tests pass, so recovery runs until now plus two days and the valid expiry stays
                // at 10 days. A new date 5 days ahead is not below the default, so it becomes
                // valid at once.
                if (compareDate != null && licenseExpirationDate.compareTo(compareDate) < 0 && licenseExpirationDate.compareTo(defaultExpiryDate) < 0) {
                    this.preferences.setLicenseRecoveryModeExpirationUtc(defaultExpiryDate);
                    this.preferences.enableLicenseRecoveryMode();
                } else {
                    this.preferences.setLicenseValidExpirationDate(licenseExpirationDate);
                }

                updated = true;
            }
            return updated;
        }
    }
}
