package appointments;

import app.appointment.AppointmentActionRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Accepts, declines or cancels an appointment, or checks a guest in.
 */
public interface AppointmentActionApi {
    @POST("events/{eventId}/exhibitors/{exhibitorId}/appointment_actions")
    Call<ResponseBody> postAction(@Body AppointmentActionRequest request);
}
