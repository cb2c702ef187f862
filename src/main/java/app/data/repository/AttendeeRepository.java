/*
 * Stores attendees through a DAO whose methods are named for statuses: findAttendee maps to
 * getStatus, and insertAttendees maps to insertStatuses.
 */
package app.data.repository;

import java.util.Arrays;

import app.data.dao.StatusDao;
import app.model2.Attendee;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps StatusDao (the encrypted attendees), checking arguments before forwarding.
 */
public class AttendeeRepository {
    /**
     * Typed as StatusDao but named attendeeDao; every method here goes through it.
     */
    public final StatusDao attendeeDao;

    public AttendeeRepository(StatusDao attendeeDao) {
        Intrinsics.checkNotNullParameter(attendeeDao, "attendeeDao");
        this.attendeeDao = attendeeDao;
    }

    public void clear() {
        attendeeDao.clear();
    }

    /**
     * The count comes straight from the DAO, with no filtering here.
     */
    public int getCount() {
        return attendeeDao.getCount();
    }

    public Attendee findAttendee(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return attendeeDao.getStatus(id);
    }

    public void insertAttendees(Attendee... attendees) {
        Intrinsics.checkNotNullParameter(attendees, "attendees");
        // The DAO gets a copy of the varargs array.
        attendeeDao.insertStatuses(Arrays.copyOf(attendees, attendees.length));
    }
}
