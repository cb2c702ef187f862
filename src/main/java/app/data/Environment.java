/*
 * Gson model of one environment, read from the JSON keys title and pods, where pods maps a pod
 * name to its PodConfig. Only pods has a getter; title counts only in equals, hashCode and
 * toString.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class Environment {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("pods")
    private HashMap<String, PodConfig> pods;

    /**
     * Returns the stored map itself, not a copy. It is null when the JSON carried no pods, so
     * callers must check for null before a lookup.
     */
    @Nullable
    public final HashMap<String, PodConfig> getPods() {
        return this.pods;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Environment)) {
            return false;
        } else {
            Environment otherEnvironment = (Environment)other;
            if (!Intrinsics.areEqual(this.title, otherEnvironment.title)) {
                return false;
            } else {
                // Pod maps are equal when their keys match and every PodConfig is equal field by field.
                return Intrinsics.areEqual(this.pods, otherEnvironment.pods);
            }
        }
    }

    @Override
    public int hashCode() {
        String titleValue = this.title;
        // A null field contributes 0, matching equals, which treats two null titles or two null
        // pod maps as equal.
        int result = (titleValue != null ? titleValue.hashCode() : 0) * 31;
        HashMap<String, PodConfig> podsValue = this.pods;
        return result + (podsValue != null ? podsValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Environment(title=" + this.title + ", pods=" + this.pods + ")";
    }

}
