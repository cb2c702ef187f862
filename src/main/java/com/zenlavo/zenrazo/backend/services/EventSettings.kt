/*
 * Carries a boolean event flag and the event end date, each read from the JSON key named in its
 * @SerializedName.
 */
package com.zenlavo.zenrazo.backend.services

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class EventSettings(
    @Expose @SerializedName("isBCSEnabled")
    val isBCSEnabled: Boolean,
    @Expose @SerializedName("eventEndDate")
    val eventEndDate: Date
)
