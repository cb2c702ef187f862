package app.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlavo.zenrazo.backend.services.appointment.PtMappings;

import java.util.List;

/**
 * One appointments pull: the appointments changed since the version asked for, the references of
 * their guests, and the version to ask for next time.
 */
public class AppointmentSyncResponse {
    @Expose
    @SerializedName("appointments")
    private List<RemoteAppointment> mAppointments;

    @Expose
    @SerializedName("ptMappings")
    private PtMappings mPtMappings;

    @Expose
    @SerializedName("timestamp")
    private long mTimestamp;

    public List<RemoteAppointment> getAppointments() {
        return mAppointments;
    }

    public PtMappings getPtMappings() {
        return mPtMappings;
    }

    public long getTimestamp() {
        return mTimestamp;
    }
}
