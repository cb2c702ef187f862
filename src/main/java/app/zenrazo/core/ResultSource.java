package app.zenrazo.core;

/**
 * Source of scan results that lets text listeners subscribe and unsubscribe, and reports whether
 * it is available.
 */
public interface ResultSource {
    void deliverResult(ScanResult result, boolean allowStamping);

    void addResultListener(TextResultListener listener);

    boolean isAvailable();

    void removeResultListener(TextResultListener listener);
}
