/*
 * Gson model of an access token string, the Date it was created and a TTL, read and written
 * through plain accessors. Gson uses the empty constructor, and the three-argument one builds a
 * token in code.
 */
package com.zenlavo.zenrazo.backend.services.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AccessToken {

    @SerializedName("accessToken")
    @Expose
    private String mAccessToken;

    public AccessToken() {
    }

    @SerializedName("created")
    @Expose
    private Date mCreated;

    /**
     * Boxed, so it stays null when the JSON has no accessTokenTTL, and callers must check it
     * before unboxing.
     */
    @SerializedName("accessTokenTTL")
    @Expose
    private Integer mAccessTokenTTL;

    public AccessToken( String accessToken , Date created , Integer accessTokenTTL) {
        this.mAccessToken = accessToken;
        this.mCreated = created;
        this.mAccessTokenTTL = accessTokenTTL;

    }
    public String getAccessToken() {
        return mAccessToken;
    }

    public Integer getAccessTokenTTL() {
        return mAccessTokenTTL;
    }

    public Date getCreated() {
        return mCreated;
    }

    public void setAccessToken(String token) {
        this.mAccessToken = token;
    }

    public void setAccessTokenTTL(Integer mAccessTokenTTL)
    {
        this.mAccessTokenTTL = mAccessTokenTTL;
    }

    public void setCreated(Date created) {
        this.mCreated = created;
    }
}
