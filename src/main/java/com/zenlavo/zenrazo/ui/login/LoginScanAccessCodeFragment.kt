/*
 * Reuses the LoginScanBadgeFragment scan screen for scanning a login access code. After the parent
 * builds the view, it replaces the body text, the toolbar and the continue button. Its arguments
 * hold a null access code and a true scan-badge-access-code flag. onResume turns off badge
 * scanning in the view model each time the screen comes back to the foreground.
 */
package com.zenlavo.zenrazo.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlavo.zenrazo.R
import app.zenrazo.core.BannerConfig
import crash.reporter.CrashReporter

class LoginScanAccessCodeFragment : LoginScanBadgeFragment() {

    companion object {
        fun newInstance(): LoginScanAccessCodeFragment {
            CrashReporter.leaveBreadcrumb("LoginScanAccessCodeFragment newInstance")

            return LoginScanAccessCodeFragment().apply {
                val extras = Bundle()
                extras.putString("ACCESS_CODE", null)
                extras.putBoolean("SCAN_BADGE_ACCESS_CODE", true)
                arguments = extras
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The parent's view is required because the changes below act on views it inflated. A null
        // root throws instead of returning no view.
        val result = super.onCreateView(inflater, container, savedInstanceState)
            ?: throw RuntimeException("Root view must not be null")

        binding.bodyText.text = getString(R.string.access_code_screen_body)

        // The button gets new text, and setOnClickListener replaces any earlier listener, so a
        // click now goes back.
        binding.continueButton.apply {
            text = getString(R.string.enter_manually)
            setOnClickListener(::onBackClick)
        }
        return result
    }

    override fun getToolbarConfig(): BannerConfig = BannerConfig(
            true,
            getString(R.string.login_scan_access_code),
            null,
            false,
            false,
        )

    override fun canScan(): Boolean {
        return false
    }

    private fun onBackClick(view: View) {
        getLifecycleActivity()?.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, after super, so badge scanning is off whenever this screen is
        // shown.
        viewModel.setBadgeScanEnabled(false)
    }

}
