/*
 * Shows a success screen after a QR scan during login. It uses a LeadItemViewModel whose label is
 * the secondary-label string formatted with the scanned access code. The code follows the same
 * path as in the manual lookup screen: newInstance puts it in the arguments, onSaveInstanceState
 * writes it back, and onCreate reads it before building the view model. The continue button sends
 * the code to the host through onScanBadgeButtonClicked, and clicking the root view reopens the
 * scanner.
 */
package com.zenlavo.zenrazo.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.zenlavo.zenrazo.R
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.MaxViewFragment
import app.zenrazo.databinding.LeadItemBindingBase
import app.login.LeadItemViewModel
import app.login.LoginCallbacks

class LoginQrCodeScanSuccessFragment : MaxViewFragment<LoginCallbacks>() {

    private lateinit var viewModel: LeadItemViewModel
    private lateinit var binding: LeadItemBindingBase

    /**
     * Uses the close drawable and the success string. The other positional values are passed
     * unchanged to BannerConfig.
     */
    override fun getToolbarConfig(): BannerConfig? = BannerConfig(
            true,
            R.drawable.close,
            getString(R.string.success),
            null,
            false,
            false,
            null,
        )
    private lateinit var accessCode: String

    companion object {
        /**
         * This key differs from the manual lookup fragment's "accessCode", so the two fragments
         * cannot read each other's bundles.
         */
        private const val ARG_ACCESS_CODE = "ACCESS_CODE"

        fun newInstance(accessCode: String): LoginQrCodeScanSuccessFragment {
            return LoginQrCodeScanSuccessFragment().apply {
                val extras = Bundle()
                extras.putString(ARG_ACCESS_CODE, accessCode)
                arguments = extras
            }
        }
    }

    override fun canScan(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = savedInstanceState ?: arguments
        // A missing code throws here, because the label below cannot be built without it.
        accessCode = extras?.getString(ARG_ACCESS_CODE, null)
            ?: throw UnsupportedOperationException("accessCode must NOT be null")
        // The label is formatted only when the provider first creates the view model. A kept
        // instance still shows the string built from the code it was first given.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                LeadItemViewModel(getString(R.string.qrCodeScanResultSecondaryLabel, accessCode)) as T
        }).get(LeadItemViewModel::class.java)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARG_ACCESS_CODE, accessCode)
    }

    override fun createContent(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.login_fragment_qr_code_scan_success,
            container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        setupListeners()

        return binding.root
    }

    private fun setupListeners() {
        // The whole root view is the back-to-scan target. When the host disallows scanning, the
        // entire content is hidden with GONE.
        binding.rootView.apply {
            visibility = if (callback.isScanAllowed()) View.VISIBLE else View.GONE
            setOnClickListener(::onBackToScanClick)
        }

        binding.actionButton.setOnClickListener(::onContinueClick)
    }

    private fun onBackToScanClick(view: View) {
        callback.showScanner(true)
    }

    private fun onContinueClick(view: View) {
        // Hands the stored code back to the host so it can continue the login.
        callback.onScanBadgeButtonClicked(accessCode)
    }
}
