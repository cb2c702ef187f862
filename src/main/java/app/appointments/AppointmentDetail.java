/*
 * Holds one appointment together with three lists of guests: attendees, staff and hosts. The
 * fields are final, but the lists are stored as given, not copied. The constructor rejects null
 * lists through Kotlin's parameter checks and accepts a null appointment. equals, hashCode and
 * toString follow data-class rules over all four fields.
 */
package app.appointments;

import java.util.List;

import app.data.dao.AppointmentDetailGuest;

import app.model2.Appointment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bean that contains the appointment, attendees, staff and hosts
 */
public final class AppointmentDetail {
    public final Appointment appointment;
    public final List<AppointmentDetailGuest> attendees;
    public final List<AppointmentDetailGuest> staff;
    public final List<AppointmentDetailGuest> host;

    public AppointmentDetail(Appointment appointment, List<AppointmentDetailGuest> attendees, List<AppointmentDetailGuest> staff,
                             List<AppointmentDetailGuest> host) {
        // Each null list throws an exception that names the parameter. The appointment is not
        // checked, so it may be null.
        Intrinsics.checkNotNullParameter(attendees, "attendees");
        Intrinsics.checkNotNullParameter(staff, "staff");
        Intrinsics.checkNotNullParameter(host, "host");
        this.appointment = appointment;
        this.attendees = attendees;
        this.staff = staff;
        this.host = host;
    }

    public final Appointment getAppointment() {
        return this.appointment;
    }

    public final List<AppointmentDetailGuest> getAttendees() {
        return this.attendees;
    }

    public final List<AppointmentDetailGuest> getHost() {
        return this.host;
    }

    public final List<AppointmentDetailGuest> getStaff() {
        return this.staff;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AppointmentDetail)) {
            return false;
        }
        AppointmentDetail appointmentDetail = (AppointmentDetail) object;
        // Intrinsics.areEqual treats two nulls as equal, which only matters for the appointment,
        // the one field that may be null. The lists compare by their own equals, so both the order
        // and the content of guests count.
        if (!Intrinsics.areEqual(this.appointment, appointmentDetail.appointment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attendees, appointmentDetail.attendees)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.staff, appointmentDetail.staff)) {
            return false;
        }
        return Intrinsics.areEqual(this.host, appointmentDetail.host);
    }

    @Override
    public int hashCode() {
        // Folds the four fields with a 31 multiplier in declaration order, using 0 for a null
        // appointment. For example, with appointment hash 0 and list hashes a, s and h, the result
        // is ((0*31 + a)*31 + s)*31 + h, and any int overflow wraps.
        Appointment appointment = this.appointment;
        return ((((((appointment == null ? 0 : appointment.hashCode()) * 31) + this.attendees.hashCode()) * 31) + this.staff.hashCode()) * 31) + this.host.hashCode();
    }

    @Override
    public String toString() {
        return "AppointmentDetail(appointment=" + this.appointment + ", attendees=" + this.attendees + ", staff=" + this.staff + ", host=" + this.host + ")";
    }
}
