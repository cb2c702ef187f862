/*
 * Runs each test against a freshly opened test database wrapped in a SecurePreferencesRepository.
 * stored reads every row saved under one preference name into a key-to-value map, so each write
 * through the SharedPreferences API is checked in the database as well as through the reader. The
 * second test takes ExpiryTracker through a valid licence, a schedule moved into the past that
 * starts recovery mode, a recovery deadline that has passed, and a renewal.
 */
package app.storage2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.data.ExpiryTracker;
import app.data.TestDatabase;
import app.data.repository.SecurePreferencesRepository;
import app.model2.SecureSharedPreference;

/**
 * The database-backed SharedPreferences, GathererPrefs on top of them and the licence schedule
 * kept there. (The database stays open: preference writes finish in the background.)
 */
@RunWith(RobolectricTestRunner.class)
public class SecurePreferencesTest {
    /**
     * One hour in milliseconds. Every schedule date below is now plus or minus a multiple of it.
     */
    private static final long HOUR = 3_600_000L;
    private SecurePreferencesRepository repository;

    @Before
    public void setUp() {
        CalroNiaDatabase db = TestDatabase.open(RuntimeEnvironment.getApplication());
        repository = new SecurePreferencesRepository(db.attendeeDao());
    }

    /**
     * Rows hold values as strings, so putInt("b", 2) reads back here as "2".
     */
    private Map<String, String> stored(String name) {
        Map<String, String> rows = new HashMap<>();
        for (SecureSharedPreference row : repository.getSecurePreferences(name)) {
            rows.put(row.getKey(), row.getValue());
        }
        return rows;
    }

    @Test
    public void savesChangesAndRemovesKeysInTheDatabase() {
        SharedPreferences prefs = SecureSharedPreferences.Companion.getInstance("test_prefs", repository);
        prefs.edit().putString("a", "1").putInt("b", 2).commit();
        assertEquals("1", stored("test_prefs").get("a"));
        assertEquals("2", stored("test_prefs").get("b"));

        // One commit both deletes the row for "a" and overwrites "b", and the in-memory view
        // agrees with the database.
        prefs.edit().remove("a").putInt("b", 3).commit();
        Map<String, String> rows = stored("test_prefs");
        assertFalse(rows.containsKey("a"));
        assertEquals("3", rows.get("b"));
        assertEquals(3, prefs.getInt("b", 0));
        assertFalse(prefs.contains("a"));

        // Two editors opened together: the second's commit keeps the first's change.
        SharedPreferences.Editor first = prefs.edit();
        SharedPreferences.Editor second = prefs.edit();
        first.putInt("b", 4).commit();
        // The second editor only put "c", so "b" stays 4 both in memory and in its row.
        second.putString("c", "5").commit();
        assertEquals(4, prefs.getInt("b", 0));
        assertEquals("4", stored("test_prefs").get("b"));
    }

    @Test
    public void licenceExpiresOnlyAfterTheRecoveryWindow() {
        long now = System.currentTimeMillis();
        ExpiryTracker tracker = new ExpiryTracker(repository);
        GathererPrefs prefs = tracker.preferences;
        // A tracker with no saved schedule does not count as expired.
        assertFalse(tracker.isExpired());

        // The later of the two dates, 240 hours ahead, becomes the stored valid expiration date.
        assertTrue(tracker.updateSchedule(new Date(now + 24 * HOUR), new Date(now + 240 * HOUR)));
        assertEquals(new Date(now + 240 * HOUR), prefs.getLicenseValidExpirationDate());
        assertFalse(tracker.isExpired());

        // The server shortens the licence into the past: 48 hours of recovery start.
        assertTrue(tracker.updateSchedule(new Date(now - 2 * HOUR), new Date(now - HOUR)));
        assertTrue(prefs.isLicenseRecoveryMode());
        // The check uses 47 hours rather than 48, which leaves room for time that passes between
        // now and the update.
        assertTrue(prefs.getLicenseRecoveryModeExpirationDate().getTime() >= now + 47 * HOUR);
        assertFalse(tracker.isExpired());

        // Moving the recovery deadline 1 ms into the past is enough to make the tracker report
        // expired.
        prefs.setLicenseRecoveryModeExpirationUtc(new Date(now - 1));
        assertTrue(tracker.isExpired());

        // A renewal past the recovery deadline ends recovery and becomes the valid date.
        assertTrue(tracker.updateSchedule(new Date(now), new Date(now + 720 * HOUR)));
        assertFalse(prefs.isLicenseRecoveryMode());
        assertFalse(tracker.isExpired());
    }
}
