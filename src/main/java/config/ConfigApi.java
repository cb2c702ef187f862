package config;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The exhibitor's configuration fields (Filestack credentials, ticket encryption settings). The
 * event and exhibitor segments are filled by AuthHeaderInterceptor.
 */
public interface ConfigApi {
    @GET("events/{eventId}/exhibitors/{exhibitorId}/config_fields")
    Call<List<FieldEntry>> getConfigFields(@Query("environment") String environment);
}
