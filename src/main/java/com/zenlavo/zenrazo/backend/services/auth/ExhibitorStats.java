/*
 * Gson model of the manual and scanned counts that AccountDetails holds as its exhibitor-specific
 * stats, shaped exactly like ExhibitorAttendeeStats.
 */
package com.zenlavo.zenrazo.backend.services.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExhibitorStats {

    /**
     * Boxed, so either count is null when the JSON lacks it.
     */
    @SerializedName("manual")
    @Expose
    private Integer mManual;

    @SerializedName("scanned")
    @Expose
    private Integer mScanned;

    public ExhibitorStats() {
    }

    public Integer getManual() {
        return mManual;
    }

    public Integer getScanned() {
        return mScanned;
    }

    public void setManual(Integer manual) {
        this.mManual = manual;
    }

    public void setScanned(Integer scanned) {
        this.mScanned = scanned;
    }

}
