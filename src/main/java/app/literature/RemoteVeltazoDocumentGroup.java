package app.literature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A group of the e-literature (veltazo) catalogue as the server sends it.
 */
public class RemoteVeltazoDocumentGroup {

    @Expose
    @SerializedName("id")
    private String mId;

    @Expose
    @SerializedName("displayName")
    private String mDisplayName;

    @Expose
    @SerializedName("position")
    private long mPosition;

    public String getId() {
        return mId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public long getPosition() {
        return mPosition;
    }
}
