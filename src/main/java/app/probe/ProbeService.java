package app.probe;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Asks one pod whether it knows the e-mail address and can resend the confirmation code to it; any
 * 2xx answer means yes.
 */
public interface ProbeService {
    @GET("pt/mobile_lead_resend_code")
    Call<ResponseBody> probe(@Query("email") String email);
}
