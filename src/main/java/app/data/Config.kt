/*
 * Abstract base that holds three nullable values, each serialized by Gson under the JSON keys
 * code, canon and syn and each seeded from an optional constructor argument.
 */
package app.data

import com.google.gson.annotations.SerializedName

/**
 * Base configuration class that holds configuration info
 */
abstract class Config(code: String? = null, canon: String? = null, syn: List<String>? = null) {
    @SerializedName("code")
    open var  code: String? = code

    @SerializedName("canon")
    open var  canon: String? = canon

    @SerializedName("syn")
    open var  syn: List<String>? = syn
}
