/*
 * A mutable value holder for one guest of an appointment, joined to it by the appointmentId
 * string. It holds a contact stub, a reference id and a separate reference-id hash, name, title
 * and company text, a type, status and attendance strings, and deleted and creator flags. The
 * class stores the hash as given and never derives it from referenceId. Equality, hashing and
 * toString cover all thirteen fields, so a guest marked deleted is never equal to the same guest
 * with the flag cleared.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentGuest {
    /**
     * Required non-null, like contactStub; both are hashed without null guards.
     */
    public String appointmentId;
    public String attendance;

    public String company;
    public String contactStub;
    /**
     * True and false are kept as given; nothing here stops several guests of one appointment from
     * all having creator set.
     */
    public boolean creator;
    /**
     * The flag is only stored and compared; this class filters nothing out by it.
     */
    public boolean deleted;

    public String firstName;

    public String lastName;

    public String referenceId;

    public String referenceIdHash;

    public String status;

    public String title;

    public String type;

    public AppointmentGuest(String appointmentId, String contactStub, String referenceId, String referenceIdHash, String firstName, String lastName, String title, String company, String type, boolean deleted, String status, String attendance, boolean creator) {
        // Both required parameters are checked before any assignment, so a null in either throws
        // and leaves no partial object.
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
    }

    public final String getAppointmentId() {
        return this.appointmentId;
    }

    public final String getAttendance() {
        return this.attendance;
    }

    public final String getCompany() {
        return this.company;
    }

    public final String getContactStub() {
        return this.contactStub;
    }

    public final boolean isCreator() {
        return this.creator;
    }

    public final boolean isDeleted() {
        return this.deleted;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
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

    public final String getType() {
        return this.type;
    }

    /**
     * Checks each field in constructor order and stops at the first difference; nullable strings
     * go through Intrinsics.areEqual, where null equals only null.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppointmentGuest)) {
            return false;
        }
        AppointmentGuest appointmentGuest = (AppointmentGuest) obj;
        if (!Intrinsics.areEqual(this.appointmentId, appointmentGuest.appointmentId)) {
            return false;
        }
        String str = this.contactStub;
        if (!Intrinsics.areEqual(str, appointmentGuest.contactStub)) {
            return false;
        }
        String str2 = this.referenceId;
        if (!Intrinsics.areEqual(str2, appointmentGuest.referenceId)) {
            return false;
        }
        String str3 = this.referenceIdHash;
        if (!Intrinsics.areEqual(str3, appointmentGuest.referenceIdHash)) {
            return false;
        }
        String str4 = this.firstName;
        if (!Intrinsics.areEqual(str4, appointmentGuest.firstName)) {
            return false;
        }
        String str5 = this.lastName;
        if (!Intrinsics.areEqual(str5, appointmentGuest.lastName)) {
            return false;
        }
        String str6 = this.title;
        if (!Intrinsics.areEqual(str6, appointmentGuest.title)) {
            return false;
        }
        String str7 = this.company;
        if (!Intrinsics.areEqual(str7, appointmentGuest.company)) {
            return false;
        }
        String str8 = this.type;
        if (!Intrinsics.areEqual(str8, appointmentGuest.type)) {
            return false;
        }
        // The flags are compared directly. For example, two guests that match everywhere except
        // deleted are unequal, so both can sit in the same set.
        if (this.deleted != appointmentGuest.deleted) {
            return false;
        }
        String str9 = this.status;
        if (!Intrinsics.areEqual(str9, appointmentGuest.status)) {
            return false;
        }
        String str10 = this.attendance;
        // Attendance and creator are checked last, and both must match for a true result.
        if (Intrinsics.areEqual(str10, appointmentGuest.attendance)) {
            return this.creator == appointmentGuest.creator;
        }
        return false;
    }

    /**
     * Uses the same fields in the same order as equals, so equal guests hash alike. The two
     * required strings are hashed directly, and each nullable string adds 0 when null.
     */
    public int hashCode() {
        int iHashCode = ((this.appointmentId.hashCode() * 31) + this.contactStub.hashCode()) * 31;
        String str = this.referenceId;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.referenceIdHash;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.firstName;
        int iHashCode4 = (iHashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.lastName;
        int iHashCode5 = (iHashCode4 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.title;
        int iHashCode6 = (iHashCode5 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.company;
        int iHashCode7 = (iHashCode6 + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.type;
        int iHashCode8 = (iHashCode7 + (str7 == null ? 0 : str7.hashCode())) * 31;
        // A flag adds 1 when true and 0 when false before the next multiply by 31.
        int iHashCode9 = (iHashCode8 + (this.deleted ? 1 : 0)) * 31;
        String str8 = this.status;
        int iHashCode10 = (iHashCode9 + (str8 == null ? 0 : str8.hashCode())) * 31;
        String str9 = this.attendance;
        int iHashCode11 = (iHashCode10 + (str9 != null ? str9.hashCode() : 0)) * 31;
        return iHashCode11 + (this.creator ? 1 : 0);
    }

    public String toString() {
        // Lists all thirteen fields, with null references shown as null.
        return "AppointmentGuest(appointmentId=" + this.appointmentId + ", contactStub=" + this.contactStub + ", referenceId=" + this.referenceId + ", referenceIdHash=" + this.referenceIdHash + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", title=" + this.title + ", company=" + this.company + ", type=" + this.type + ", deleted=" + this.deleted + ", status=" + this.status + ", attendance=" + this.attendance + ", creator=" + this.creator + ")";
    }
}
