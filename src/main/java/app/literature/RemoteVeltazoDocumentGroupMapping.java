package app.literature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Places a document in a group of the e-literature (veltazo) catalogue, as the server sends it.
 */
public class RemoteVeltazoDocumentGroupMapping {

    @Expose
    @SerializedName("documentId")
    private String mDocumentId;

    @Expose
    @SerializedName("documentGroupId")
    private String mDocumentGroupId;

    @Expose
    @SerializedName("position")
    private long mPosition;

    public String getDocumentId() {
        return mDocumentId;
    }

    public String getDocumentGroupId() {
        return mDocumentGroupId;
    }

    public long getPosition() {
        return mPosition;
    }
}
