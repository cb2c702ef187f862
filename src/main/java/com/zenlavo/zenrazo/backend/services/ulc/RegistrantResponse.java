/*
 * Wraps the registrant sent under the JSON key "registrant"; getRegistrant returns null when a
 * response lacks that key.
 */
package com.zenlavo.zenrazo.backend.services.ulc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrantResponse {

    @Expose
    @SerializedName("registrant")
    public Registrant mRegistrant;

    public Registrant getRegistrant() {
        return mRegistrant;
    }

    public void setRegistrant(Registrant registrant) {
        mRegistrant = registrant;
    }
}
