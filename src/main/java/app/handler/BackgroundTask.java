package app.handler;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs at most once: state goes from PENDING to RUNNING, then to FINISHED or ERROR, and cancelTask
 * can only move PENDING to CANCELLED.
 */
public abstract class BackgroundTask<T> implements Runnable {
  /**
   * The task is in pending state, ready to run.
   */
  public static final int PENDING = 0;
  /**
   * The task is running.
   */
  public static final int RUNNING = 1;
  /**
   * The task was cancelled.
   */
  public static final int CANCELLED = 2;
  /**
   * The task has finished and was successful.
   */
  public static final int FINISHED = 3;
  /**
   * There was an error.
   */
  public static final int ERROR = 4;

  public final AtomicInteger state = new AtomicInteger(PENDING);

  public final void run() {
    // A second run(), or a run after cancellation, fails this compare-and-set and returns without
    // calling any callback.
    if (!state.compareAndSet(PENDING, RUNNING)) {
      return;
    }
    T result = null;
    try {
      result = compute();
    } catch (Exception e) {
      // ERROR is set before onError runs, and onFinished is not called on this path.
      state.set(ERROR);
      onError(e);
      return;
    }
    // FINISHED is set before onSuccess, so if onSuccess throws, the state stays FINISHED and the
    // exception propagates after onFinished.
    state.set(FINISHED);
    try {
      onSuccess(result);
    } finally {
      onFinished(result);
    }
  }

  /**
   * Computes the result of the task.
   *
   * @return T defines the data type of the result
   * @throws Exception if there is an error during execution
   */
  public abstract T compute() throws Exception;

  public abstract void onError(Exception e);

  public abstract void onSuccess(T result);

  public abstract void onCancelled();

  /**
   * Is executed after the call has been successful, after onSuccess() and even if it threw.
   * It is not invoked on an error or a cancellation.
   *
   * @param result the computed result
   */
  public abstract void onFinished(T result);

  /**
   * Cancels the task synchronously if it is not already running.
   */
  public void cancelTask() {
    // Has no effect once run() has started; a running compute() is neither stopped nor
    // interrupted.
    if (state.compareAndSet(PENDING, CANCELLED)) {
      onCancelled();
    }
  }
}
