package api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.documents.DocumentItem;
import app.literature.RemoteVeltazoDocumentGroup;
import app.literature.RemoteVeltazoDocumentGroupMapping;

/**
 * The exhibitor's document catalogue: groups, documents, which document sits in which group, and
 * how many documents may be sent at once.
 */
public class CachedDeviceConfigResponse {
    @Expose
    @SerializedName("veltazoSettings")
    private VeltazoSettings mVeltazoSettings;

    @Expose
    @SerializedName("documentGroups")
    private List<RemoteVeltazoDocumentGroup> mDocumentGroups;

    @Expose
    @SerializedName("documents")
    private List<DocumentItem> mDocuments;

    @Expose
    @SerializedName("documentGroupMappings")
    private List<RemoteVeltazoDocumentGroupMapping> mDocumentGroupMappings;

    public VeltazoSettings getVeltazoSettings() {
        return mVeltazoSettings;
    }

    public List<RemoteVeltazoDocumentGroup> getDocumentGroups() {
        return mDocumentGroups;
    }

    public List<DocumentItem> getDocuments() {
        return mDocuments;
    }

    public List<RemoteVeltazoDocumentGroupMapping> getDocumentGroupMappings() {
        return mDocumentGroupMappings;
    }

    /** The most documents a lead can be sent at once. */
    public static class VeltazoSettings {
        @Expose
        @SerializedName("value")
        private int mValue;

        public int getValue() {
            return mValue;
        }
    }
}
