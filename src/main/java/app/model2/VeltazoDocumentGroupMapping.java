/*
 * Pairs a document id with a document group id and a long position. Both ids are required, and all
 * three values take part in equality and hashing. As a result, the same document and group with
 * two different positions make two distinct mappings in a set or map.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class VeltazoDocumentGroupMapping {
    public String documentGroupId;
    public String documentId;
    public long position;

    /**
     * The documentId comes before the documentGroupId in the parameter list; a caller that swaps
     * them still builds a valid object, because both are plain strings.
     */
    public VeltazoDocumentGroupMapping(String documentId, String documentGroupId, long position) {
        Intrinsics.checkNotNullParameter(documentId, "documentId");
        Intrinsics.checkNotNullParameter(documentGroupId, "documentGroupId");
        this.documentId = documentId;
        this.documentGroupId = documentGroupId;
        this.position = position;
    }

    public final String getDocumentGroupId() {
        return this.documentGroupId;
    }

    public final String getDocumentId() {
        return this.documentId;
    }

    public final long getPosition() {
        return this.position;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VeltazoDocumentGroupMapping)) {
            return false;
        }
        VeltazoDocumentGroupMapping veltazoDocumentGroupMapping = (VeltazoDocumentGroupMapping) obj;
        // Both ids must match before the position is compared; the class is final, so no subclass
        // can change this test.
        if (!Intrinsics.areEqual(this.documentId, veltazoDocumentGroupMapping.documentId) || !Intrinsics.areEqual(this.documentGroupId, veltazoDocumentGroupMapping.documentGroupId)) {
            return false;
        }
        if (this.position == veltazoDocumentGroupMapping.position) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The same three values as equals, in order: for example, a position of 7 adds
        // Long.hashCode(7), which is 7, after the ids are combined.
        return (((this.documentId.hashCode() * 31) + this.documentGroupId.hashCode()) * 31) + Long.hashCode(this.position);
    }

    public String toString() {
        return "VeltazoDocumentGroupMapping(documentId=" + this.documentId + ", documentGroupId=" + this.documentGroupId + ", position=" + this.position + ")";
    }
}
