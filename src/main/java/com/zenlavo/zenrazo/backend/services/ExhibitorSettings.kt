/*
 * Holds an exhibitor's event and exhibitor identifiers, its qualification survey, optional
 * required-lead-field rules and a veltazo flag, and is nested inside DeviceConfiguration.
 */
package com.zenlavo.zenrazo.backend.services

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key exhibitorRequiredLeadFields maps to requiredLeadFields, which is null when no rules
 * are supplied.
 */
data class ExhibitorSettings(
    @Expose @SerializedName("eventId")
    val eventId: String,
    @Expose @SerializedName("exhibitorId")
    val exhibitorId: String,
    @Expose @SerializedName("qualificationSurvey")
    val qualificationSurvey: QualificationSurvey,
    @Expose @SerializedName("exhibitorRequiredLeadFields")
    val requiredLeadFields: ExhibitorRequiredLeadFields?,
    @Expose @SerializedName("veltazoEnabled")
    val veltazoEnabled: Boolean
)
