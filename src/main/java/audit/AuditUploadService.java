package audit;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Uploads an audit report (a CSV file) for an event and account.
 */
public interface AuditUploadService {
    @Multipart
    @POST("audit/{environment}/events/{eventId}/accounts/{accountId}/reports")
    Call<ResponseBody> upload(@Path("environment") String environment, @Path("eventId") String eventId,
                              @Path("accountId") String accountId, @Part MultipartBody.Part file);
}
