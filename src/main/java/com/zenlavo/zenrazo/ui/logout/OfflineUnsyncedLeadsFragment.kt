/*
 * Tells the user they are offline while leads are still unsynced. It shows the captured lead count
 * from the activity-scoped LogOutViewModel in a plural message and offers two buttons: one opens
 * the Wi-Fi settings and one opens a support link. Its toolbar config makes the close icon cancel
 * logout and supplies a Next button whose click finishes logout.
 */
package com.zenlavo.zenrazo.ui.logout

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.BaseScanFragment
import app.zenrazo.databinding.OfflineUnsyncLeadsLayoutBinding
import app.logout.LogOutViewModel
import com.zenlavo.zenrazo.R

class OfflineUnsyncedLeadsFragment : BaseScanFragment<LogoutView>() {
    private lateinit var logOutViewModel: LogOutViewModel
    private lateinit var binding: OfflineUnsyncLeadsLayoutBinding

    companion object Factory {


        /**
         * Constructs an instance of [OfflineUnsyncedLeadsFragment]
         * @param bundle Optional bundle to initialize the fragments arguments.
         * @return A constructed [OfflineUnsyncedLeadsFragment]
         */
        fun newInstance(bundle: Bundle? = null): OfflineUnsyncedLeadsFragment {
            val fragmentBundle = bundle ?: Bundle()

            return OfflineUnsyncedLeadsFragment().apply {
                arguments = fragmentBundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.offline_unsync_leads_layout, null, false)
        binding.lifecycleOwner = this

        logOutViewModel = ViewModelProviders.of(requireActivity()).get(LogOutViewModel::class.java)
        // The count is read once rather than observed, so the message keeps the value from when
        // the view was created. Null counts as 0.
        val leadCount = logOutViewModel.capturedLeadCount.value ?: 0

        // leadCount both picks the plural form and fills the format argument; a count of 1 selects
        // the singular form, showing "1".
        binding.messageText.text = resources.getQuantityString(R.plurals.offlineWithUnsyncedLeadsTitle, leadCount, leadCount)

        // Takes the user to the Wi-Fi settings
        binding.secondaryButton.setOnClickListener {
            val wifiSettingsIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
            startActivity(wifiSettingsIntent)
        }
        // Takes the user to the support link
        binding.primaryButton.setOnClickListener {
            // Opens the support URI from resources with ACTION_VIEW, which the system resolves to
            // whatever app handles that URI.
            val openSupportLinkIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(resources.getString(R.string.zenlavo_support_link))
            )
            startActivity(openSupportLinkIntent)
        }

        return binding.root
    }

    override fun canScan(): Boolean = false

    override fun getToolbarConfig(): BannerConfig {
        callback.onConfigured { callback.onLogoutCancelled() }
        val title = getString(R.string.offline)

        val buttoText = getString(R.string.next)
        // The button config carries the text Next with its enabled flag passed as false.
        val buttonEnabled = false
        val leftVisibility = true
        val fn: (View) -> Unit = { callback.onLogoutFinished() }

        // Arguments follow the same order as in LogOutSyncingLeadsFragment. Here the right side is
        // made visible and given the action that finishes logout.
        return BannerConfig(
            leftVisibility,
            R.drawable.close,
            title,
            buttoText,
            buttonEnabled,
            true,
            fn
        )
    }


}
