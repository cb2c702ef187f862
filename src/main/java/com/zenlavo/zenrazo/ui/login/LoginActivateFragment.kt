/*
 * Shows a screen that activates the given access code and reports the result to the host through
 * its callbacks. onCreate reads the access code, names and optional confirmation code from saved
 * state, or else from the arguments built by getInstance, and builds the view model from them and
 * the callback's login controller. onSaveInstanceState writes the same keys back. createContent
 * inflates the layout, wires the buttons and then binds the view model, whose activate call runs
 * in the view's lifecycle scope.
 */
package com.zenlavo.zenrazo.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.zenrazo.core.MaxViewFragment
import app.zenrazo.databinding.ResultBindingBase
import app.login.LoginActivateViewModel
import app.login.LoginCallbacks
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.ui.login.controller.LoginController
import crash.reporter.CrashReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Activate view tries to activate the attendee / exhibitor with the given access code
 */
class LoginActivateFragment : MaxViewFragment<LoginCallbacks>() {
    private lateinit var controller: LoginController
    private lateinit var binding: ResultBindingBase
    private lateinit var viewModel: LoginActivateViewModel

    /**
     * Required: onCreate throws if it is absent from both saved state and arguments.
     */
    private lateinit var accessCode: String
    private lateinit var exhibitorName: String
    private lateinit var firstName: String
    private lateinit var lastName: String
    /**
     * The only value allowed to stay null; it is saved and passed to the view model as is.
     */
    private var confirmationCode: String? = null

    private fun setupViews() {
        val dividerView = binding.dividerView
        // The divider shows only when the help flag is on, and tapping it opens help with true.
        dividerView.visibility = if (FeatureFlags.isHelpEnabled) View.VISIBLE else View.GONE
        dividerView.setOnClickListener {
            callback.openHelp(true)
        }
        // The submitButton listener cancels activation; the retryButton listener below starts it.
        binding.submitButton.setOnClickListener {
            CrashReporter.leaveBreadcrumb("LoginActivateFragment Clicked cancel button")
            callback.onActivationCanceled()
        }
        binding.retryButton.setOnClickListener {
            CrashReporter.leaveBreadcrumb("LoginActivateFragment Clicked activate button")
            // Both actions and back press are turned off before the coroutine starts, so a second
            // tap cannot launch an overlapping activation.
            viewModel.enabled.value = false
            binding.submitButton.isEnabled = false
            callback.disableBackPress()
            viewModel.inProgress.value = true;
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // A result of 0 means success; any other value is handed to onActivationError
                    // as is.
                    val errorCode = viewModel.activate()
                    // Switches to the main thread because the callbacks and binding touch views.
                    withContext(Dispatchers.Main) {
                        if (errorCode == 0) {
                            callback.onActivated()
                        } else {
                            callback.onActivationError(errorCode)
                            // On failure the progress state is cleared and the buttons are enabled
                            // again, so the user can retry.
                            viewModel.inProgress.value = false
                            viewModel.enabled.value = true
                            binding.submitButton.isEnabled = true
                        }
                    }
                } catch (e: CancellationException) {
                    // The retained model outlives the view, so its state is reset for the next view.
                    viewModel.inProgress.value = false
                    viewModel.enabled.value = true
                    // Rethrowing lets the cancellation keep propagating through the coroutine.
                    throw e
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments; with neither, the fragment cannot be built.
        val bundle = savedInstanceState ?: arguments
                     ?: throw UnsupportedOperationException("arguments are required")

        accessCode = bundle.getString(ARG_ACCESS_CODE, null)
                     ?: throw UnsupportedOperationException("access code is required")
        // getString returns the default when the key is missing or holds null, so null names from
        // getInstance become empty strings.
        exhibitorName = bundle.getString(ARG_EXHIBITOR_NAME, "")
        confirmationCode = bundle.getString(ARG_CONFIRMATION_CODE, null)
        firstName = bundle.getString(ARG_FIRST_NAME, "")
        lastName = bundle.getString(ARG_LAST_NAME, "")

        // The factory runs only when no model exists yet for this fragment; a retained model keeps
        // the values it was first created with.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                // The first and last names are formatted into the title string, which is then
                // trimmed.
                val title = getString(R.string.cqqSurveyTitleLeadName, firstName, lastName).trim()

                return LoginActivateViewModel(
                        title,
                        exhibitorName,
                        accessCode,
                        confirmationCode,
                        callback.loginController
                ) as T
            }
        }
        viewModel = ViewModelProvider(this, factory).get(LoginActivateViewModel::class.java)
    }

    override fun createContent(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        CrashReporter.leaveBreadcrumb("LoginActivateFragment onCreateView")
        controller = callback.loginController

        binding = DataBindingUtil.inflate(inflater, R.layout.login_fragment_activate, container, false)
        // setupViews reads binding, so it must run after the inflate.
        setupViews()
        // With a lifecycle owner set, the view model's observable values update the layout.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    /**
     * Writes the keys that onCreate reads, so a recreated fragment restores from here instead of
     * its arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARG_ACCESS_CODE, accessCode)
        outState.putString(ARG_EXHIBITOR_NAME, exhibitorName)
        outState.putString(ARG_FIRST_NAME, firstName)
        outState.putString(ARG_LAST_NAME, lastName)
        outState.putString(ARG_CONFIRMATION_CODE, confirmationCode)
    }

    override fun canScan(): Boolean {
        return false
    }

    companion object {
        private const val ARG_ACCESS_CODE = "ACCESS_CODE"
        private const val ARG_EXHIBITOR_NAME = "EXHIBITOR_NAME"
        private const val ARG_FIRST_NAME = "FIRST_NAME"
        private const val ARG_LAST_NAME = "LAST_NAME"
        private const val ARG_CONFIRMATION_CODE = "CONFIRMATION_CODE"

        /**
         * Only accessCode must be non-null; the other values may be null and are handled by the
         * defaults in onCreate.
         */
        fun getInstance(exhibitorName: String?, accessCode: String, firstName: String?, lastName: String?, confirmationCode: String?): LoginActivateFragment {
            CrashReporter.leaveBreadcrumb("LoginActivateFragment in getInstance")
            val fragment = LoginActivateFragment()
            val bundle = Bundle()
            bundle.putString(ARG_EXHIBITOR_NAME, exhibitorName)
            bundle.putString(ARG_ACCESS_CODE, accessCode)
            bundle.putString(ARG_FIRST_NAME, firstName)
            bundle.putString(ARG_LAST_NAME, lastName)
            bundle.putString(ARG_CONFIRMATION_CODE, confirmationCode)
            fragment.arguments = bundle
            return fragment
        }

    }
}
