/*
 * Holds one appointment row joined with an attendee's and a staff member's name and company, plus
 * staff and attendee counts, as a plain value object. Every field is public and mutable and is set
 * once by the constructor; getters cover only some of them. equals and hashCode compare and mix
 * every field in constructor order, and toString prints them in that same order. Changing a field
 * after an instance has been used as a map key or set member changes its hash.
 */
package app.data.dao;

import kotlin.jvm.internal.Intrinsics;

public final class LeadAppointment {
    public String appointmentCode;
    public String appointmentId;
    public String apptEventId;
    public boolean autoAcceptAttendees;
    public String description;
    /**
     * startTime and endTime are plain longs, so they can never be null and always compare by
     * value.
     */
    public long endTime;
    public String locName;
    public String name;
    public String privateNote;
    public String staffCompany;
    public String staffFirstName;
    public String staffLastName;
    public long startTime;
    public String status;
    public String attendeeFirstName;
    /**
     * staffCount is a primitive and always has a value, while staffDeclinedCount and attendeeCount
     * are Integer and may be null.
     */
    public int staffCount;
    public Integer staffDeclinedCount;
    public Integer attendeeCount;
    public String attendeeLastName;
    public String attendeeCompany;
    /**
     * Parameter order differs from the field declaration order. Arguments are matched by position,
     * so callers must follow this list, with appointmentId first and attendeeCount last. No value
     * is checked here.
     */
    public LeadAppointment(String appointmentId, String apptEventId, String appointmentCode, String name,
                           String description, String status,
                           long startTime, long endTime, String locName, String privateNote,
                           boolean autoAcceptAttendees, String attendeeFirstName, String attendeeLastName,
                           String attendeeCompany, String staffFirstName, String staffLastName,
                           String staffCompany, int staffCount, Integer staffDeclinedCount,
                           Integer attendeeCount) {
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
        this.attendeeFirstName = attendeeFirstName;
        this.attendeeLastName = attendeeLastName;
        this.attendeeCompany = attendeeCompany;
        this.staffFirstName = staffFirstName;
        this.staffLastName = staffLastName;
        this.staffCompany = staffCompany;
        this.staffCount = staffCount;
        this.staffDeclinedCount = staffDeclinedCount;
        this.attendeeCount = attendeeCount;
    }

    public final Integer getAttendeeCount() {
        return this.attendeeCount;
    }

    public final String getAppointmentId() {
        return this.appointmentId;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final String getName() {
        return this.name;
    }

    public final String getLocName() {
        return this.locName;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getStaffFirstName() {
        return this.staffFirstName;
    }

    public final String getStaffLastName() {
        return this.staffLastName;
    }

    public final String getStaffCompany() {
        return this.staffCompany;
    }

    public final String getAttendeeFirstName() {
        return this.attendeeFirstName;
    }

    public final String getAttendeeLastName() {
        return this.attendeeLastName;
    }

    public final String getAttendeeCompany() {
        return this.attendeeCompany;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference short-circuits to true before any field is compared.
        if (this == other) {
            return true;
        }
        // Also rejects null, because instanceof is false for null.
        if (!(other instanceof LeadAppointment)) {
            return false;
        }
        LeadAppointment leadAppointment = (LeadAppointment)other;
        // Intrinsics.areEqual is null-safe: two nulls are equal, and one null against a non-null
        // value is unequal. Fields are checked in order and the first difference returns false.
        if (!Intrinsics.areEqual(appointmentId, leadAppointment.appointmentId)) {
            return false;
        } else if (!Intrinsics.areEqual(apptEventId, leadAppointment.apptEventId)) {
            return false;
        } else if (!Intrinsics.areEqual(appointmentCode, leadAppointment.appointmentCode)) {
            return false;
        } else if (!Intrinsics.areEqual(name, leadAppointment.name)) {
            return false;
        } else if (!Intrinsics.areEqual(description, leadAppointment.description)) {
            return false;
        } else if (!Intrinsics.areEqual(status, leadAppointment.status)) {
            return false;
        } else if (startTime != leadAppointment.startTime) {
            return false;
        } else if (endTime != leadAppointment.endTime) {
            return false;
        } else if (!Intrinsics.areEqual(locName, leadAppointment.locName)) {
            return false;
        } else if (!Intrinsics.areEqual(privateNote, leadAppointment.privateNote)) {
            return false;
        } else if (autoAcceptAttendees != leadAppointment.autoAcceptAttendees) {
            return false;
        } else if (!Intrinsics.areEqual(attendeeFirstName, leadAppointment.attendeeFirstName)) {
            return false;
        } else if (!Intrinsics.areEqual(attendeeLastName, leadAppointment.attendeeLastName)) {
            return false;
        } else if (!Intrinsics.areEqual(attendeeCompany, leadAppointment.attendeeCompany)) {
            return false;
        } else if (!Intrinsics.areEqual(staffFirstName, leadAppointment.staffFirstName)) {
            return false;
        } else if (!Intrinsics.areEqual(staffLastName, leadAppointment.staffLastName)) {
            return false;
        } else if (!Intrinsics.areEqual(staffCompany, leadAppointment.staffCompany)) {
            return false;
        } else if (staffCount != leadAppointment.staffCount) {
            return false;
        } else if (!Intrinsics.areEqual(staffDeclinedCount, leadAppointment.staffDeclinedCount)) {
            return false;
        } else if (!Intrinsics.areEqual(attendeeCount, leadAppointment.attendeeCount)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Starts from the appointmentId hash and folds in each later field as result * 31 +
        // fieldHash, with null fields adding 0. For example, if appointmentId hashes to 2 and
        // apptEventId is null, the result after the next line is 62.
        int result = Integer.valueOf(appointmentId.hashCode());
        result = result * 31 + (apptEventId == null ? 0 : apptEventId.hashCode());
        result = result * 31 + (appointmentCode == null ? 0 : appointmentCode.hashCode());
        result = result * 31 + (name == null ? 0 : name.hashCode());
        result = result * 31 + (description == null ? 0 : description.hashCode());
        result = result * 31 + (status == null ? 0 : status.hashCode());
        // Long.hashCode folds the 64-bit value into an int as (int)(v ^ (v >>> 32)), so a
        // startTime of 1 contributes 1.
        result = result * 31 + Long.hashCode(startTime);
        result = result * 31 + Long.hashCode(endTime);
        result = result * 31 + (locName == null ? 0 : locName.hashCode());
        result = result * 31 + (privateNote == null ? 0 : privateNote.hashCode());
        // The boolean contributes 1 for true and 0 for false.
        result = result * 31 + (autoAcceptAttendees ? 1 : 0);
        result = result * 31 + (attendeeFirstName == null ? 0 : attendeeFirstName.hashCode());
        result = result * 31 + (attendeeLastName == null ? 0 : attendeeLastName.hashCode());
        result = result * 31 + (attendeeCompany == null ? 0 : attendeeCompany.hashCode());
        result = result * 31 + (staffFirstName == null ? 0 : staffFirstName.hashCode());
        result = result * 31 + (staffLastName == null ? 0 : staffLastName.hashCode());
        result = result * 31 + (staffCompany == null ? 0 : staffCompany.hashCode());
        result = result * 31 + Integer.hashCode(staffCount);
        // Null counts contribute 0 just like null strings, which keeps the hash consistent with
        // equals treating two null counts as equal.
        result = result * 31 + (staffDeclinedCount == null ? 0 : Integer.hashCode(staffDeclinedCount));
        result = result * 31 + (attendeeCount == null ? 0 : Integer.hashCode(attendeeCount));
        // Overflow in the repeated multiplications wraps around in int arithmetic, so the value is
        // still the same for equal field values.
        return result;
    }

    @Override
    public String toString() {
        // Lists every field in constructor order, including description and privateNote; a null
        // field prints as the text null.
        return "LeadAppointment(" +
                "appointmentId=" + this.appointmentId +
                ", apptEventId=" + this.apptEventId +
                ", appointmentCode=" + this.appointmentCode +
                ", name=" + this.name +
                ", description=" + this.description +
                ", status=" + this.status +
                ", startTime=" + this.startTime +
                ", endTime=" + this.endTime +
                ", locName=" + this.locName +
                ", privateNote=" + this.privateNote +
                ", autoAcceptAttendees=" + this.autoAcceptAttendees +
                ", attendeeFirstName=" + this.attendeeFirstName +
                ", attendeeLastName=" + this.attendeeLastName +
                ", attendeeCompany=" + this.attendeeCompany +
                ", staffFirstName=" + this.staffFirstName +
                ", staffLastName=" + this.staffLastName +
                ", staffCompany=" + this.staffCompany +
                ", staffCount=" + this.staffCount +
                ", staffDeclinedCount=" + this.staffDeclinedCount +
                ", attendeeCount=" + this.attendeeCount +
                ")";
    }
}
