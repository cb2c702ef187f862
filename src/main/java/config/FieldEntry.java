package config;

import com.google.gson.annotations.Expose;

/**
 * A named configuration value from the server (for example the tickets encryption settings).
 */
public class FieldEntry {
    @Expose
    public String name;

    @Expose
    public String value;
}
