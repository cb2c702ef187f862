/*
 * Gson model of a get-updated-values reply: a timestamp plus the list of updated item strings.
 */
package com.zenlavo.zenrazo.backend.services.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A result of a get updated values call.
 */
public class UpdatedValuesResponse {

    /**
     * This is a primitive long, so it reads 0 when the JSON omits the key.
     */
    @Expose
    @SerializedName("timestamp")
    private long mTimestamp;

    @Expose
    @SerializedName("updated")
    private List<String> mUpdated;


    public long getTimestamp() {
        return mTimestamp;
    }

    public List<String> getUpdated() {
        return mUpdated;
    }
}
