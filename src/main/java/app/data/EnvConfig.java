/*
 * Gson model for an environment configuration: a map of default values and a map of named
 * Environment entries, with equality, hashing and toString covering both maps.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Objects;

public final class EnvConfig {

    @SerializedName("defaults")
    @Expose
    private HashMap<String, Object> defaults;

    @SerializedName("environments")
    @Expose
    private HashMap<String, Environment> environments;

    /**
     * Returns the map itself, not a copy, and null when the parsed JSON lacked "environments".
     */
    public final HashMap<String, Environment> getEnvironments() {
        return this.environments;
    }

    @Override
    public boolean equals(Object $other) {
        if (this == $other) return true;
        if (!($other instanceof EnvConfig)) return false;
        final EnvConfig other = ($other instanceof EnvConfig) ? (EnvConfig) $other : null;
        if (!Objects.equals(this.defaults, other.defaults)) return false;
        if (!Objects.equals(this.environments, other.environments)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null map contributes 0, so with defaults null the hash equals the environments map's
        // hash.
        int result = (this.defaults == null ? 0 : this.defaults.hashCode()) * 31;
        return result + (this.environments == null ? 0 : this.environments.hashCode());
    }

    @Override
    public String toString() {
        return "EnvConfig(defaults=" + this.defaults + ", environments=" + this.environments + ")";
    }
}
