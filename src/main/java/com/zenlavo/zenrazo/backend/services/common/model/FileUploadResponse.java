/*
 * Gson model of the JSON returned after a file upload. It holds the stored record's id, filename,
 * path and timestamps, plus a nested MetadataResponse naming who created the file and which entity
 * it belongs to. There are no setters, so values arrive only through deserialization, and getters
 * return null for keys the response omits.
 */
package com.zenlavo.zenrazo.backend.services.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 *
 * Model for Json response from uploading a file.
 */
public class FileUploadResponse {

    @Expose
    @SerializedName("createdAt")
    private String mCreatedAt;

    @Expose
    @SerializedName("filename")
    private String mFilename;

    @Expose
    @SerializedName("id")
    private String mId;

    @Expose
    @SerializedName("metadata")
    private MetadataResponse mMetadata;

    @Expose
    @SerializedName("path")
    private String mPath;

    @Expose
    @SerializedName("updatedAt")
    private String mUpdatedAt;


    /**
     * Timestamps are kept as the raw strings from JSON, and no date parsing happens here.
     */
    public String getCreatedAt() {
        return mCreatedAt;
    }

    public String getFilename() {
        return mFilename;
    }

    public String getId() {
        return mId;
    }

    public MetadataResponse getMetadata() {
        return mMetadata;
    }

    public String getPath() {
        return mPath;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    /**
     * Data about file returned in response body.
     */
    public static class MetadataResponse {

        @Expose
        @SerializedName("createdBy")
        private String mCreatedBy;

        @Expose
        @SerializedName("entityId")
        private String mEntityId;

        public String getCreatedBy() {
            return mCreatedBy;
        }

        public String getEntityId() {
            return mEntityId;
        }
    }
}
