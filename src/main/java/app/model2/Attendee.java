/*
 * Pairs a required hash string with a required byte array and a consent flag. The array is kept by
 * reference, so equality and hashing follow its current contents.
 */
package app.model2;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public class Attendee {
    public boolean consentGiven;

    /**
     * Shared with the caller: the constructor and the getter pass the same array through, so
     * changing its bytes changes equals and hashCode, and that breaks lookups in any hash set that
     * already holds the object.
     */
    public byte[] encryptedData;

    public String hash;

    public Attendee(String hash, byte[] encryptedData, boolean consentGiven) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(encryptedData, "encryptedData");
        this.hash = hash;
        this.encryptedData = encryptedData;
        this.consentGiven = consentGiven;
    }

    public boolean isConsentGiven() {
        return this.consentGiven;
    }

    public byte[] getEncryptedData() {
        return this.encryptedData;
    }

    public String getHash() {
        return this.hash;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only instances of exactly this class are equal
        Class otherClass = obj != null ? obj.getClass() : null;
        if (!Intrinsics.areEqual(Attendee.class, otherClass)) {
            return false;
        }
        if (obj instanceof Attendee) {
            String hash = getHash();
            Attendee attendee = (Attendee) obj;
            // Arrays.equals compares the bytes, not the array identities, and the hash and consent
            // flag must also match.
            if (Intrinsics.areEqual(hash, attendee.getHash()) && Arrays.equals(getEncryptedData(), attendee.getEncryptedData()) && isConsentGiven() == attendee.isConsentGiven()) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Only the bytes are hashed, which stays consistent with equals, because equal attendees
        // always have equal byte contents; two attendees that differ only in hash or consent
        // collide.
        return Arrays.hashCode(getEncryptedData());
    }

    public String toString() {
        // Arrays.toString prints the bytes as a bracketed list, for example [1, 2].
        return "Attendee(hash=" + getHash() + ", encryptedData=" + Arrays.toString(getEncryptedData()) + ", consentGiven=" + isConsentGiven() + ")";
    }
}
