package app.model2

import android.os.Parcel
import android.os.Parcelable
import address.Address
import codec.AddressCodec
import codec.LiteratureRequestListCodec
import com.zenlavo.zenrazo.backend.services.lead.EntryType
import java.util.Date
import java.util.UUID
import model.Attachment

data class Lead(var localId: String = UUID.randomUUID().toString(),
                var remoteId: String? = null,
                var firstName: String? = null,
                var lastName: String? = null,
                var email: String? = null,
                var phoneNumber: String? = null,
                var title: String? = null,
                var company: String? = null,
                var localCreatedAt: Date? = Date(),
                var updatedAt: Date? = null,
                var source: EntryType,
                var rating: Float? = null,
                var notes: String? = null,
                var localLastUpdated: Long = 0,
                var localLastPushed: Long = 0,
                var rawScannedBadgeText: String? = null,
                var referenceIdHash: String? = null,
                var referenceId: String? = null,
                var appointmentId: String? = null,
                var deviceName: String? = null,
                var deviceCode: String? = null,
                var unmatchedCount: Int = 0,
                var thumbnailUrl: String? = null,
                var transcriptionStatus: String? = null,
                var transcriptionFrontFileId: String? = null,
                var isUnmatched: Boolean = false,
                var cqqAnswers: String? = null,
                var badge: String? = null,
                var homePhone: String? = null,
                var workPhone: String? = null,
                var mobilePhone: String? = null,
                var homeAddress: Address? = null,
                var workAddress: Address? = null,
                var isConsentGiven: Boolean = true,
                var cqqRespondent: String? = null,
                var thirdPartyCustomFields: String? = null,
                var veltaZoRequests: ArrayList<Attachment>? = null,
                var isDeleted: Boolean = false,
                var isQualified: Boolean = false,
                var searchFirstName: String? = null,
                var searchLastName: String? = null,
                var searchTitle: String? = null,
                var searchCompany: String? = null,
                var searchWorkCity: String? = null,
                var searchWorkState: String? = null,
                var searchWorkCountry: String? = null,
                var sortFirstName: String? = null,
                var sortLastName: String? = null) : Parcelable {

    companion object FieldNames {
        /**
         * Required Parcelable field that generates instances of your Parcelable class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Lead> = object : Parcelable.Creator<Lead> {
            // Delegates to the Parcel constructor, which consumes the parcel in write order.
            override fun createFromParcel(parcelIn: Parcel): Lead {
                return Lead(parcelIn)
            }

            override fun newArray(size: Int): Array<Lead?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * These names use mixed casing, with both snake_case and camelCase entries. They must
         * match the stored column names exactly as written.
         */
        val allFieldNames = listOf(
            "local_id", "id", "first_name", "last_name", "email", "phone_number",
            "title", "company", "local_created_at", "updated_date",
            "source", "rating", "notes", "local_last_updated",
            "local_last_pushed", "raw_scanned_badge_text", "reference_id_hash", "reference_id",
            "appointment_id", "device_name", "device_code",
            "unmatched_count", "thumbnail_url", "transcription_status", "transcription_front_file_id",
            "unmatched", "cqqAnswers", "badge", "home_phone", "work_phone",
            "mobile_phone", "home_address", "work_address",
            "consentGiven", "cqqRespondent", "thirdPartyCustomFields",
            "veltaZoRequests", "deleted", "qualified",
            "search_first_name", "search_last_name", "search_title",
            "search_company", "search_work_city", "search_work_state", "search_work_country",
            "sort_first_name", "sort_last_name"
        )
        /**
         * Every entry here also appears in allFieldNames. The first and last name search columns
         * are not included.
         */
        val searchFieldNames = listOf("search_title", "search_company", "search_work_city", "search_work_state", "search_work_country")
    }

    // Reads fields in exactly the order writeToParcel writes them, so any field added, removed or
    // moved must change both in step. phoneNumber and cqqAnswers are never written and always come
    // back null. The first string must be non-null, which holds because localId is non-nullable.
    constructor(parcelIn: Parcel) : this(
        parcelIn.readString()!!,
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        null,
        parcelIn.readString(),
        parcelIn.readString(),
        LeadMappingKt.readOptionalDate(parcelIn),
        LeadMappingKt.readOptionalDate(parcelIn),
        LeadMappingKt.readSource(parcelIn),
        parcelIn.readFloat().let { if (it > -1) it else null },
        parcelIn.readString(),
        parcelIn.readLong(),
        parcelIn.readLong(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readInt(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readInt() > 0,
        null,
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        LeadMappingKt.readAddress(parcelIn),
        LeadMappingKt.readAddress(parcelIn),
        parcelIn.readInt() > 0,
        parcelIn.readString(),
        parcelIn.readString(),
        LeadMappingKt.readDataFieldList(parcelIn),
        parcelIn.readInt() > 0,
        parcelIn.readInt() > 0,
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString()
    )

    /**
     * @return Boolean indicating whether any changes have been made since the Lead was previously pushed.
     */
    fun hasUnpushedChanges(): Boolean {
        // Both timestamps default to 0, so a new lead reports no unpushed changes until
        // localLastUpdated is set. For example, updated 1500 and pushed 1200 gives true, while
        // equal values give false.
        return localLastPushed < localLastUpdated
    }

    /**
     * If the lead is a business card lead and the lead has no transcription status, or
     * the lead has a transcription status of "pending" or "submitted", then the card has
     * been scanned but not yet transcribed.
     *
     * @return true if the card has been scanned but not yet transcribed, otherwise false
     */
    fun isPendingScan(): Boolean {
        // A null status counts as pending, so a business-card lead with no status yet is treated
        // as awaiting transcription.
        return source == EntryType.BUSINESS_CARD_SCANNED && ("pending" == transcriptionStatus
                || "submitted" == transcriptionStatus
                || transcriptionStatus == null)
    }

    /**
     * @return true if the card has been marked as failed for some reason.
     */
    fun isScanFailed(): Boolean {
        return source == EntryType.BUSINESS_CARD_SCANNED && "failed" == transcriptionStatus
    }

    // Needs a pending scan and a front file id. A scan marked "failed" never qualifies.
    fun isTranscriptionFileReady(): Boolean {
        return isPendingScan() && transcriptionFrontFileId != null
    }

    fun isBusinessCard(): Boolean {
        return EntryType.BUSINESS_CARD_SCANNED == source
    }

    // Write order must match the Parcel constructor field for field, since a Parcel carries no
    // field names.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(localId)
        dest.writeString(remoteId)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(email)
        dest.writeString(title)
        dest.writeString(company)
        // A null date is written as 0, so readOptionalDate sees 0 for both dates when they are
        // unset.
        dest.writeLong(localCreatedAt?.time ?: 0)
        dest.writeLong(updatedAt?.time ?: 0)
        dest.writeInt(source.code)
        // A null rating is written as -1, and the reader keeps only values above -1. Any rating at
        // or below -1 therefore comes back as null.
        dest.writeFloat(rating ?: -1f)
        dest.writeString(notes)
        dest.writeLong(localLastUpdated)
        dest.writeLong(localLastPushed)
        dest.writeString(rawScannedBadgeText)
        dest.writeString(referenceIdHash)
        dest.writeString(referenceId)
        dest.writeString(appointmentId)
        dest.writeString(deviceName)
        dest.writeString(deviceCode)
        dest.writeInt(unmatchedCount)
        dest.writeString(thumbnailUrl)
        dest.writeString(transcriptionStatus)
        dest.writeString(transcriptionFrontFileId)
        // Booleans are written as 1 or 0. The reader treats any positive int as true.
        dest.writeInt(if (isUnmatched) 1 else 0)
        dest.writeString(badge)
        dest.writeString(homePhone)
        dest.writeString(workPhone)
        dest.writeString(mobilePhone)
        // Addresses travel as AddressCodec strings, and a null address as a null string, so
        // readAddress must accept null.
        dest.writeString(homeAddress?.let { AddressCodec.encode(it) })
        dest.writeString(workAddress?.let { AddressCodec.encode(it) })
        dest.writeInt(if (isConsentGiven) 1 else 0)
        dest.writeString(cqqRespondent)
        dest.writeString(thirdPartyCustomFields)
        // The attachment list travels as one encoded string, with null for no list.
        dest.writeString(veltaZoRequests?.let { LiteratureRequestListCodec.encode(it) })
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeInt(if (isQualified) 1 else 0)
        dest.writeString(searchFirstName)
        dest.writeString(searchLastName)
        dest.writeString(searchTitle)
        dest.writeString(searchCompany)
        dest.writeString(searchWorkCity)
        dest.writeString(searchWorkState)
        dest.writeString(searchWorkCountry)
        dest.writeString(sortFirstName)
        dest.writeString(sortLastName)
    }

    // 0 means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }
}
