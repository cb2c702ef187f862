package app.documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlavo.zenrazo.backend.services.VeltazoDocumentType;

import java.util.Objects;

/**
 * A document of the e-literature (veltazo) catalogue as the server sends it, and as a lead's
 * literature request lists it (then with the group it was picked from).
 */
public class DocumentItem {

    @Expose
    @SerializedName("id")
    private String mId;

    @Expose
    @SerializedName("displayName")
    private String mDisplayName;

    @Expose
    @SerializedName("publicUrl")
    private String mPublicUrl;

    @Expose
    @SerializedName("type")
    private VeltazoDocumentType mType;

    @Expose
    @SerializedName("headerId")
    private String mHeaderId;

    @Expose
    @SerializedName("contactDisplayName")
    private String mContactDisplayName;

    public DocumentItem(String id, String displayName, String publicUrl, VeltazoDocumentType type,
            String headerId, String contactDisplayName) {
        mId = id;
        mDisplayName = displayName;
        mPublicUrl = publicUrl;
        mType = type;
        mHeaderId = headerId;
        mContactDisplayName = contactDisplayName;
    }

    public String getId() {
        return mId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getPublicUrl() {
        return mPublicUrl;
    }

    public VeltazoDocumentType getType() {
        return mType;
    }

    /** The id of the document group the document was picked from. */
    public String getHeaderId() {
        return mHeaderId;
    }

    public String getContactDisplayName() {
        return mContactDisplayName;
    }

    /** Equal when every field is: a selection finds a document built again from the catalogue. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DocumentItem)) {
            return false;
        }
        DocumentItem item = (DocumentItem) other;
        return Objects.equals(mId, item.mId) && Objects.equals(mDisplayName, item.mDisplayName)
                && Objects.equals(mPublicUrl, item.mPublicUrl) && mType == item.mType
                && Objects.equals(mHeaderId, item.mHeaderId)
                && Objects.equals(mContactDisplayName, item.mContactDisplayName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mDisplayName, mPublicUrl, mType, mHeaderId, mContactDisplayName);
    }
}
