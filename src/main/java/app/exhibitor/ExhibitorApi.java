/*
 * Retrofit declarations for an exhibitor's device names, lead count and lead sync status within an
 * event; each method returns an unexecuted Call.
 */
package app.exhibitor;

import com.zenlavo.zenrazo.backend.services.exhibitor.model.DeviceNames;
import com.zenlavo.zenrazo.backend.services.exhibitor.model.LeadsCountResponse;
import com.zenlavo.zenrazo.backend.services.exhibitor.model.LeadsSyncStatus;

import java.io.IOException;
import java.util.List;

import api.ApiException;
import api.ServiceException;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ExhibitorApi {
    @GET("events/{eventId}/exhibitors/{exhibitorId}/device_names")
    Call<List<DeviceNames>> getDeviceNames() throws ServiceException, IOException, ApiException;

    /**
     * The two booleans are sent as the consentGiven and includeDeleted query parameters.
     */
    @GET("events/{eventId}/exhibitors/{exhibitorId}/leads_count")
    Call<LeadsCountResponse> getLeadsCount(@Query("consentGiven") boolean consent, @Query("includeDeleted") boolean includeDeleted) throws ServiceException, IOException, ApiException;

    /**
     * accessCode fills the final path segment, and the LeadsSyncStatus is serialized as the
     * request body by the configured converter.
     */
    @POST("events/{eventId}/exhibitors/{exhibitorId}/leads_sync_status/{accessCode}")
    Call<LeadsSyncStatus> postLeadsSyncStatus(@Path("accessCode") String accessCode, @Body LeadsSyncStatus leadsSyncStatus) throws ServiceException, IOException, ApiException;
}
