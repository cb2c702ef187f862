/*
 * A non-final holder for a document group: a required id and display name and a long position.
 * Equality, hashing and toString read the fields through the getters, and position is part of
 * equality.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public class VeltazoDocumentGroup {
    public String displayName;
    public String id;
    /**
     * Part of identity here: the same id and name at position 2 and at position 3 are unequal and
     * hash differently.
     */
    public long position;

    public VeltazoDocumentGroup(String id, String displayName, long position) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.id = id;
        this.displayName = displayName;
        this.position = position;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getId() {
        return this.id;
    }

    public long getPosition() {
        return this.position;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses instanceof, so a subclass instance with the same values compares equal to a base
        // instance.
        if (!(obj instanceof VeltazoDocumentGroup)) {
            return false;
        }
        VeltazoDocumentGroup veltazoDocumentGroup = (VeltazoDocumentGroup) obj;
        if (!Intrinsics.areEqual(getId(), veltazoDocumentGroup.getId()) || !Intrinsics.areEqual(getDisplayName(), veltazoDocumentGroup.getDisplayName())) {
            return false;
        }
        if (getPosition() == veltazoDocumentGroup.getPosition()) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Neither string is guarded against null; the constructor checks ensure both are set at
        // creation.
        return (((getId().hashCode() * 31) + getDisplayName().hashCode()) * 31) + Long.hashCode(getPosition());
    }

    public String toString() {
        return "VeltazoDocumentGroup(id=" + getId() + ", displayName=" + getDisplayName() + ", position=" + getPosition() + ")";
    }
}
