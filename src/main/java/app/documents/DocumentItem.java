package app.documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlavo.zenrazo.backend.services.VeltazoDocumentType;

/**
 * A document of the e-literature (veltazo) catalogue as the server sends it.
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
}
