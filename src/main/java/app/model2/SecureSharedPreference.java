/*
 * Holds one stored preference entry: a nullable numeric id, a preference name, a key and a
 * nullable value. Equality, hashing and the text form all cover all four fields.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class SecureSharedPreference {
    /**
     * The fields are public and mutable. Changing any of them after the object is placed in a
     * hash-based collection changes its hash code, so it may no longer be found there.
     */
    public Long secureSharedPrefId;
    public String prefName;
    public String key;
    public String value;

    /**
     * prefName and key must be non-null and are checked here. The id and value may be null.
     */
    public SecureSharedPreference(Long secureSharedPrefId, String prefName, String key, String value) {
        Intrinsics.checkNotNullParameter(prefName, "prefName");
        Intrinsics.checkNotNullParameter(key, "key");
        this.secureSharedPrefId = secureSharedPrefId;
        this.prefName = prefName;
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SecureSharedPreference)) {
            return false;
        }
        SecureSharedPreference secureSharedPreference = (SecureSharedPreference) other;
        // Intrinsics.areEqual treats two nulls as equal, so two entries without an id are compared
        // on the remaining fields.
        return Intrinsics.areEqual(this.secureSharedPrefId, secureSharedPreference.secureSharedPrefId) && Intrinsics.areEqual(this.prefName, secureSharedPreference.prefName) && Intrinsics.areEqual(this.key, secureSharedPreference.key) && Intrinsics.areEqual(this.value, secureSharedPreference.value);
    }

    @Override
    public int hashCode() {
        Long id = this.secureSharedPrefId;
        // Combines the fields with the usual multiply-by-31 scheme, where a null id or value
        // contributes 0. prefName and key are dereferenced directly because the constructor
        // rejects null for them.
        int result = (((id == null ? 0 : id.hashCode()) * 31 + this.prefName.hashCode()) * 31 + this.key.hashCode()) * 31;
        String currentValue = this.value;
        return result + (currentValue != null ? currentValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        Long id = this.secureSharedPrefId;
        String currentPrefName = this.prefName;
        String currentKey = this.key;
        String currentValue = this.value;
        StringBuilder builder = new StringBuilder("SecureSharedPreference(secureSharedPrefId=");
        builder.append(id);
        builder.append(", prefName=");
        builder.append(currentPrefName);
        builder.append(", key=");
        builder.append(currentKey);
        builder.append(", value=");
        builder.append(currentValue);
        builder.append(")");
        return builder.toString();
    }

    public final String getKey() {
        return this.key;
    }

    public final String getPrefName() {
        return this.prefName;
    }

    public final Long getSecureSharedPrefId() {
        return this.secureSharedPrefId;
    }

    public final String getValue() {
        return this.value;
    }
}
