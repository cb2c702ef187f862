/*
 * Config subtype with one flag that Gson leaves out of JSON because the field is transient;
 * equality, hash and text form depend only on that flag, not on inherited fields.
 */
package app.data

class CountryConfig(isCountry:Boolean=true): Config() {
    @Transient
    val isCountry:Boolean=isCountry

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryConfig) return false
        return isCountry == other.isCountry
    }

    override fun hashCode(): Int {
        return if (isCountry) 1 else 0
    }

    override fun toString(): String {
        return "CountryConfig(isCountry=$isCountry)"
    }


}
