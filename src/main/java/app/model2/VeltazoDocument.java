/*
 * A value holder for one document: a required id, display name, public URL string and document
 * type. Equality and hashing cover all four, and because each is checked for null on construction,
 * hashCode dereferences them without guards.
 */
package app.model2;

import com.zenlavo.zenrazo.backend.services.VeltazoDocumentType;

import kotlin.jvm.internal.Intrinsics;

public final class VeltazoDocument {
    public String displayName;
    public String id;
    public String publicUrl;
    public VeltazoDocumentType type;

    /**
     * Each of the four parameters is checked in order, and the first null one throws before any
     * field is set.
     */
    public VeltazoDocument(String id, String displayName, String publicUrl, VeltazoDocumentType type) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(publicUrl, "publicUrl");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.displayName = displayName;
        this.publicUrl = publicUrl;
        this.type = type;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getId() {
        return this.id;
    }

    public final String getPublicUrl() {
        return this.publicUrl;
    }

    public final VeltazoDocumentType getType() {
        return this.type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VeltazoDocument)) {
            return false;
        }
        VeltazoDocument veltazoDocument = (VeltazoDocument) obj;
        // The type is compared with != on references rather than with equals, so two type objects
        // that are distinct but equal would make the documents unequal.
        if (!Intrinsics.areEqual(this.id, veltazoDocument.id) || !Intrinsics.areEqual(this.displayName, veltazoDocument.displayName) || !Intrinsics.areEqual(this.publicUrl, veltazoDocument.publicUrl) || this.type != veltazoDocument.type) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the four hashes with the 31 multiplier in the same order as equals; if a public
        // field is later set to null, this throws.
        return (((((this.id.hashCode() * 31) + this.displayName.hashCode()) * 31) + this.publicUrl.hashCode()) * 31) + this.type.hashCode();
    }

    public String toString() {
        return "VeltazoDocument(id=" + this.id + ", displayName=" + this.displayName + ", publicUrl=" + this.publicUrl + ", type=" + this.type + ")";
    }
}
