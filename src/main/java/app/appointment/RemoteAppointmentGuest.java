/*
 * Holds one guest of an appointment as read from JSON: name, title, company, status, attendance
 * and two removal flags. Its contact stub is the value an AppointmentActionRequest names the guest
 * by.
 */
package app.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A requestee or requester of an appointment as the server sends it.
 */
public class RemoteAppointmentGuest {

    /**
     * Identifies this guest on the appointment. The same stub is passed when accepting, declining,
     * cancelling or checking in for them.
     */
    @Expose
    @SerializedName("contactStub")
    private String mContactStub;

    @Expose
    @SerializedName("firstName")
    private String mFirstName;

    @Expose
    @SerializedName("lastName")
    private String mLastName;

    @Expose
    @SerializedName("title")
    private String mTitle;

    @Expose
    @SerializedName("company")
    private String mCompany;

    /**
     * The deleted and removed flags are read separately. Both default to false when their keys are
     * missing, so consumers must check each one.
     */
    @Expose
    @SerializedName("deleted")
    private boolean mDeleted;

    @Expose
    @SerializedName("removed")
    private boolean mRemoved;

    @Expose
    @SerializedName("status")
    private String mStatus;

    @Expose
    @SerializedName("attendance")
    private String mAttendance;

    public String getContactStub() {
        return mContactStub;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getCompany() {
        return mCompany;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    public boolean isRemoved() {
        return mRemoved;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getAttendance() {
        return mAttendance;
    }
}
