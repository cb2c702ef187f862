package api;

/**
 * A piece of server JSON kept as raw text (custom fields, integration context, literature
 * requests). RawJsonTypeAdapter reads and writes it.
 */
public class ApiResponse {
    private final String mValue;

    public ApiResponse(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
