/*
 * Shows the logout event-review screen, which reports how many captured leads are still unsynced
 * and how long ago leads last synced, and offers buttons to retry the sync or open a support page.
 * The LogOutViewModel is fetched with the activity as scope, so it is the same instance the host
 * activity builds with its factory and fills with lead counts. User choices go back through
 * `callback`: the toolbar close cancels the logout, the toolbar action asks to log out, and the
 * retry button restarts syncing. Scanning is turned off for this screen.
 */
package com.zenlavo.zenrazo.ui.logout

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.zenlavo.zenrazo.R
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.BaseScanFragment
import app.data.AppPreferences
import app.data.DateTimeUtils
import app.zenrazo.databinding.BaseScanBinding
import crash.reporter.CrashReporter
import app.logout.LogOutViewModel

class EventReviewFragment : BaseScanFragment<LogoutView>() {
    private lateinit var binding: BaseScanBinding
    private lateinit var logOutViewModel: LogOutViewModel

    /**
     * Registers the close action as onLogoutCancelled; the action button calls
     * setLoggingOut(true), which in LogOutActivity shows a confirmation dialog when captured leads
     * remain and logs out at once otherwise.
     */
    override fun getToolbarConfig(): BannerConfig {
        callback.onConfigured {
            callback.onLogoutCancelled()
        }
        return BannerConfig(
            true, R.drawable.close, getString(R.string.eventReviewTitle),
            getString(R.string.logout), false, true
        ) {
            CrashReporter.leaveBreadcrumb("EventReviewFragment Logout button clicked")
            callback.setLoggingOut(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by super is discarded; the binding's root below becomes this
        // fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            getLayoutInflater(),
            R.layout.logout_event_review,
            null,
            false
        )
        binding.fragment = this

        // Scoped to the activity, not the fragment, so lead counts set by LogOutActivity are
        // visible here.
        logOutViewModel = ViewModelProviders.of(requireActivity()).get(LogOutViewModel::class.java)

        // Render unsynced leads count
        val unsynced: Int = logOutViewModel.capturedLeadCount.value ?: 0
        // A null count counts as 0; with no unsynced leads the texts and both button listeners are
        // left as the layout defines them.
        if (unsynced > 0) {
            binding.errorText.text = resources.getQuantityString(
                R.plurals.eventReviewUnsyncedLeads,
                unsynced,
                unsynced
            )

            val prefs = AppPreferences.getInstance(requireContext())
            // A stored time of 0 is taken to mean leads were never uploaded, which is checked
            // before any age band.
            val lastSyncTime: Long = prefs.lastLeadsSyncTime
            val syncAgeMillis = System.currentTimeMillis() - lastSyncTime
            if (lastSyncTime == 0L) {
                binding.statusText.text =
                    resources.getText(R.string.leads_not_uploaded)
            } else if (DateTimeUtils.isUnderOneMinute(syncAgeMillis)) {
                binding.statusText.text =
                    resources.getText(R.string.last_sync_less_than_a_minute)
            } else if (DateTimeUtils.isUnderOneHour(syncAgeMillis)) {
                // The converted count is passed twice: once to pick the plural form and once as
                // the format argument.
                binding.statusText.text = resources.getQuantityString(
                    R.plurals.last_sync_in_minutes,
                    DateTimeUtils.toMinutes(syncAgeMillis),
                    DateTimeUtils.toMinutes(syncAgeMillis)
                )
            } else if (DateTimeUtils.isWithinOneDay(syncAgeMillis)) {
                binding.statusText.text = resources.getQuantityString(
                    R.plurals.last_sync_in_hours,
                    DateTimeUtils.toHours(syncAgeMillis),
                    DateTimeUtils.toHours(syncAgeMillis)
                )
            } else {
                binding.statusText.text = resources.getQuantityString(
                    R.plurals.last_sync_in_days,
                    DateTimeUtils.toDays(syncAgeMillis),
                    DateTimeUtils.toDays(syncAgeMillis)
                )
            }

            binding.retryButton.setOnClickListener(View.OnClickListener {
                CrashReporter.leaveBreadcrumb("EventReviewFragment Sync leads button clicked")
                // Passing true makes the activity push a fresh syncing fragment instead of popping
                // back to an earlier one.
                callback.onRestartSyncRequested(true)
            })

            binding.scanButton.setOnClickListener(View.OnClickListener {
                CrashReporter.leaveBreadcrumb("EventReviewFragment Zenlavo support button clicked")
                // Opens the support link with ACTION_VIEW, which hands it to whatever app handles
                // that URI.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(resources.getString(R.string.zenlavo_support_link))
                    )
                )
            })

        }
        // The view model is bound whether or not there are unsynced leads.
        binding.scanResult = logOutViewModel

        return binding.root
    }

    override fun canScan(): Boolean {
        return false
    }

    companion object {
        fun newInstance(bundle: Bundle? = null): EventReviewFragment {
            val fragment = EventReviewFragment()
            // A null bundle is swapped for an empty one, so arguments are never null.
            fragment.arguments = bundle ?: Bundle()
            return fragment
        }
    }
}
