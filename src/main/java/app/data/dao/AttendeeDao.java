package app.data.dao;

import app.model2.SecureSharedPreference;

import java.util.List;

/**
 * Queries return lists, so one reference id hash can match several attendee records.
 */
public interface AttendeeDao {
    List<SecureSharedPreference> findByReferenceId(String referenceIdHash);

    List<SecureSharedPreference> findAttendees(final String q,
                                               final String... params);

    void insertAttendees(SecureSharedPreference... attendee);

    void updateAttendees(SecureSharedPreference... attendee);

    void deleteAllAttendees();
}
