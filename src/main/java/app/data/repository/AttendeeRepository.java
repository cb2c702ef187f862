package app.data.repository;

import java.util.Arrays;

import dao.AttendeeDao;
import app.model2.Attendee;

import ua.Intrinsics;

/**
 * Wraps AttendeeDao, checking arguments before forwarding.
 */
public class AttendeeRepository {
    public final AttendeeDao attendeeDao;

    public AttendeeRepository(AttendeeDao attendeeDao) {
        Intrinsics.f(attendeeDao, "attendeeDao");
        this.attendeeDao = attendeeDao;
    }

    public void clear() {
        attendeeDao.clear();
    }

    public int getCount() {
        return attendeeDao.getCount();
    }

    public Attendee findAttendee(String id) {
        Intrinsics.f(id, "id");
        return attendeeDao.getAttendee(id);
    }

    public void insertAttendees(Attendee... attendees) {
        Intrinsics.f(attendees, "attendees");
        // The DAO receives a copy of the varargs array.
        attendeeDao.insertAttendees(Arrays.copyOf(attendees, attendees.length));
    }
}
