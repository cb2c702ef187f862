/*
 * Config subtype that adds two nullable strings serialized by Gson. A no-argument constructor sets
 * both to null. Equality, hashing and text form use only these two strings, not inherited fields.
 */
package app.data

import com.google.gson.annotations.SerializedName

class StateConfig: Config {
    @SerializedName("phraseKey")
    private var phraseKey: String?

    @SerializedName("country")
    var country: String?

    constructor(phraseKey: String?, country: String?):super() {
        this.phraseKey=phraseKey;
        this.country=country
    }

    constructor():this(null,null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StateConfig) return false

        if (phraseKey != other.phraseKey) return false
        if (country != other.country) return false

        return true
    }

    override fun hashCode(): Int {
        var result = phraseKey?.hashCode() ?: 0
        // A null country hashes to 0 through Kotlin's nullable hashCode extension, so with both
        // fields null the result is 31*0+0 = 0.
        result = 31 * result + country.hashCode()
        return result
    }

    override fun toString(): String {
        return "StateConfig(phraseKey=$phraseKey, country=$country)"
    }


}
