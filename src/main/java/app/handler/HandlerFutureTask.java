/*
 * Wraps a FutureTask so it can be used wherever a RunnableFuture or a ScheduledFuture is expected.
 * Running, cancelling, checking completion and both get calls forward to the wrapped task, while
 * the delay and ordering methods throw.
 */
package app.handler;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class HandlerFutureTask<V> implements RunnableFuture<V>, ScheduledFuture<V> {

  public final FutureTask<V> task;

  /**
   * When the runnable completes normally, get returns host as the result.
   */
  public HandlerFutureTask(Handler handler, Runnable runnable, V host) {
    task = new FutureTask<>(runnable, host);
  }

  /**
   * The callable's return value becomes the result of get, and any exception it throws surfaces
   * from get as an ExecutionException.
   */
  public HandlerFutureTask(Handler handler, Callable<V> callable) {
    task = new FutureTask<>(callable);
  }

  @Override
  public void run() {
    task.run();
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    return task.cancel(mayInterruptIfRunning);
  }

  @Override
  public boolean isCancelled() {
    return task.isCancelled();
  }

  @Override
  public boolean isDone() {
    return task.isDone();
  }

  @Override
  public V get() throws InterruptedException, ExecutionException {
    return task.get();
  }

  @Override
  public V get(long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    return task.get(timeout, unit);
  }

  /**
   * Delay and ordering are not supported, so code that schedules or sorts these futures by delay
   * gets UnsupportedOperationException.
   */
  @Override
  public long getDelay(TimeUnit unit) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int compareTo(Delayed o) {
    throw new UnsupportedOperationException();
  }
}
