/*
 * Retrofit interface that POSTs a BadgeCall as the request body to an event's single_fetch path,
 * expecting a RegistrantResponse back.
 */
package com.zenlavo.zenrazo.backend.services.ulc;

import java.io.IOException;

import api.ApiException;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SingleFetchService {
    @POST("events/{eventId}/single_fetch")
    Call<RegistrantResponse> singleFetch(@Body BadgeCall badgeCall) throws IOException, ApiException;
}
