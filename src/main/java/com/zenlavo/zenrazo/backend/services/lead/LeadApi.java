package com.zenlavo.zenrazo.backend.services.lead;

import api.ApiException;
import com.zenlavo.zenrazo.backend.services.common.model.FetchResults;
import com.zenlavo.zenrazo.backend.services.common.model.IdRequestChunk;
import com.zenlavo.zenrazo.backend.services.common.model.UpdatedValuesResponse;
import model.LeadBulkResult;
import model.RemoteLead;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method returns an unexecuted Retrofit Call; nothing is sent until the Call is executed or
 * enqueued.
 */
public interface LeadApi {

    /**
     * Uploads leads to the server in bulk.
     * @param leads the leads to upload.
     */
    @POST("events/{eventId}/exhibitors/{exhibitorId}/leads_bulk")
    Call<LeadBulkResult> uploadLeads(@Body
                                     final List<RemoteLead> leads) throws IOException, ApiException;

    /**
     * Looks up leads on the server for the given chunk of ids.
     * @param request the ids to look up.
     * @return the matching remote leads.
     */
    @POST("events/{eventId}/exhibitors/{exhibitorId}/leads_lookup")
    Call<FetchResults<RemoteLead>> lookupLeads(@Body
                                               final IdRequestChunk request) throws IOException, ApiException;

    /**
     * Fetches the leads updated since the given start timestamp.
     * @param start timestamp to search from.
     * @return the updated values.
     */
    @GET("events/{eventId}/exhibitors/{exhibitorId}/leads_updated")
    Call<UpdatedValuesResponse> fetchUpdatedLeads(@Query("start")
                                                  final Long start) throws
            IOException, ApiException;


}
