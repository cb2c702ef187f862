/*
 * Holds one RFID association read from JSON: the hashed EPC code, its status, the encrypted
 * reference id and when it was last updated.
 */
package app.association;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Date;

/**
 * An RFID (EPC) association as the server sends it.
 */
public class RemoteAssociation {

    @Expose
    @SerializedName("hashedEpcCode")
    private String mHashedEpcCode;

    @Expose
    @SerializedName("status")
    private String mStatus;

    @Expose
    @SerializedName("encryptedReferenceId")
    private String mEncryptedReferenceId;

    /**
     * Null when the key is absent. Otherwise it is parsed by the date settings of the Gson
     * instance that reads it.
     */
    @Expose
    @SerializedName("updatedAt")
    private Date mUpdatedAt;

    public String getHashedEpcCode() {
        return mHashedEpcCode;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getEncryptedReferenceId() {
        return mEncryptedReferenceId;
    }

    public Date getUpdatedAt() {
        return mUpdatedAt;
    }
}
