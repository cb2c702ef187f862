/*
 * Describes the lead fields an exhibitor requires: the payload supplies an optional hard-required
 * flag and an optional list of field names, and the companion object defines field-name string
 * constants.
 */
package com.zenlavo.zenrazo.backend.services

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key registrationFields maps to the property fields, and both properties are nullable,
 * so callers must allow for a missing flag or list.
 */
data class ExhibitorRequiredLeadFields(
    @Expose @SerializedName("isHardRequired")
    val isHardRequired: Boolean?,
    @Expose @SerializedName("registrationFields")
    val fields: List<String>?
) {
    /**
     * Turns the nullable flag into a plain Boolean, so null yields false and true is returned only
     * when the payload says true.
     */
    val registrationFieldsRequired: Boolean
        get() = isHardRequired ?: false

    /**
     * Declared as const, so each value is inlined at compile time wherever it is used.
     */
    companion object {
        const val REQUIRED_FIELD_FIRST_NAME = "firstName"
        const val REQUIRED_FIELD_LAST_NAME = "lastName"
        const val REQUIRED_FIELD_EMAIL = "email"
        const val REQUIRED_FIELD_TITLE = "title"
        const val REQUIRED_FIELD_COMPANY = "company"
        const val REQUIRED_FIELD_WORK_ADDRESS1 = "workAddress1"
        const val REQUIRED_FIELD_WORK_ADDRESS2 = "workAddress2"
        const val REQUIRED_FIELD_WORK_CITY = "workCity"
        const val REQUIRED_FIELD_WORK_ZIP = "workZip"
        const val REQUIRED_FIELD_WORK_STATE = "workState"
        const val REQUIRED_FIELD_WORK_COUNTRY = "workCountry"
        const val REQUIRED_FIELD_WORK_PHONE = "workPhone"
        const val REQUIRED_FIELD_MOBILE_PHONE = "mobilePhone"
        const val REQUIRED_FIELD_HOME_PHONE = "homePhone"
    }
}
