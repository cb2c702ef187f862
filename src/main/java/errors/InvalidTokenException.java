package errors;

import com.facebook.react.bridge.ReadableMap;

/**
 * The survey engine refused the access token (error type InvalidToken).
 */
public class InvalidTokenException extends SurveyException {

    public InvalidTokenException(ReadableMap error) {
        super(error);
    }
}
