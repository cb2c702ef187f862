/*
 * Gson data holder for two JSON booleans: whether a qualification survey is required and whether
 * it can be cancelled.
 */
package com.zenlavo.zenrazo.backend.services

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QualificationSurvey(
    @SerializedName("requireQualificationSurvey") @Expose val requireSurvey: Boolean,
    @SerializedName("includeAbilityToCancelSurvey") @Expose val cancelSurvey: Boolean,
)
