package app.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An action on an appointment ("accept", "decline", "cancel", "checkin") for one guest, named by
 * contact stub.
 */
public class AppointmentActionRequest {
    @Expose
    @SerializedName("action")
    private final String mAction;

    @Expose
    @SerializedName("appointmentId")
    private final String mAppointmentId;

    @Expose
    @SerializedName("contactStub")
    private final String mContactStub;

    public AppointmentActionRequest(String action, String appointmentId, String contactStub) {
        mAction = action;
        mAppointmentId = appointmentId;
        mContactStub = contactStub;
    }
}
