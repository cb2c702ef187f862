/*
 * Shows the logout screen that tracks lead syncing, driven by an integer state (0 verifying, 1
 * syncing, 2 still syncing, 3 synced) kept in an activity-scoped LogOutViewModel. updateUI reads
 * that state, records it in lastSyncState, sets the texts and schedules any delayed move to a
 * later state or to the end of logout. Two observers feed it: changes to logoutSyncState re-run
 * updateUI, and changes to isSyncInProgress choose the next state once syncing starts or stops.
 * Every delayed step runs as a coroutine on the main thread under one Job, which onDestroy
 * cancels.
 */
package com.zenlavo.zenrazo.ui.logout

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.BaseScanFragment
import app.zenrazo.databinding.IconListItemBinding
import app.logout.LogOutViewModel
import com.zenlavo.zenrazo.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LogOutSyncingLeadsFragment : BaseScanFragment<LogoutView>(), CoroutineScope {
    private lateinit var logOutViewModel: LogOutViewModel
    private lateinit var binding: IconListItemBinding
    /**
     * Parent of every coroutine launched here; cancelling it in onDestroy drops pending delayed
     * state changes and callbacks.
     */
    private val coroutineScope = Job()

    override val coroutineContext: CoroutineContext
        get() = coroutineScope + Dispatchers.Main

    companion object Factory {

        /**
         * Constructs an instance of [LogOutSyncingLeadsFragment]
         * @param bundle Optional bundle to initialize the fragments arguments.
         * @return A constructed [LogOutSyncingLeadsFragment]
         */
        fun newInstance(bundle: Bundle? = null): LogOutSyncingLeadsFragment {
            // A null bundle becomes an empty one, so arguments is never null.
            val fragmentBundle = bundle ?: Bundle()

            return LogOutSyncingLeadsFragment().apply {
                arguments = fragmentBundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with no parent and attachToRoot false; the fragment machinery attaches
        // binding.root after onCreateView returns it.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.logout_sync_state_layout, null, false)
        binding.lifecycleOwner = this

        // Scoped to the activity, so any fragment of that activity that asks for LogOutViewModel
        // gets the same instance and sees the same sync state.
        logOutViewModel = ViewModelProviders.of(requireActivity()).get(LogOutViewModel::class.java)
        binding.viewModel = logOutViewModel
        // Draws the current state and sets lastSyncState before the observers below attach.
        updateUI()

        // LiveData delivers its current value as soon as observation starts; comparing against
        // lastSyncState stops the state that updateUI just drew from being drawn twice.
        logOutViewModel.logoutSyncState.observe(viewLifecycleOwner) { syncState ->
            if (syncState != lastSyncState) {
                updateUI()
            }
        }
        // Example: with lastSyncState 1 and a captured lead count of 0 (null counts as 0), sync
        // stopping leads to state 3 after 500 ms. With a count of 4, logout finishes after 500 ms.
        // Whenever isSyncing is true, the state is set to 1.
        logOutViewModel.isSyncInProgress.observe(viewLifecycleOwner) { isSyncing ->
            val currentSyncState = logOutViewModel.capturedLeadCount.value ?: 0
            if ((lastSyncState == 2 || lastSyncState == 1) && !isSyncing && currentSyncState == 0) {
                launch {
                    delay(500)
                    logOutViewModel.logoutSyncState.value = 3
                }
            } else if ((lastSyncState == 2 || lastSyncState == 1) && !isSyncing && currentSyncState > 0) {
                launch {
                    delay(500)
                    callback.onLogoutFinished()
                }
            } else if (isSyncing) {
                logOutViewModel.logoutSyncState.value = 1
            }
        }
        return binding.root
    }

    /**
     * Holds -1 until updateUI first runs, and again whenever the state is null.
     */
    private var lastSyncState: Int = -1

    /**
     * Updates the lead counts with a logout request as callback and stops observing the loading state
     */
    private fun observeViewModel() {
        // Hands updateLeadCounts a lambda that requests logout through the callback.
        logOutViewModel.updateLeadCounts {
            callback?.onLogoutRequested()
        }
        // Removes every isLoading observer on the current view lifecycle, including the one that
        // state 0 may have added. When no view exists, this step is skipped.
        viewLifecycleOwnerLiveData.value?.let { logOutViewModel.isLoading.removeObservers(it) }
    }


    /**
     * Sync states: 0 verifying the lead count, 1 syncing, 2 still syncing, 3 all leads synced.
     */
    private fun updateUI() {
        // A null state maps to -1, which falls through to the else branch and is only logged.
        lastSyncState = logOutViewModel.logoutSyncState.value ?: -1
        when (lastSyncState) {
            0 -> {
                binding.titleText.text = getString(R.string.verifying_leads)
                // After 1 s, an isLoading value of exactly false means the code waits for it to
                // turn true before going on. A value of true or null goes on at once.
                launch {
                    delay(1000)
                    if(false == logOutViewModel.isLoading.value){
                        logOutViewModel.isLoading.observe(viewLifecycleOwner){ periodicSyncStopped ->
                            if(periodicSyncStopped) observeViewModel()
                        }
                    } else {
                        observeViewModel()
                    }
                }
            }

            1 -> {
                binding.titleText.text = getString(R.string.syncing_leads_title)
                // After 5 s, sync still running moves the state to 2. A null isSyncInProgress ends
                // the coroutine without change.
                launch {
                    delay(5000)
                    val isSyncProgress = logOutViewModel.isSyncInProgress.value ?: return@launch
                    if (isSyncProgress) {
                        logOutViewModel.apply {
                            logoutSyncState.value = 2
                        }
                    }
                }
            }

            2 -> {
                binding.titleText.text = getString(R.string.still_syncing_leads_title)
                binding.subtitleText.text = getString(R.string.still_syncing_leads_message)
            }

            3 -> {
                binding.titleText.text = getString(R.string.leads_synced)
                // This is the last state: logout finishes 1 s after the synced title is shown.
                launch {
                    delay(1000)
                    callback?.onLogoutFinished()
                }
            }


            else -> Log.d("CalroNia", "$lastSyncState is not a valid logout sync leads state")
        }
        // Runs after every state change, because getToolbarConfig picks its title from the state.
        updateToolbar()
    }



    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }


    override fun canScan(): Boolean = false

    override fun getToolbarConfig(): BannerConfig {
        // The toolbar's close action is registered as cancelling the logout.
        callback?.onConfigured {
            callback?.onLogoutCancelled()
        }
        val leftDrawable = R.drawable.close

        // Only state 0 gets the verifying title; any other value, null included, gets the syncing
        // title.
        val title = if (logOutViewModel.logoutSyncState.value == 0) {
            getString(R.string.verifying_sync_screen_title)
        } else {
            getString(R.string.syncing_leads_screen_title)
        }
        val leftVisibility = true
        val rightVisibility = false

        // Shows a visible left close icon with no right-side text, enabled flag or action.
        return BannerConfig(leftVisibility, leftDrawable, title, null, false, rightVisibility, null)

    }
}
