/*
 * Gson model holding the isULCEnabled flag and a mode string that may be null.
 */
package com.zenlavo.zenrazo.backend.services

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ULCSettings(
    @SerializedName("isULCEnabled") @Expose val isULCEnabled: Boolean,
    @SerializedName("uLCMode") @Expose val ulcMode: String?,
) {

    /**
     * Known values for ulcMode; the field is a plain String, so other values are not rejected.
     */
    companion object {
        const val ULC_MODE_BADGE_ONLY = "BADGE_ONLY"
        const val ULC_MODE_API = "API"
        const val ULC_MODE_POST_EVENT_RECONCILIATION = "POST_EVENT_RECONCILIATION"
    }
}
