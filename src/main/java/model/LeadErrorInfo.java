package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The error of a refused lead: a plain message, or an object carrying one.
 */
public class LeadErrorInfo {
    @Expose
    @SerializedName("message")
    private String mMessage;

    public void setMessage(String message) {
        mMessage = message;
    }
}
