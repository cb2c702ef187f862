/*
 * Pairs a lead's local id and image type with raw bytes, and rewrites equality and hashing so that
 * instances holding equal bytes count as the same value.
 */
package app.model2

data class LeadAssociatedData(
    val leadLocalId: String,
    val dataType: BcsImageType,
    val data: ByteArray
) {

    // The byte array is compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LeadAssociatedData

        if (leadLocalId != other.leadLocalId) return false
        if (dataType != other.dataType) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        // The three field hashes are combined with the usual multiplier of 31, and the array's
        // content hash keeps this consistent with equals.
        var result = leadLocalId.hashCode()
        result = 31 * result + dataType.hashCode()
        result = 31 * result + data.contentHashCode()
        return result
    }
}
