/*
 * Retrofit declaration of the call that fetches an exhibitor's appointments for an event as an
 * AppointmentSyncResponse.
 */
package com.zenlavo.zenrazo.backend.services.appointment;

import java.io.IOException;

import api.ApiException;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import app.appointment.AppointmentSyncResponse;

public interface AppointmentApi {

    /**
     * Retrofit leaves a null start out of the query string.
     */
    @GET("events/{eventId}/exhibitors/{exhibitorId}/appointments")
    Call<AppointmentSyncResponse> getAppointments(@Query("start") Long start, @Query("isUniversalAppointment") boolean isUniversalEnabled) throws IOException, ApiException;

}
