package app.data.dao;

import app.model2.SecureSharedPreference;

import java.util.List;

/**
 * The secure shared preference rows (despite the name). findByReferenceId takes a preference name
 * and returns all of its entries.
 */
public interface AttendeeDao {
    List<SecureSharedPreference> findByReferenceId(String referenceIdHash);

    List<SecureSharedPreference> getByPrefNameAndKeys(final String prefName,
                                                      final String... keys);

    void insert(SecureSharedPreference... securePrefs);

    void delete(SecureSharedPreference... securePrefs);

    void deleteAllAttendees();
}
