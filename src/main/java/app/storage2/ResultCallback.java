package app.storage2;

/**
 * Async callback that accepts a result.
 * @param <Result> Type of result
 */
public interface ResultCallback<Result> {
    /**
     * @param value Result of the task
     */
    void onSuccess(Result value);

    /**
     * Inform that caller that the task failed
     *
     * @param message Description
     * @param e       Cause of failure, if known
     */
    void onError(String message, Exception e);

}
