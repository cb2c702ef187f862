package app.zenrazo.core;

import org.joda.time.DateTimeZone;

/**
 * Provides the account's time zone.
 */
public interface TimeZoneProvider {

    /**
     * Returns account's default time zone
     *
     * @return DateTimeZone instance
     */
    DateTimeZone getTimeZone();
}
