package com.zenlavo.zenrazo.backend.services.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Generic json result when fetching a resource that has paginated
 * results.
 *
 * @param <Type> - Type of the objects returned in the list of results field.
 */
public class FetchResults<Type> {

    @Expose
    @SerializedName("results")
    private List<Type> mResults;

    /**
     * For a paginated fetch this is the server's count. It stays 0 when the key is absent, and
     * mResults is then null.
     */
    @Expose
    @SerializedName("total")
    private int mTotal;

    public List<Type> getResults() {
        return mResults;
    }

    public int getTotal() {
        return mTotal;
    }
}
