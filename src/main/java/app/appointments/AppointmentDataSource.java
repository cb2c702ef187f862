package app.appointments;

import app.zenrazo.core.OverlayCallbacks;

import app.data.dao.AppointmentDetailGuest;

import app.storage2.ResultCallback;

import okhttp3.ResponseBody;

import retrofit2.Callback;

/**
 * The appointment detail screens' host (AppointmentActivity): guest row actions, the user's
 * accept/decline/cancel actions, the contact stub lookup and the private note, with the request
 * builders and overlay callbacks.
 */
public interface AppointmentDataSource extends AppointmentApi, OverlayCallbacks {
    /**
     * Looks up the contact stub of the guest with this reference id hash.
     */
    void loadAppointments(String referenceIdHash, ResultCallback<String> listener);

    void showAppointmentOptions(String appointmentId);

    String getSessionToken();

    void clearCache();

    /** The "Qualify lead" button of a checked-in attendee. */
    void onQualifyLeadClicked(AppointmentDetailGuest guest, String state);

    /**
     * The "Check in" button; the id travels separately from the guest object.
     */
    void onFragmentCheckIn(AppointmentDetailGuest guest, String state, String appointmentId);

    /** A tap on an attendee's name. */
    void onAttendeeNameClicked(AppointmentDetailGuest guest, String state);

    /**
     * Sends "accept", "decline" or "cancel" for the guest named by contact stub, and reports back
     * through a Retrofit callback, not through ResultCallback.
     */
    void onAppointmentAction(String action, String appointmentId, String contactStub, Callback<ResponseBody> listener);
}
