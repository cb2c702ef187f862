/*
 * A non-final holder linking a required hashed code string to a status, a reference-id string and
 * an updatedAt long. Equality, hashing and toString read the fields through the getters, so a
 * subclass that overrides a getter also changes how instances compare and hash.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public class Association {
    public String encryptedReferenceId;
    public String hashedEpcCode;
    public String status;
    public long updatedAt;

    /**
     * Only hashedEpcCode is checked for null; the reference id is stored exactly as passed, and
     * this class does no encryption.
     */
    public Association(String hashedEpcCode, String status, String encryptedReferenceId, long updatedAt) {
        Intrinsics.checkNotNullParameter(hashedEpcCode, "hashedEpcCode");
        this.hashedEpcCode = hashedEpcCode;
        this.status = status;
        this.encryptedReferenceId = encryptedReferenceId;
        this.updatedAt = updatedAt;
    }

    public String getEncryptedReferenceId() {
        return this.encryptedReferenceId;
    }

    public String getHashedEpcCode() {
        return this.hashedEpcCode;
    }

    public String getStatus() {
        return this.status;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    /**
     * Uses instanceof, so an instance of a subclass can compare equal to a base instance with the
     * same values; updatedAt must match exactly.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Association)) {
            return false;
        }
        Association association = (Association) obj;
        if (!Intrinsics.areEqual(getHashedEpcCode(), association.getHashedEpcCode())) {
            return false;
        }
        if (!Intrinsics.areEqual(getStatus(), association.getStatus())) {
            return false;
        }
        if (Intrinsics.areEqual(getEncryptedReferenceId(), association.getEncryptedReferenceId())) {
            return getUpdatedAt() == association.getUpdatedAt();
        }
        return false;
    }

    /**
     * The same four values as equals, with a null status or reference id adding 0;
     * getHashedEpcCode must not return null here.
     */
    public int hashCode() {
        int iHashCode = ((getHashedEpcCode().hashCode() * 31) + (getStatus() == null ? 0 : getStatus().hashCode())) * 31;
        return ((iHashCode + (getEncryptedReferenceId() != null ? getEncryptedReferenceId().hashCode() : 0)) * 31) + Long.hashCode(getUpdatedAt());
    }

    public String toString() {
        return "Association(hashedEpcCode=" + getHashedEpcCode() + ", status=" + getStatus() + ", encryptedReferenceId=" + getEncryptedReferenceId() + ", updatedAt=" + getUpdatedAt() + ")";
    }
}
