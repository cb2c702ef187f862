package app.appointments;

import app.zenrazo.core.OverlayCallbacks;

import app.data.dao.AppointmentDetailGuest;

import app.storage2.ResultCallback;

import okhttp3.ResponseBody;

import retrofit2.Callback;

/**
 * Combines appointment loading, saving and syncing with the request builders and overlay
 * callbacks.
 */
public interface AppointmentDataSource extends AppointmentApi, OverlayCallbacks {
    void loadAppointments(String eventId, ResultCallback<String> listener);

    void removeAppointment(String appointmentId);

    String getSessionToken();

    void clearCache();

    void saveAppointment(AppointmentDetailGuest leadAppointment, String authToken);

    /**
     * The id travels separately from the guest object.
     */
    void updateAppointment(AppointmentDetailGuest leadAppointment, String id, final String authToken);

    void syncAppointment(AppointmentDetailGuest staffGuest, String authToken);

    /**
     * Reports back through a Retrofit callback, not through ResultCallback.
     */
    void uploadAttachment(String attachmentId, String pdmRefId, String s3Url, Callback<ResponseBody> listener);
}
