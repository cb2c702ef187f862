/*
 * Shows a title and a message from a view model, with one button that tells the host the message
 * was acknowledged. onCreate takes both strings from saved state or, failing that, from the
 * arguments set by getInstance, and onSaveInstanceState writes them back under the same keys.
 * createContent inflates the alert layout, wires the button and binds the view model.
 */
package com.zenlavo.zenrazo.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.zenrazo.core.MaxViewFragment
import app.zenrazo.core.BannerConfig
import app.zenrazo.databinding.ExhibitorBindingBase
import app.login.ExhibitorViewModel
import app.login.LoginCallbacks
import com.zenlavo.zenrazo.R
import crash.reporter.CrashReporter

/**
 * Failed view displays user specific information when activation fails.
 */
class LoginFailedFragment : MaxViewFragment<LoginCallbacks>() {

    private lateinit var message: String
    private lateinit var title: String

    private lateinit var viewModel: ExhibitorViewModel
    private lateinit var binding: ExhibitorBindingBase

    private fun setupViews() {
        // The only action this screen offers is calling onAcknowledgedFailedMessage.
        binding.actionButton.setOnClickListener({
            CrashReporter.leaveBreadcrumb("LoginFailedFragment Clicked ok button")
            callback.onAcknowledgedFailedMessage()
        })
    }

    override fun getToolbarConfig() = BannerConfig(false, null, null, false, false, 0.0f)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments; if both are missing, onCreate throws.
        val bundle = savedInstanceState ?: arguments
                     ?: throw UnsupportedOperationException("arguments required")

        // The message is mandatory and has no default.
        message = bundle.getString(ARG_MESSAGE, null) ?: throw UnsupportedOperationException("message required")
        // A missing or null title falls back to the activationFailed resource; getInstance(msg,
        // null) shows that text.
        title = bundle.getString(ARG_FAIL_TITLE, getString(R.string.activationFailed))

        // This runs only when no retained model exists yet, so a rotated screen keeps the first
        // title and message.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return ExhibitorViewModel(title, message) as T
            }
        }
        viewModel = ViewModelProvider(this, factory).get(ExhibitorViewModel::class.java)
    }

    override fun createContent(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        CrashReporter.leaveBreadcrumb("LoginFailedFragment onCreateView")
        binding = DataBindingUtil.inflate(inflater, R.layout.login_fragment_alert, container, false)
        setupViews()
        // Setting the lifecycle owner lets the bound layout follow the view model's values.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    /**
     * Saves the resolved title, including any default, so it is read back directly on restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARG_MESSAGE, message)
        outState.putString(ARG_FAIL_TITLE, title)
    }

    override fun canScan(): Boolean {
        return false
    }

    companion object {
        private const val ARG_MESSAGE = "MESSAGE"
        private const val ARG_FAIL_TITLE = "FAIL_TITLE"

        /**
         * The title may be null, in which case onCreate supplies the default.
         */
        fun getInstance(message: String, title: String?): LoginFailedFragment {
            val fragment = LoginFailedFragment()
            val bundle = Bundle()
            bundle.putString(ARG_MESSAGE, message)
            bundle.putString(ARG_FAIL_TITLE, title)
            fragment.arguments = bundle
            return fragment
        }
    }
}
