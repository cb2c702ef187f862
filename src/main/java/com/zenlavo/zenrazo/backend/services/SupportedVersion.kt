/*
 * Gson model that reads the JSON field androidSupportedVersion into an AndroidSupportedVersion
 * object.
 */
package com.zenlavo.zenrazo.backend.services

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SupportedVersion(
    @SerializedName("androidSupportedVersion") @Expose val androidSupportedVersion: AndroidSupportedVersion
)
