/*
 * Holds one guest of one appointment as the guest queries read it back: the guest's own columns
 * plus the columns of a lead matched to it. It gives that row value semantics. The constructor
 * rejects a null appointmentId or contactStub and stores every other value as given, nulls
 * included. equals and hashCode both cover all eighteen fields, so two instances are equal, and
 * hash alike, only when every field matches. The fields are public and mutable, so changing one
 * after the object has gone into a hash-based collection changes its hash there.
 */
package app.data.dao;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentDetailGuest {
    public String appointmentId;
    public String contactStub;
    public String referenceId;
    public String referenceIdHash;
    public String firstName;
    public String lastName;
    public String title;
    public String company;
    /**
     * Compared by isStaff against the literal staff; the guest queries also filter on the column
     * this is read from.
     */
    public String type;
    public boolean deleted;
    public String status;
    public String attendance;
    public boolean creator;
    /**
     * The DAO in this package fills this from the matched lead's local_id, not from the guest row,
     * so it is null whenever no lead matched.
     */
    public String localId;
    /**
     * These three lead values are null when the guest had no lead with the same reference hash in
     * the same appointment.
     */
    public String leadAppointmentId;
    public String leadReferenceIdHash;
    public String cqqRespondent;
    /**
     * Read from a column that is NULL when no lead matched, which the DAO turns into false, so
     * false covers both an undeleted lead and no lead at all.
     */
    public boolean leadDeleted;

    /**
     * Stores the arguments as given. The detail queries pass the lead's local_id, appointment id,
     * reference hash, cqqRespondent and deleted flag as the last five arguments.
     */
    public AppointmentDetailGuest(String appointmentId, String contactStub, String referenceId, String referenceIdHash, String firstName, String lastName, String title, String company, String type, boolean deleted, String status, String attendance, boolean creator, String localId, String leadAppointmentId, String leadReferenceIdHash, String cqqRespondent, boolean leadDeleted) {
        // Only these two arguments are checked: Kotlin's Intrinsics throws, naming the parameter,
        // when either is null. hashCode relies on both staying non-null.
        Intrinsics.checkNotNullParameter(appointmentId, "appointmentId");
        Intrinsics.checkNotNullParameter(contactStub, "contactStub");

        this.appointmentId = appointmentId;
        this.contactStub = contactStub;
        this.referenceId = referenceId;
        this.referenceIdHash = referenceIdHash;
        this.firstName = firstName;
        this.lastName = lastName;
        this.title = title;
        this.company = company;
        this.type = type;
        this.deleted = deleted;
        this.status = status;
        this.attendance = attendance;
        this.creator = creator;
        this.localId = localId;
        this.leadAppointmentId = leadAppointmentId;
        this.leadReferenceIdHash = leadReferenceIdHash;
        this.cqqRespondent = cqqRespondent;
        this.leadDeleted = leadDeleted;
    }

    public final String getAppointmentId() {
        return this.appointmentId;
    }
    public final String getCompany() {
        return this.company;
    }
    public final String getCqqRespondent() {
        return this.cqqRespondent;
    }
    public final String getFirstName() {
        return this.firstName;
    }
    public final String getLastName() {
        return this.lastName;
    }
    public final String getLeadAppointmentId() {
        return this.leadAppointmentId;
    }
    public final boolean isLeadDeleted() {
        return this.leadDeleted;
    }
    public final String getLeadReferenceIdHash() {
        return this.leadReferenceIdHash;
    }
    public final String getLocalId() {
        return this.localId;
    }
    public final String getReferenceId() {
        return this.referenceId;
    }
    public final String getReferenceIdHash() {
        return this.referenceIdHash;
    }
    public final String getStatus() {
        return this.status;
    }
    public final String getTitle() {
        return this.title;
    }
    public final boolean isCreator() {
        return this.creator;
    }
    /**
     * An exact, case-sensitive match. A null type or any other spelling gives false, because
     * areEqual accepts null on either side.
     */
    public final boolean isStaff() {
        return Intrinsics.areEqual(this.type, "staff");
    }

    /**
     * Fields are compared in declaration order and the first mismatch returns false. Strings go
     * through areEqual, so two nulls count as equal, and booleans are compared with ==.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AppointmentDetailGuest)) {
            return false;
        } else {
            AppointmentDetailGuest guest = (AppointmentDetailGuest)other;
            if (!Intrinsics.areEqual(this.appointmentId, guest.appointmentId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.contactStub, guest.contactStub)) {
                return false;
            } else if (!Intrinsics.areEqual(this.referenceId, guest.referenceId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.referenceIdHash, guest.referenceIdHash)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firstName, guest.firstName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastName, guest.lastName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, guest.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.company, guest.company)) {
                return false;
            } else if (!Intrinsics.areEqual(this.type, guest.type)) {
                return false;
            } else if (this.deleted != guest.deleted) {
                return false;
            } else if (!Intrinsics.areEqual(this.status, guest.status)) {
                return false;
            } else if (!Intrinsics.areEqual(this.attendance, guest.attendance)) {
                return false;
            } else if (this.creator != guest.creator) {
                return false;
            } else if (!Intrinsics.areEqual(this.localId, guest.localId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.leadAppointmentId, guest.leadAppointmentId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.leadReferenceIdHash, guest.leadReferenceIdHash)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cqqRespondent, guest.cqqRespondent)) {
                return false;
            } else {
                return this.leadDeleted == guest.leadDeleted;
            }
        }
    }

    /**
     * appointmentId and contactStub are dereferenced directly, so this throws if either public
     * field is set to null after construction, while each nullable field adds 0 when null. The
     * chain works out to result = 31 * result + h(field) over all eighteen fields in order,
     * wrapping silently on int overflow.
     */
    @Override
    public int hashCode() {
        int result = this.appointmentId.hashCode();
        result = result * 31 + this.contactStub.hashCode();
        String value = this.referenceId;
        result = (result * 31 + (value == null ? 0 : value.hashCode())) * 31;
        value = this.referenceIdHash;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.firstName;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.lastName;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.title;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.company;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.type;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        result = (result + (this.deleted ? 1 : 0)) * 31;
        value = this.status;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.attendance;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        result = (result + (this.creator ? 1 : 0)) * 31;
        value = this.localId;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.leadAppointmentId;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.leadReferenceIdHash;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.cqqRespondent;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        // Worked example: two guests that differ only in leadDeleted hash exactly 1 apart, and two
        // that differ only in creator hash 31^5 = 28629151 apart, since five more fields follow
        // creator.
        return result + (this.leadDeleted ? 1 : 0);
    }

    /**
     * Nulls print as null. The creator field is printed under the label isCreator, while every
     * other label matches its field name.
     */
    @Override
    public String toString() {
        return "AppointmentDetailGuest(appointmentId="
                + this.appointmentId
                + ", contactStub="
                + this.contactStub
                + ", referenceId="
                + this.referenceId
                + ", referenceIdHash="
                + this.referenceIdHash
                + ", firstName="
                + this.firstName
                + ", lastName="
                + this.lastName
                + ", title="
                + this.title
                + ", company="
                + this.company
                + ", type="
                + this.type
                + ", deleted="
                + this.deleted
                + ", status="
                + this.status
                + ", attendance="
                + this.attendance
                + ", isCreator="
                + this.creator
                + ", localId="
                + this.localId
                + ", leadAppointmentId="
                + this.leadAppointmentId
                + ", leadReferenceIdHash="
                + this.leadReferenceIdHash
                + ", cqqRespondent="
                + this.cqqRespondent
                + ", leadDeleted="
                + this.leadDeleted
                + ")";
    }
}
