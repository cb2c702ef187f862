/*
 * Stores, reads and deletes SecureSharedPreference entries by forwarding each call to the injected
 * AttendeeDao, copying any varargs array before passing it on. Nothing here chooses a thread, so
 * each call runs on the caller's thread.
 */
package app.data.repository;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

import app.data.dao.AttendeeDao;

import app.model2.SecureSharedPreference;

/**
 * Persistence operations for {@link SecureSharedPreference} entries via {@link AttendeeDao}.
 */
public final class SecurePreferencesRepository {

    public final AttendeeDao secureDao;

    public SecurePreferencesRepository(@NonNull AttendeeDao secureSharedPreferenceDao) {
        secureDao = secureSharedPreferenceDao;
    }

    public final void saveSecurePreferences(
            @NonNull SecureSharedPreference... secureSharedPreferences) {
        secureDao.insert(
                Arrays.copyOf(secureSharedPreferences, secureSharedPreferences.length));
    }

    public final void clearSecurePreferences() {
        secureDao.deleteAllAttendees();
    }

    public final List<SecureSharedPreference> getSecurePreferences(
            @NonNull String name) {
        return secureDao.findByReferenceId(name);
    }

    /**
     * Narrows the rows for one preference name to the given keys. The copied key array goes to the
     * DAO as is, even when it is empty.
     */
    public final List<SecureSharedPreference> getSecurePreferencesByKey(
            @NonNull String name, @NonNull String... key) {
        return secureDao.getByPrefNameAndKeys(name, Arrays.copyOf(key, key.length));
    }

    public final void deleteSecurePreferences(
            @NonNull SecureSharedPreference... secureSharedPreferences) {
        secureDao.delete(
                Arrays.copyOf(secureSharedPreferences, secureSharedPreferences.length));
    }
}
