package api;

import com.zenlavo.zenrazo.backend.services.DeviceConfiguration;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The device configuration of an exhibitor (licence, survey, required fields, ULC, business cards)
 * and, on the cached client, its document catalogue.
 */
public interface LeadCaptureService {
    @GET("device_configuration/{environment}/events/{eventId}/exhibitors/{exhibitorId}")
    Call<DeviceConfiguration> getDeviceConfiguration(@Path("environment") String environment, @Path("eventId") String eventId,
                                                     @Path("exhibitorId") String exhibitorId);

    @GET("device_configuration/{environment}/accounts/{accountId}/events/{eventId}/exhibitors/{exhibitorId}/documents")
    Call<CachedDeviceConfigResponse> getDeviceConfigResponse(@Path("environment") String environment, @Path("eventId") String eventId,
                                                             @Path("exhibitorId") String exhibitorId, @Path("accountId") String accountId);
}
