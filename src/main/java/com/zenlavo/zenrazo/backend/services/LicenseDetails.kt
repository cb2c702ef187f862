/*
 * Holds the license expiration as a Long and an expired flag; both are nullable, so either may be
 * missing.
 */
package com.zenlavo.zenrazo.backend.services

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LicenseDetails(
    @Expose @SerializedName("licenseExpirationUTC")
    val licenseExpirationUTC: Long?,
    @Expose @SerializedName("licenseExpired")
    val licenseExpired: Boolean?
)
