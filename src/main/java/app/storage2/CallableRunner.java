package app.storage2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs a callable on a single background thread, optionally with a timeout.
 */
public class CallableRunner<ReturnValue> {

    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public final FutureTask<ReturnValue> task;

    public CallableRunner(final Callable<ReturnValue> callable) {
        // The callable is wrapped so it runs at background priority on the executor thread.
        task = new FutureTask<>(() -> (ReturnValue) runCallable(callable));
    }

    public static Object runCallable(Callable callable) throws Exception {
        // This changes the priority of the calling thread, which is the executor's thread here.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        return callable.call();
    }

    /**
     * Runs the callable and returns the result when finished.
     * Exceptions thrown by the callable are wrapped in an ExecutionException.
     */
    public ReturnValue run() throws InterruptedException, ExecutionException {
        if (!executor.isShutdown()) executor.execute(task);
        executor.shutdown();
        // Blocks the caller until the task finishes. A FutureTask runs only once, so later calls
        // return the first outcome.
        return task.get();
    }

    /**
     * Runs the callable and returns the result when finished.
     * Throws: TimeoutException, InterruptedException, ExecutionException
     */
    public ReturnValue runWithTimeout(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!executor.isShutdown()) executor.execute(task);
        executor.shutdown();
        // A timeout only stops the wait. The task keeps running on the executor thread.
        return task.get(timeout, timeUnit);
    }

}
