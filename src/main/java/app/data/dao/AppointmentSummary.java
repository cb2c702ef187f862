/*
 * Holds one appointment summary as read from the database: its id, start and end instants,
 * location, status and name, attendee, staff and host names, attendee and staff counts, the
 * viewer's own guest status and a nullable creator flag. AppointmentSummaryDaoImpl.getSummary
 * fills it through the constructor from the first row of a cursor, turning missing columns into
 * null or zero. Every field is public and is also exposed through a getter. equals, hashCode and
 * toString each cover all 22 fields in the same order and treat nulls as ordinary values, so two
 * summaries with nulls in the same places compare equal.
 */
package app.data.dao;

import kotlin.jvm.internal.Intrinsics;

public class AppointmentSummary {

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getLocName() {
        return locName;
    }

    public String getStatus() {
        return status;
    }

    public String getAppointmentName() {
        return appointmentName;
    }

    public String getCompany() {
        return company;
    }

    public String getAttendeeFirstName() {
        return attendeeFirstName;
    }

    public String getAttendeeLastName() {
        return attendeeLastName;
    }

    public int getAttendeeCount() {
        return attendeeCount;
    }

    public int getAttendeeDeclinedCount() {
        return attendeeDeclinedCount;
    }

    public int getAttendeePendingCount() {
        return attendeePendingCount;
    }

    public String getSelfAppointmentStatus() {
        return selfAppointmentStatus;
    }

    public String getStaffFirstName() {
        return staffFirstName;
    }

    public String getStaffLastName() {
        return staffLastName;
    }

    public int getStaffCount() {
        return staffCount;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public int getDeclinedCount() {
        return declinedCount;
    }

    public String getHostLastName() {
        return hostLastName;
    }

    public String getHostFirstName() {
        return hostFirstName;
    }

    public String getHostCompany() {
        return hostCompany;
    }

    public String appointmentId;
    /**
     * Milliseconds since the Unix epoch. The summary queries divide start_time by 1000 before
     * applying SQLite's 'unixepoch' modifier, and the upcoming-window filters treat end_time the
     * same way.
     */
    public long startTime;
    public long endTime;
    public String locName;
    public String status;
    public String appointmentName;
    public String company;
    public String attendeeFirstName;
    public String attendeeLastName;
    public String hostFirstName;
    public String hostLastName;
    public String hostCompany;
    /**
     * Attendee counts arrive through IFNULL(..., 0), so an appointment with no attendee
     * guest_summary row reads 0 here, never null.
     */
    public int attendeeCount;
    public int attendeeDeclinedCount;
    public int attendeePendingCount;
    /**
     * Filled from the my_status column, which is the status of the joined appointment_guests row
     * for the queried reference hash. It stays null when that join found no row or when the query
     * has no such column.
     */
    public String selfAppointmentStatus;
    public String staffFirstName;
    public String staffLastName;
    /**
     * staffCount, pendingCount and declinedCount all hold staff figures. pending_count and
     * staff_declined_count come from the staff_guests join, not from attendees.
     */
    public int staffCount;
    public int pendingCount;
    public int declinedCount;

    public Boolean getCreator() {
        return creator;
    }

    /**
     * Has three states: null when the creator column is absent or SQL NULL, true for any nonzero
     * stored integer, and false for 0.
     */
    public Boolean creator;

    /**
     * The parameter order differs from the field order. Attendee names come before company, the
     * attendee counts run count, pending, declined, and appointmentName and creator follow the
     * staff counts. Callers pass arguments by position, so swapping two neighbours of the same
     * type, such as the pending and declined ints, still compiles and puts the values in the wrong
     * fields.
     */
    public AppointmentSummary(String appointmentId, long startTime, long endTime, String locName, String status, String attendeeFirstName, String attendeeLastName, String company, int attendeeCount, int attendeePendingCount, int attendeeDeclinedCount, String selfAppointmentStatus, String staffFirstName, String staffLastName, int staffCount, int pendingCount, int declinedCount, String appointmentName, Boolean creator, String hostFirstName, String hostLastName, String hostCompany) {
        this.appointmentId = appointmentId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.locName = locName;
        this.status = status;
        this.attendeeFirstName = attendeeFirstName;
        this.attendeeLastName = attendeeLastName;
        this.company = company;

        this.attendeeCount = attendeeCount;
        this.attendeePendingCount = attendeePendingCount;
        this.attendeeDeclinedCount = attendeeDeclinedCount;

        this.selfAppointmentStatus = selfAppointmentStatus;

        this.staffFirstName = staffFirstName;
        this.staffLastName = staffLastName;
        this.staffCount = staffCount;
        this.pendingCount = pendingCount;
        this.declinedCount = declinedCount;

        this.appointmentName = appointmentName;

        this.creator = creator;

        this.hostFirstName = hostFirstName;
        this.hostLastName = hostLastName;
        this.hostCompany = hostCompany;
    }

    /**
     * Intrinsics.areEqual is Kotlin's null-tolerant equality: two nulls are equal, and otherwise
     * the first value's equals decides, so a null name and a non-null name differ. Primitive longs
     * and ints compare with ==. The && chain stops at the first field that differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppointmentSummary)) {
            return false;
        }
        AppointmentSummary other = (AppointmentSummary) o;
        return Intrinsics.areEqual(this.getAppointmentId(), other.getAppointmentId())
                && this.getStartTime() == other.getStartTime()
                && this.getEndTime() == other.getEndTime()
                && Intrinsics.areEqual(this.getLocName(), other.getLocName())
                && Intrinsics.areEqual(this.getStatus(), other.getStatus())
                && Intrinsics.areEqual(this.getAttendeeFirstName(), other.getAttendeeFirstName())
                && Intrinsics.areEqual(this.getAttendeeLastName(), other.getAttendeeLastName())
                && Intrinsics.areEqual(this.getCompany(), other.getCompany())
                && this.getAttendeeCount() == other.getAttendeeCount()
                && this.getAttendeePendingCount() == other.getAttendeePendingCount()
                && this.getAttendeeDeclinedCount() == other.getAttendeeDeclinedCount()
                && Intrinsics.areEqual(this.getSelfAppointmentStatus(), other.getSelfAppointmentStatus())
                && Intrinsics.areEqual(this.getStaffFirstName(), other.getStaffFirstName())
                && Intrinsics.areEqual(this.getStaffLastName(), other.getStaffLastName())
                && this.getStaffCount() == other.getStaffCount()
                && this.getPendingCount() == other.getPendingCount()
                && this.getDeclinedCount() == other.getDeclinedCount()
                && Intrinsics.areEqual(this.getAppointmentName(), other.getAppointmentName())
                && Intrinsics.areEqual(this.getCreator(), other.getCreator())
                && Intrinsics.areEqual(this.getHostFirstName(), other.getHostFirstName())
                && Intrinsics.areEqual(this.getHostLastName(), other.getHostLastName())
                && Intrinsics.areEqual(this.getHostCompany(), other.getHostCompany());
    }

    /**
     * Folds every field into result by multiplying by 31 and adding the next field's hash, in the
     * same order that equals compares them, so equal summaries get equal hashes. Null references
     * add 0. Long.hashCode(v) is (int)(v ^ (v >>> 32)). For example, an id hashing to 7 and a
     * startTime of 1000 give 7*31 + 1000 = 1217 after the second step. Overflow wraps as int
     * arithmetic does.
     */
    @Override
    public int hashCode() {
        int result = this.getAppointmentId() == null ? 0 : this.getAppointmentId().hashCode();
        result = result * 31 + Long.hashCode(this.getStartTime());
        result = result * 31 + Long.hashCode(this.getEndTime());
        result = result * 31 + (this.getLocName() == null ? 0 : this.getLocName().hashCode());
        result = result * 31 + (this.getStatus() == null ? 0 : this.getStatus().hashCode());
        result = result * 31 + (this.getAttendeeFirstName() == null ? 0 : this.getAttendeeFirstName().hashCode());
        result = result * 31 + (this.getAttendeeLastName() == null ? 0 : this.getAttendeeLastName().hashCode());
        result = result * 31 + (this.getCompany() == null ? 0 : this.getCompany().hashCode());
        result = result * 31 + Integer.hashCode(this.getAttendeeCount());
        result = result * 31 + Integer.hashCode(this.getAttendeePendingCount());
        result = result * 31 + Integer.hashCode(this.getAttendeeDeclinedCount());
        result = result * 31 + (this.getSelfAppointmentStatus() == null ? 0 : this.getSelfAppointmentStatus().hashCode());
        result = result * 31 + (this.getStaffFirstName() == null ? 0 : this.getStaffFirstName().hashCode());
        result = result * 31 + (this.getStaffLastName() == null ? 0 : this.getStaffLastName().hashCode());
        result = result * 31 + Integer.hashCode(this.getStaffCount());
        result = result * 31 + Integer.hashCode(this.getPendingCount());
        result = result * 31 + Integer.hashCode(this.getDeclinedCount());
        result = result * 31 + (this.getAppointmentName() == null ? 0 : this.getAppointmentName().hashCode());
        result = result * 31 + (this.getCreator() == null ? 0 : this.getCreator().hashCode());
        result = result * 31 + (this.getHostFirstName() == null ? 0 : this.getHostFirstName().hashCode());
        result = result * 31 + (this.getHostLastName() == null ? 0 : this.getHostLastName().hashCode());
        result = result * 31 + (this.getHostCompany() == null ? 0 : this.getHostCompany().hashCode());
        return result;
    }

    /**
     * String concatenation prints null references as "null", so a missing name shows as name=null,
     * and the Boolean creator prints as true, false or null.
     */
    @Override
    public String toString() {
        return "AppointmentSummary(appointmentId=" + this.getAppointmentId() + ", startTime=" + this.getStartTime() + ", endTime=" + this.getEndTime() + ", locName=" + this.getLocName() + ", status=" + this.getStatus() + ", attendeeFirstName=" + this.getAttendeeFirstName() + ", attendeeLastName=" + this.getAttendeeLastName() + ", company=" + this.getCompany() + ", attendeeCount=" + this.getAttendeeCount() + ", attendeePendingCount=" + this.getAttendeePendingCount() + ", attendeeDeclinedCount=" + this.getAttendeeDeclinedCount() + ", selfAppointmentStatus=" + this.getSelfAppointmentStatus() + ", staffFirstName=" + this.getStaffFirstName() + ", staffLastName=" + this.getStaffLastName() + ", staffCount=" + this.getStaffCount() + ", pendingCount=" + this.getPendingCount() + ", declinedCount=" + this.getDeclinedCount() + ", appointmentName=" + this.getAppointmentName() + ", creator=" + this.getCreator() + ", hostFirstName=" + this.getHostFirstName() + ", hostLastName=" + this.getHostLastName() + ", hostCompany=" + this.getHostCompany() + ")";
    }
}
