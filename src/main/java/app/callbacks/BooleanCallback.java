package app.callbacks;

/**
 * Receives the result of an asynchronous call.
 */
@FunctionalInterface
public interface BooleanCallback<T> {
    void onResult(T result);
}
