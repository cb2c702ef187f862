/*
 * Retrofit declarations for loading an event's attendee tickets: one posts a chunk of ids and gets
 * encrypted tickets back, the other asks which tickets were updated from a start value.
 */
package com.zenlavo.zenrazo.backend.services.attendee;

import com.zenlavo.zenrazo.backend.services.common.model.FetchResults;
import com.zenlavo.zenrazo.backend.services.common.model.IdRequestChunk;
import com.zenlavo.zenrazo.backend.services.common.model.UpdatedValuesResponse;

import java.io.IOException;

import api.ApiException;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import attendee.Attendee;

public interface AttendeeApi {

    @POST("events/{eventId}/tickets_encrypted")
    Call<FetchResults<Attendee>> fetchEncryptedTickets(@Body IdRequestChunk requestChunk) throws IOException, ApiException;

    /**
     * Retrofit omits a null start from the query.
     */
    @GET("events/{eventId}/tickets_updated")
    Call<UpdatedValuesResponse> fetchUpdatedTickets(@Query("start") Long start) throws IOException, ApiException;

}
