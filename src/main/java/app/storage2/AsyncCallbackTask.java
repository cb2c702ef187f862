/*
 * Adapts CoroutineTask so that subclasses only implement runInBackground, and an optional
 * ResultCallback learns the outcome. onSuccess is called from onPostExecute with the result.
 * onError is called from inside doInBackground when a RuntimeException escapes.
 */
package app.storage2;

/**
 * A task that performs work in
 * {@link #runInBackground(Object[])} and then reports to {@link app.storage2.ResultCallback}.
 */
abstract public class AsyncCallbackTask<Param, Result> extends CoroutineTask<Param, Void, Result> {

    public final ResultCallback<Result> callback;

    public AsyncCallbackTask(ResultCallback<Result> callback) {
        this.callback = callback;
    }

    abstract public Result runInBackground(Param... params);

    @Override
    public final Result doInBackground(Param... params) {
        try {
            return runInBackground(params);
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onError(e.getMessage(), e);
            }
            // The exception is rethrown after onError, so the failure still leaves doInBackground.
            // A null callback skips both notifications.
            throw e;
        }
    }

    @Override
    public void onPostExecute(final Result result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
