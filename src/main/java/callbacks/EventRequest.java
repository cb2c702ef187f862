package callbacks;

/**
 * Result of a survey question to the engine, such as whether the survey is required.
 */
public interface EventRequest<T> extends ResultListener {
    void onSuccess(T result);
}
