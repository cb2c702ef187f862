package errors;

import com.facebook.react.bridge.ReadableMap;
import com.zenlavo.nucleus.lcquestions.ManagerError;

/**
 * An error of the lead qualification survey: what went wrong as a {@link ManagerError} and a
 * message. The survey engine reports its errors as a map with "type" (a ManagerError name) and
 * "message".
 */
public class SurveyException extends Exception {

    public final ManagerError type;

    public SurveyException(ManagerError type, String message) {
        super(message);
        this.type = type;
    }

    public SurveyException(String message, Exception cause) {
        super(message, cause);
        this.type = ManagerError.InternalError;
    }

    public SurveyException(ReadableMap error) {
        this(getErrorType(error), error != null && error.hasKey("message") ? error.getString("message") : null);
    }

    /**
     * The type named in an error map; a missing or unknown name is an unhandled engine error.
     */
    public static ManagerError getErrorType(ReadableMap error) {
        if (error != null && error.hasKey("type")) {
            for (ManagerError value : ManagerError.values()) {
                if (value.name().equals(error.getString("type"))) {
                    return value;
                }
            }
        }
        return ManagerError.UnhandledJSError;
    }

    public ManagerError getType() {
        return type;
    }

    /** Log tag for this error. */
    public String getTag() {
        return "LCQ." + type.name();
    }
}
