/*
 * Gson model of two counts, manual and scanned, which AccountDetails holds as its
 * attendee-specific stats.
 */
package com.zenlavo.zenrazo.backend.services.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExhibitorAttendeeStats {

    /**
     * Both counts are boxed Integers, so a missing key gives null, not 0.
     */
    @SerializedName("manual")
    @Expose
    private Integer mManual;

    @SerializedName("scanned")
    @Expose
    private Integer mScanned;

    public ExhibitorAttendeeStats() {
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
