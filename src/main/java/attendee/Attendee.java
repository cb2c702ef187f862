package attendee;

/**
 * An attendee as the server sends it: the hashed reference id, the encrypted attendee data and the
 * consent flag. AttendeeTypeAdapter builds it; RemoteEntityMapper turns it into the local row.
 */
public class Attendee {
    private final String mHash;
    private final byte[] mEncryptedData;
    private final boolean mConsentGiven;

    public Attendee(String hash, byte[] encryptedData, boolean consentGiven) {
        mHash = hash;
        mEncryptedData = encryptedData;
        mConsentGiven = consentGiven;
    }

    public String getHash() {
        return mHash;
    }

    public byte[] getEncryptedData() {
        return mEncryptedData;
    }

    public boolean isConsentGiven() {
        return mConsentGiven;
    }
}
