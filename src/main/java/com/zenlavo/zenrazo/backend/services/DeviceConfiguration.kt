/*
 * Groups one device's configuration as nested types. Exhibitor settings and supported version are
 * non-nullable, while the integration context, event, license and ULC settings are nullable, so
 * callers must handle null for each of those four.
 */
package com.zenlavo.zenrazo.backend.services

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class DeviceConfiguration(
    @Expose @SerializedName("exhibitorSettings")
    val exhibitorSettings: ExhibitorSettings,
    @Expose @SerializedName("supportedVersion")
    val supportedVersion: SupportedVersion,
    @Expose @SerializedName("uLCClientIntegrationContext")
    val ulcClientIntegrationContext: ApiResponse?,
    @Expose @SerializedName("eventSettings")
    val eventSettings: EventSettings?,
    @Expose @SerializedName("licenseDetails")
    val licenseDetails: LicenseDetails?,
    @Expose @SerializedName("uLCSettings")
    val ulcSettings: ULCSettings?
)
