/*
 * Lead counts per entry kind; getCombined adds all three, e.g. 2 manual, 5 scanned and 1 ulc give
 * 8.
 */
package com.zenlavo.zenrazo.backend.services.exhibitor.model;

import com.google.gson.annotations.Expose;

public class LeadsCountResponse {
    @Expose
    public int manual;
    @Expose
    public int scanned;
    @Expose
    public int ulc_scanned;

    public int getCombined() {
        return scanned + manual + ulc_scanned;
    }
}
