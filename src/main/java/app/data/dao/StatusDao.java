/*
 * Declares insertion, full clearing, lookup by badge id and counting of stored Attendee records.
 */
package app.data.dao;

import app.model2.Attendee;

public interface StatusDao {

    void insertStatuses(Attendee... statuses);

    void clear();

    Attendee getStatus(String badgeId);

    int getCount();
}
