/*
 * A mutable value holder for one appointment: identifiers, display text, a status string, a start
 * and end time as longs, a location name, a private note and an auto-accept flag. Equality,
 * hashing and the string form all cover the same eleven fields, so two instances built from the
 * same values are equal and land in the same hash bucket. Only appointmentId is checked for null;
 * every other reference field may be null.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class Appointment {
    /**
     * The one field that must be non-null, because hashCode dereferences it without a guard; the
     * constructor enforces this, but later writes to the public field are not checked.
     */
    public String appointmentId;

    public String apptEventId;

    public String appointmentCode;

    public String name;

    public String description;

    public String status;
    /**
     * No ordering between startTime and endTime is enforced here; an end before the start is
     * stored as given.
     */
    public long startTime;
    public long endTime;

    public String locName;

    public String privateNote;
    public boolean autoAcceptAttendees;

    public Appointment(String appointmentId, String apptEventId, String appointmentCode, String name, String description, String status, long startTime, long endTime, String locName, String privateNote, boolean autoAcceptAttendees) {
        // Rejects a null appointmentId with an exception before any field is assigned.
        Intrinsics.checkNotNullParameter(appointmentId, "appointmentId");
        this.appointmentId = appointmentId;
        this.apptEventId = apptEventId;
        this.appointmentCode = appointmentCode;
        this.name = name;
        this.description = description;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
        this.locName = locName;
        this.privateNote = privateNote;
        this.autoAcceptAttendees = autoAcceptAttendees;
    }

    public final String getAppointmentId() {
        return this.appointmentId;
    }

    public final String getApptEventId() {
        return this.apptEventId;
    }

    public final String getAppointmentCode() {
        return this.appointmentCode;
    }

    public final boolean isAutoAcceptAttendees() {
        return this.autoAcceptAttendees;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final String getLocName() {
        return this.locName;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPrivateNote() {
        return this.privateNote;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * Compares fields in constructor order and returns false at the first mismatch;
     * Intrinsics.areEqual treats two nulls as equal and null versus a value as different.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Appointment)) {
            return false;
        }
        Appointment appointment = (Appointment) obj;
        if (!Intrinsics.areEqual(this.appointmentId, appointment.appointmentId)) {
            return false;
        }
        String str = this.apptEventId;
        if (!Intrinsics.areEqual(str, appointment.apptEventId)) {
            return false;
        }
        String str2 = this.appointmentCode;
        if (!Intrinsics.areEqual(str2, appointment.appointmentCode)) {
            return false;
        }
        String str3 = this.name;
        if (!Intrinsics.areEqual(str3, appointment.name)) {
            return false;
        }
        String str4 = this.description;
        if (!Intrinsics.areEqual(str4, appointment.description)) {
            return false;
        }
        String str5 = this.status;
        if (!Intrinsics.areEqual(str5, appointment.status)) {
            return false;
        }
        // The times are compared as exact longs, so values that differ by 1 make the appointments
        // unequal.
        if (this.startTime != appointment.startTime || this.endTime != appointment.endTime) {
            return false;
        }
        String str6 = this.locName;
        if (!Intrinsics.areEqual(str6, appointment.locName)) {
            return false;
        }
        String str7 = this.privateNote;
        // The private note and the auto-accept flag are compared last, and both must match.
        if (Intrinsics.areEqual(str7, appointment.privateNote)) {
            return this.autoAcceptAttendees == appointment.autoAcceptAttendees;
        }
        return false;
    }

    /**
     * Builds the usual 31-multiplier polynomial over the same fields equals uses, in the same
     * order, so equal appointments always hash alike. A null string adds 0, and a true flag adds
     * 1. Long.hashCode folds the high and low 32 bits together, so a startTime of 5 contributes 5.
     */
    public int hashCode() {
        int iHashCode = ((this.appointmentId.hashCode() * 31) + (this.apptEventId == null ? 0 : this.apptEventId.hashCode())) * 31;
        String str = this.appointmentCode;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.name;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.description;
        int iHashCode4 = (iHashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.status;
        int iHashCode5 = (((((iHashCode4 + (str4 == null ? 0 : str4.hashCode())) * 31) + Long.hashCode(this.startTime)) * 31) + Long.hashCode(this.endTime)) * 31;
        String str5 = this.locName;
        int iHashCode6 = (iHashCode5 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.privateNote;
        return ((iHashCode6 + (str6 != null ? str6.hashCode() : 0)) * 31) + (this.autoAcceptAttendees ? 1 : 0);
    }

    public String toString() {
        // Prints every field, including the private note, and shows null references as the text
        // null.
        return "Appointment(appointmentId=" + this.appointmentId + ", apptEventId=" + this.apptEventId + ", appointmentCode=" + this.appointmentCode + ", name=" + this.name + ", description=" + this.description + ", status=" + this.status + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", locName=" + this.locName + ", privateNote=" + this.privateNote + ", autoAcceptAttendees=" + this.autoAcceptAttendees + ")";
    }
}
