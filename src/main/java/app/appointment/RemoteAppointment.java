/*
 * Holds one appointment's fields, read from JSON under the serialized names, plus its requestee
 * and requester guest lists. Every field is filled by deserialization and read through getters.
 * Only the status can be changed afterwards. Keys missing from the JSON leave object fields null
 * and the auto-accept flag false.
 */
package app.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;

/**
 * An appointment as the server sends it; RemoteEntityMapper turns it into the local Appointment row.
 */
public class RemoteAppointment {

    @Expose
    @SerializedName("appointmentId")
    private String mAppointmentId;

    @Expose
    @SerializedName("apptEventId")
    private String mApptEventId;

    @Expose
    @SerializedName("appointmentCode")
    private String mAppointmentCode;

    @Expose
    @SerializedName("name")
    private String mName;

    @Expose
    @SerializedName("description")
    private String mDescription;

    @Expose
    @SerializedName("status")
    private String mStatus;

    @Expose
    @SerializedName("startTime")
    private Date mStartTime;

    @Expose
    @SerializedName("endTime")
    private Date mEndTime;

    @Expose
    @SerializedName("locName")
    private String mLocName;

    /**
     * Null when the appointment has no note, so callers check it before reading the note text.
     */
    @Expose
    @SerializedName("privateNote")
    private PrivateNote mPrivateNote;

    /**
     * A missing key reads as false, so absent data means guests are not auto-accepted.
     */
    @Expose
    @SerializedName("autoAcceptAttendees")
    private boolean mAutoAcceptAttendees;

    public String getAppointmentId() {
        return mAppointmentId;
    }

    public String getApptEventId() {
        return mApptEventId;
    }

    public String getAppointmentCode() {
        return mAppointmentCode;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getStatus() {
        return mStatus;
    }

    public Date getStartTime() {
        return mStartTime;
    }

    public Date getEndTime() {
        return mEndTime;
    }

    public String getLocName() {
        return mLocName;
    }

    public PrivateNote getPrivateNote() {
        return mPrivateNote;
    }

    public boolean isAutoAcceptAttendees() {
        return mAutoAcceptAttendees;
    }

    /**
     * Declared after the getters but deserialized the same way. Each list is null when its key is
     * absent, so read it with a null check.
     */
    @Expose
    @SerializedName("requestees")
    private List<RemoteAppointmentGuest> mRequestees;

    @Expose
    @SerializedName("requesters")
    private List<RemoteAppointmentGuest> mRequesters;

    /** The sync stores the status in lower case. */
    public void setStatus(String status) {
        // This is the one mutator. The value is stored as given, with no case change here.
        mStatus = status;
    }

    public List<RemoteAppointmentGuest> getRequestees() {
        return mRequestees;
    }

    public List<RemoteAppointmentGuest> getRequesters() {
        return mRequesters;
    }
}
