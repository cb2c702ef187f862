/*
 * Holds the soft and hard minimum Android versions and an upgrade link, each read from the JSON
 * key named in its @SerializedName.
 */
package com.zenlavo.zenrazo.backend.services

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AndroidSupportedVersion(
    @Expose @SerializedName("minVersionSoft") val minVersionSoft: String,
    @Expose @SerializedName("minVersionHard") val minVersionHard: String,
    @Expose @SerializedName("minVersionUpgradeUrl") val minVersionUpgradeUrl: String
)
