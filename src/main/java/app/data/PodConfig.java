/*
 * Holds one pod's service URLs and environment names as Gson reads them from the config JSON, with
 * read-only getters and value-style equals, hashCode and toString. Fields have no setters and are
 * never assigned in this class, so only Gson's reflection fills them, and a missing key leaves a
 * string null. @Expose only takes effect when the Gson in use is built with
 * excludeFieldsWithoutExposeAnnotation; otherwise every field is mapped anyway. @SerializedName
 * fixes each JSON key, so renaming a field does not change the JSON it reads.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * Gson model of one pod in the environment config. resolveEnvironment falls back to a default pair
 * when the pod is missing.
 */
public final class PodConfig {

    @Expose
    @SerializedName("baseUrl")
    private String baseUrl;
    /**
     * The JSON key is "calroniaServiceUrl", all lower case after "calro", while the field is
     * calroNiaServiceUrl; the annotation, not the field name, must match the config.
     */
    @Expose
    @SerializedName("calroniaServiceUrl")
    private String calroNiaServiceUrl;
    @Expose
    @SerializedName("lcqBaseUrl")
    private String lcqBaseUrl;
    @Expose
    @SerializedName("fileapiServiceUrl")
    private String fileapiServiceUrl;
    @Expose
    @SerializedName("environmentName")
    private String environmentName;
    @Expose
    @SerializedName("deviceConfigurationEnvironmentName")
    private String deviceConfigurationEnvironmentName;
    /**
     * JSON without "ordering" leaves it 0.
     */
    @Expose
    @SerializedName("ordering")
    private int ordering;

    /**
     * Gson leaves any string field null when its key is absent, so callers of these getters must
     * check for null.
     */
    @Nullable
    public final String getBaseUrl() {
        return this.baseUrl;
    }

    @Nullable
    public final String getDeviceConfigurationEnvironmentName() {
        return this.deviceConfigurationEnvironmentName;
    }

    @Nullable
    public final String getEnvironmentName() {
        return this.environmentName;
    }


    /**
     * Null when the JSON has no "fileapiServiceUrl".
     */
    public final String getFileapiServiceUrl() {
        return this.fileapiServiceUrl;
    }

    @Nullable
    public final String getLcqBaseUrl() {
        return this.lcqBaseUrl;
    }

    @Nullable
    public final String getCalroNiaServiceUrl() {
        return this.calroNiaServiceUrl;
    }

    /**
     * Equality covers all seven fields, ordering included. hashCode combines the same fields, so
     * equal pods hash alike.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        // Same reference short-circuits before any field comparison.
        if (this == other) {
            return true;
        } else if (!(other instanceof PodConfig)) {
            return false;
        } else {
            PodConfig otherPod = (PodConfig)other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a pod
            // missing baseUrl matches another missing it.
            if (!Intrinsics.areEqual(this.baseUrl, otherPod.baseUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.calroNiaServiceUrl, otherPod.calroNiaServiceUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lcqBaseUrl, otherPod.lcqBaseUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fileapiServiceUrl, otherPod.fileapiServiceUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.environmentName, otherPod.environmentName)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.deviceConfigurationEnvironmentName, otherPod.deviceConfigurationEnvironmentName)) {
                    return false;
                }
                // ordering is a primitive int, compared with ==, so an absent "ordering" (0)
                // equals an explicit 0.
                return ordering == otherPod.ordering;
            }
        }
    }

    @Override
    public int hashCode() {
        String baseUrlValue = this.baseUrl;
        // Each step folds as (result + hash) * 31, with null as 0. All-null strings and ordering 5
        // give 5.
        int result = (baseUrlValue != null ? baseUrlValue.hashCode() : 0) * 31;
        String value = this.calroNiaServiceUrl;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.lcqBaseUrl;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.fileapiServiceUrl;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.environmentName;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.deviceConfigurationEnvironmentName;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        // Integer.hashCode(ordering) is ordering itself, added last without a further multiply;
        // int overflow in the steps above simply wraps.
        return (result + (Integer.hashCode(ordering)));
    }

    /**
     * The text starts with "Pod(" rather than the class name, so logs show pods under that label.
     */
    @Override
    public String toString() {
        // ordering is printed under the label "lcOrdering".
        return "Pod(baseUrl=" + this.baseUrl + ", calroNiaServiceUrl=" + this.calroNiaServiceUrl + ", lcqBaseUrl=" + this.lcqBaseUrl + ", fileapiServiceUrl=" + this.fileapiServiceUrl + ", environmentName=" + this.environmentName + ", deviceConfigurationEnvironmentName=" + this.deviceConfigurationEnvironmentName + ", lcOrdering=" + ordering + ")";
    }

}
