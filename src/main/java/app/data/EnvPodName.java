/*
 * Immutable pair of an environment name and a pod name with value semantics: two instances are
 * equal when both strings match, and a null matches only a null.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class EnvPodName {

    public final String env;
    public final String pod;

    public EnvPodName( String env,  String pod) {
        this.env = env;
        this.pod = pod;
    }


    public final String getEnv() {
        return this.env;
    }


    public final String getPod() {
        return this.pod;
    }

    @Override
    public boolean equals( Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EnvPodName)) {
            return false;
        } else {
            EnvPodName otherName = (EnvPodName)other;
            if (!Intrinsics.areEqual(this.env, otherName.env)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.pod, otherName.pod);
            }
        }
    }

    @Override
    public int hashCode() {
        String envValue = this.env;
        // Each null field hashes as 0, so with both fields null the result is 0 * 31 + 0 = 0,
        // which keeps hashCode consistent with equals.
        int result = (envValue != null ? envValue.hashCode() : 0) * 31;
        String podValue = this.pod;
        return result + (podValue != null ? podValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EnvPodName(env=" + this.env + ", pod=" + this.pod + ")";
    }

}
