package app.sync

import android.content.Context
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.backend.services.sync.SyncController
import com.zenlavo.zenrazo.backend.services.sync.SyncService
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Owns the background coroutines for the periodic sync and the
 * registration window check.
 */
class SyncLifecycleManager(
    private val processLifecycleOwner: LifecycleOwner
) {

    private var endDateCheckScope: EndDateCheckScope? = null
    private var periodicSyncScope: PeriodicSyncScope? = null

    // --- Registration Window Check ----------------------------------------

    /**
     * Starts a coroutine that repeatedly updates the registration window.
     */
    fun startEndDateCheck(context: Context) {
        // A new scope is made only when there is none or the old one was cancelled; a running
        // loop is kept, so calling start twice runs one loop.
        if (endDateCheckScope == null || !endDateCheckScope!!.isActive) {
            endDateCheckScope = EndDateCheckScope(context)
        }
    }

    // --- Periodic Sync -----------------------------------------------------

    /**
     * Starts a background coroutine that periodically requests a sync.
     *
     * The loop:
     * - Requests a sync once the process lifecycle is at least STARTED.
     * - Sleeps for [SyncTimeouts.SyncIntervalMessage] before the next round.
     */
    fun startPeriodicSync() {
        // Same replacement rule as startEndDateCheck, applied to the periodic sync loop.
        if (periodicSyncScope == null || !periodicSyncScope!!.isActive) {
            periodicSyncScope = PeriodicSyncScope(processLifecycleOwner)
        }
    }

    // --- Teardown ----------------------------------------------------------

    /**
     * Cancels all background work managed by this instance and hands the
     * callback and executor to [SyncService].
     */
    fun stop(context: Context, onSyncDisabled: Runnable, executor: Executor) {
        // Both loops are cancelled before SyncService takes the callback and executor. Clearing
        // the fields to null lets a later start call build fresh scopes.
        periodicSyncScope?.cancel()
        periodicSyncScope = null
        endDateCheckScope?.cancel()
        endDateCheckScope = null
        SyncService.disableSyncWithCallback(context, onSyncDisabled, executor)
    }

    // --- Private scope implementations ------------------------------------

    /**
     * Coroutine scope that repeatedly updates the registration window.
     */
    private inner class EndDateCheckScope(private val context: Context) : CoroutineScope {
        private val scope = SupervisorJob()

        /**
         * SupervisorJob keeps a failed child from cancelling the job itself. Dispatchers.IO keeps
         * the blocking sync calls off the main thread.
         */
        override val coroutineContext: CoroutineContext get() = scope + Dispatchers.IO

        val isActive get() = scope.isActive

        init {
            launch {
                // The do-while updates the window as soon as the scope is created, before the
                // first delay.
                do {
                    SyncController.getInstance(context).updateRegistrationWindow()
                    // delay is cancellable, so cancel() normally ends the loop here rather than at
                    // the while check.
                    delay(SyncTimeouts.ApiPollIntervalMessage)
                } while (isActive)
            }
        }

        fun cancel() {
            scope.cancel()
        }
    }

    /**
     * Coroutine scope for the periodic sync loop.
     *
     * On API >= 26, waits while the process lifecycle is below STARTED
     * before requesting a sync.
     */
    private inner class PeriodicSyncScope(
        private val lifecycleOwner: LifecycleOwner
    ) : CoroutineScope {

        private val scope = SupervisorJob()
        override val coroutineContext: CoroutineContext get() = scope + Dispatchers.IO

        val isActive get() = scope.isActive

        init {
            launch {
                // The outer loop exits when the scope is cancelled or SyncService reports sync
                // cancelled. Both are checked only after the interval delay.
                do {
                    var synced = false
                    do {
                        // Below API 26 the sync is requested at once. On API 26 and above it is
                        // retried every AppForegroundTimeoutMessage until the process is at least
                        // STARTED.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                            !lifecycleOwner.lifecycle.currentState.isAtLeast(
                                androidx.lifecycle.Lifecycle.State.STARTED
                            )
                        ) {
                            delay(SyncTimeouts.AppForegroundTimeoutMessage)
                        } else {
                            SyncService.requestSync(CalroNiaApp.instance)
                            synced = true
                        }
                    } while (!synced && isActive)
                    delay(SyncTimeouts.SyncIntervalMessage)
                } while (isActive && !SyncService.isSyncCancelled())
            }
        }

        fun cancel() {
            scope.cancel()
        }
    }
}
