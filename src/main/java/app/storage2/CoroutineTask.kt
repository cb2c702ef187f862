/*
 * Runs one background computation per task in a shared thread pool and delivers its outcome on the
 * main dispatcher. execute calls onPreExecute on the caller's thread and launches doInBackground
 * on the pool. Its finally block then queues onPostExecute or onCancelled, marks the task FINISHED
 * and wakes threads blocked in get. A task can be executed once.
 */
package app.storage2

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeout

// AsyncTask-style task: doInBackground runs on a dedicated thread pool,
// onPostExecute / onCancelled are delivered on the main dispatcher.

abstract class CoroutineTask<Params, Progress, Result>
{
    private val status = AtomicReference(Status.PENDING)
    /**
     * Set by cancel, or by the worker when doInBackground throws, so any failure is reported
     * through onCancelled rather than onPostExecute.
     */
    private val cancelled = AtomicBoolean(false)
    private val job = AtomicReference<Job?>(null)
    private var result = AtomicReference<Result?>()
    /**
     * Holds either a fresh CancellationException or the worker's failure wrapped in
     * ExecutionException; get rethrows it instead of returning result.
     */
    private var error = AtomicReference<Throwable?>()

    private val lock = ReentrantLock(true)
    private val finishedCondition: Condition = lock.newCondition()

    enum class Status
    {
        PENDING, RUNNING, FINISHED
    }

    open fun onPreExecute() {
    }

    open fun onPostExecute(value: Result?) {
    }

    open fun onCancelled(value: Result?)  {
        onCancelCleanup()
    }

    open fun onCancelCleanup() {
    }

    abstract fun doInBackground(vararg params: Params): Result

    /**
     * Returns false only when a launched job has already completed or been cancelled. Without
     * mayInterruptIfRunning only the flag is set, and the worker checks it after doInBackground
     * returns.
     */
    fun cancel(mayInterruptIfRunning: Boolean): Boolean
    {
        cancelled.set(true)
        val job = this.job.get() ?: return true //Just pre-cancel if job is null (not executing at the moment)

        return if (job.isCompleted || job.isCancelled) {
            false
        } else {
            if (mayInterruptIfRunning) {
                job.cancel()
            }
            true
        }
    }

    fun execute(vararg params: Params): CoroutineTask<Params, Progress, Result>
    {
        when (getStatus()) {
            Status.RUNNING -> throw IllegalStateException("Cannot execute task: the task is already running.")
            Status.FINISHED -> throw IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)")
            else -> {}
        }

        status.set(Status.RUNNING)

        onPreExecute()

        job.set(scope.launch(executorDispatcher) {
            try {
                if (!isCancelled()) {
                    // Cancelling job interrupts the pool thread here, and runInterruptible turns
                    // that into a CancellationException that the catch below handles.
                    runInterruptible {
                        result.set(doInBackground(*params))
                    }
                }
                if (isCancelled()) { // In case doInBackground is not cooperative
                    throw CancellationException()
                }
            } catch (e: Throwable) {
                cancelled.set(true)
                if (e is CancellationException) {
                    error.set(CancellationException())
                } else {
                    error.set(ExecutionException(e))
                }
            } finally {
                // Callbacks are only posted to the main dispatcher, so get can return before
                // onPostExecute or onCancelled has run.
                startFinish()
                // Status is set before the signal is sent under lock, so a waiter in get that
                // wakes sees FINISHED and leaves its loop.
                status.set(Status.FINISHED)
                lock.withLock { finishedCondition.signalAll() }
            }
        })

        return this
    }

    private fun startFinish() = scope.launch(mainDispatcher)
    {
        val result = result.get()
        if (isCancelled()) {
            onCancelled(result)
        } else {
            onPostExecute(result)
        }
    }

    /**
     * Blocks the calling thread, with no time limit, until the worker's finally block has run.
     */
    fun get(): Result?
    {
        lock.withLock {
            while (getStatus() != Status.FINISHED) {
                finishedCondition.await()
            }
        }

        error.get()?.let { throw it }

        return result.get()
    }

    /**
     * get blocks an IO thread. On timeout, runInterruptible interrupts that thread and withTimeout
     * throws TimeoutCancellationException.
     */
    suspend fun getWithTimeout(millis: Long): Result? {
        return withTimeout(millis) { runInterruptible(Dispatchers.IO) { get() } }
    }

    fun getStatus(): Status {
        return status.get()
    }

    fun isCancelled(): Boolean {
        return cancelled.get()
    }

    companion object
    {
        private val threadCounter = AtomicInteger(0)
        private val threadFactory = ThreadFactory { runnable -> newThread(runnable) }
        // With core size 3 and a SynchronousQueue, tasks never wait in a queue. Each launch takes
        // an idle thread or starts a new one, and threads beyond three end after 60 idle seconds.
        private val executor = ThreadPoolExecutor(
            3,
            Integer.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue<Runnable>(),
            threadFactory
        ).apply {
            prestartCoreThread()
        }

        private val executorDispatcher = executor.asCoroutineDispatcher()
        private val mainDispatcher = Dispatchers.Main
        // SupervisorJob keeps one task's failed job from cancelling the other tasks in this shared
        // scope.
        private val scope = CoroutineScope(SupervisorJob() + mainDispatcher)

        private fun newThread(runnable: Runnable): Thread {
            return Thread(runnable, "CoroutinesAsyncTask #${threadCounter.getAndIncrement()}")
        }
    }
}
