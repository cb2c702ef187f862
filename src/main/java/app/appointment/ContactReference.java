/*
 * Carries a reference id and its hash, read from JSON under the serialized names; with no setters,
 * both come only from deserialization and stay null when a key is absent.
 */
package app.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The badge reference behind an appointment guest's contact stub.
 */
public class ContactReference {
    @Expose
    @SerializedName("referenceId")
    private String mReferenceId;

    @Expose
    @SerializedName("referenceIdHash")
    private String mReferenceIdHash;

    public String getReferenceId() {
        return mReferenceId;
    }

    public String getReferenceIdHash() {
        return mReferenceIdHash;
    }
}
