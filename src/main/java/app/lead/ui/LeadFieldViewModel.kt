/*
 * Holds one field of a lead form: its label, displayed value, validation error and flags, each
 * exposed as LiveData. For country and state fields it swaps a stored code for the matching
 * config's canon name. Checking is handed to an optional FieldFilter.
 */
package app.lead.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.data.CountryConfig
import app.data.StateConfig
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.google.gson.Gson

data class LeadFieldViewModel(
        val context: Context,
        val label: String,
        var initialValue: String?,
        val fieldName: String,
        val initialValidationErrLabel: String? = null,
        val validationRunnable: FieldFilter? = null,
        val requiredFieldLabel: String? = null,
        val inputType: Int,
        val gson: Gson,
) : BaseViewModel() {
    val countries: List<CountryConfig> = CalroNiaApp.getInstance().countriesConfig
    val states: List<StateConfig> = CalroNiaApp.getInstance().statesConfig

    /**
     * The field kind comes from comparing the label with string resources, so any other label is
     * treated as a plain text field.
     */
    val isCountryField =
        label == context.getString(R.string.leadFieldCountry)
    val isStateField =
        label == context.getString(R.string.leadFieldState)
    val value = MutableLiveData<String?>().apply {
        value = when {
            // A code that matches a country's code shows its canon; no match, or a null value,
            // keeps initialValue unchanged.
            isCountryField -> countries.firstOrNull { it.code == initialValue }?.canon ?: initialValue

            isStateField -> states.firstOrNull { it.code == initialValue }?.canon ?: initialValue

            else -> initialValue
        }
    }
    var validationError = MutableLiveData<String>()
        .apply {
            value = initialValidationErrLabel
        }
    @get:JvmName("getIsValid")
    val isValid = MutableLiveData<Boolean>()
    @get:JvmName("getIsEnabled")
    val isEnabled = MutableLiveData<Boolean>()
    @get:JvmName("hasRequiredLabel")
    val hasRequiredLabel = requiredFieldLabel.isNullOrEmpty().not()

    fun trimValue() {
        value.value = value.value?.trim()
    }

    /**
     * Passes this model to the filter, and returns true when no filter is set.
     */
    fun runValidation() = validationRunnable?.isValid(this) ?: true
}
