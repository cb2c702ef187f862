package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class Environment2 {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("pods")
    private HashMap<String, Pod2> pods;

    /**
     * Keyed by pod name, the same value EnvPodName.getPod() returns. Null when the JSON has no
     * "pods".
     */
    @Nullable
    public final HashMap<String, Pod2> getPods() {
        return this.pods;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Environment2)) {
            return false;
        } else {
            Environment2 otherEnvironment = (Environment2)other;
            if (!Intrinsics.areEqual(this.title, otherEnvironment.title)) {
                return false;
            } else {
                // Pod maps are equal when their keys match and every Pod2 is equal field by field.
                return Intrinsics.areEqual(this.pods, otherEnvironment.pods);
            }
        }
    }

    @Override
    public int hashCode() {
        String titleValue = this.title;
        int result = (titleValue != null ? titleValue.hashCode() : 0) * 31;
        HashMap<String, Pod2> podsValue = this.pods;
        return result + (podsValue != null ? podsValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Environment(title=" + this.title + ", pods=" + this.pods + ")";
    }

}
