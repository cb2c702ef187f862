/*
 * Shows a manual access-code entry screen for login, backed by a LoginManualLookupViewModel that
 * is built with the access code given to newInstance. The code goes into the fragment arguments,
 * is written again in onSaveInstanceState, and is read back in onCreate before the view model is
 * made. onCreate must therefore run before createContent binds the layout. Submit, back-to-scan
 * and back clicks are passed to the host through callback, and progress is shown with the view
 * model's loading flag, which hideLoading clears.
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
import app.zenrazo.databinding.CodeEntryBinding
import app.login.LoginCallbacks
import app.login.LoginManualLookupViewModel
import crash.reporter.CrashReporter

class LoginManualLookupFragment : MaxViewFragment<LoginCallbacks>() {

    private lateinit var viewModel: LoginManualLookupViewModel

    private lateinit var binding: CodeEntryBinding
    override fun getToolbarConfig(): BannerConfig? = null

    /**
     * Set in onCreate. Reading it before that throws, because it is lateinit.
     */
    private lateinit var accessCode: String

    companion object {
        private const val ARG_ACCESS_CODE = "accessCode"

        fun newInstance(accessCode: String): LoginManualLookupFragment {
            CrashReporter.leaveBreadcrumb("LoginManualLookupFragment newInstance")
            return LoginManualLookupFragment().apply {
                val extras = Bundle()
                extras.putString(ARG_ACCESS_CODE, accessCode)
                arguments = extras
            }
        }
    }

    fun hideLoading() {
        viewModel.loading.setValue(false)
    }

    override fun canScan(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over the arguments, so a recreated fragment uses the code it
        // saved. Both bundles use the same key.
        val bundle = savedInstanceState ?: arguments
        // A missing code fails here instead of building a view model with no code.
        accessCode = bundle?.getString(ARG_ACCESS_CODE, null)
            ?: throw IllegalArgumentException("access code required")
        // The anonymous factory ignores modelClass and always builds LoginManualLookupViewModel,
        // so get must ask for that same class. The provider keeps an existing instance, so the
        // factory only runs when none is stored yet.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {

            override fun <T : ViewModel> create(modelClass: Class<T>): T = LoginManualLookupViewModel(accessCode) as T

        })
            .get(LoginManualLookupViewModel::class.java)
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
            R.layout.login_fragment_manual_lookup,
            container, false,
        )

        // Uses the view lifecycle so LiveData in the layout, such as loading, updates the views
        // only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        setupListeners()

        return binding.root
    }

    private fun setupListeners() {
        binding.accessCodeInput.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            onAccessCodeFocusChange(v, hasFocus)
        }

        binding.divider.apply {
            // GONE, not INVISIBLE, so the back-to-scan link takes no space when the host disallows
            // scanning.
            visibility = if (callback.isScanAllowed()) View.VISIBLE else View.GONE
            setOnClickListener(::onBackToScanClick)
        }

        binding.submitButton.setOnClickListener(::onSubmitClick)
        binding.backButton.setOnClickListener(::onCancelClick)
    }

    private fun onAccessCodeFocusChange(view: View, hasFocus: Boolean) {
        val accessCode = viewModel.errorMessage.value
        if (accessCode != null && accessCode.isNotEmpty()) {
            binding.submitButton.isEnabled = true
        }
    }

    private fun onBackToScanClick(view: View) {
        callback.showScanner(true)
    }

    private fun onSubmitClick(view: View) {
        CrashReporter.leaveBreadcrumb("LoginManualLookup submitButtonClicked")
        // The host is told before the value is checked, so it hears of every press, even when
        // nothing is submitted.
        callback.onLookupSubmitted()
        val accessCode = viewModel.errorMessage.value
        if (accessCode != null && accessCode.isNotEmpty()) {
            // Loading is set before the request so the bound UI shows progress until hideLoading
            // resets it.
            viewModel.loading.setValue(true)
            viewModel.submitConfirmationCode(accessCode, callback)
        }
    }

    private fun onCancelClick(view: View) {
        CrashReporter.leaveBreadcrumb("LoginManualLookup cancelButtonClicked")
        getLifecycleActivity()?.onBackPressed()
    }
}
