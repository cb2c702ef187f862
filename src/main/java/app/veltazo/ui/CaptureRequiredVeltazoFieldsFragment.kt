/*
 * Collects a lead's required name, phone and e-mail entries and writes them back into the lead
 * when the user saves. The lead arrives through newInstance arguments or saved state, and
 * onCreateView restores it before anything else reads it. setupUI then builds a LeadFormViewModel
 * around that lead, binds it to the layout, runs field validation when an input loses focus, and
 * mirrors the model's validity onto the next button. The save action from getToolbarConfig copies
 * the model into the lead, hides the keyboard and passes the lead to callback.hideField.
 * onSaveInstanceState stores the lead under the same key so it survives recreation.
 */
package app.veltazo.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.lead.ui.LeadFieldListView
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.FabFragment
import app.zenrazo.databinding.ContentBaseBinding
import app.model2.Lead
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R

class CaptureRequiredVeltazoFieldsFragment : FabFragment<LeadFieldListView>() {

    /**
     * Set in onCreateView before setupUI runs, because the view model factory captures it.
     */
    private lateinit var lead: Lead

    private lateinit var binding: ContentBaseBinding
    /**
     * Assigned in setupUI; getToolbarConfig reads it, so it must only be called after the view has
     * been created, or lateinit access throws.
     */
    private lateinit var captureRequiredVeltazoFieldsViewModel: LeadFormViewModel

    /**
     * The enabled flag passed to BannerConfig is only a snapshot of validity taken at call time,
     * where null counts as false. Later changes reach the button through the validity observer in
     * setupUI.
     */
    override fun getToolbarConfig(): BannerConfig? {
            callback.setDataListener {
                callback.clearFields(); true
            }

            callback.onConfigured(null)

            return BannerConfig(
                true,
                R.drawable.close,
                getString(R.string.sendVeltazoFlowTitle),
                getString(R.string.saveButtonCaptureVeltazoFields),
                false,
                captureRequiredVeltazoFieldsViewModel.validity.value == true,
                View.OnClickListener {
                    // Validity is checked again at click time, so nothing is copied or hidden
                    // while any field is invalid.
                    if(captureRequiredVeltazoFieldsViewModel.isAllValid) {
                        captureRequiredVeltazoFieldsViewModel.copyToLead(lead)

                        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // When nothing has focus, the token is null.
                        imm.hideSoftInputFromWindow(lifecycleActivity?.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

                        callback.hideField(lead)
                    }
                })
        }

    override fun canScan() = false

    companion object Factory {
        private const val PARAM_LEAD = "CaptureRequiredVeltazoFieldsFragment.PARAM_LEAD"

        @JvmStatic
        fun newInstance(lead: Lead?,
                        options: Bundle?): CaptureRequiredVeltazoFieldsFragment {

            val args = options ?: Bundle()
            // Caller options are used as they are, and a non-null lead is added to them under
            // PARAM_LEAD.
            if (lead != null) {
                args.putParcelable(PARAM_LEAD, lead)
            }

            val fragment = CaptureRequiredVeltazoFieldsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Callback Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Saved state wins over arguments. Either source without a lead throws
        // UnsupportedOperationException.
        lead = if (savedInstanceState != null) {
            //Restore Instance State here
            savedInstanceState
                    .getParcelable<Lead>(PARAM_LEAD) ?: throw UnsupportedOperationException("lead cannot be null here")
        } else {
            (arguments ?: throw UnsupportedOperationException("Fragment requires an argument"))
                    .getParcelable<Lead>(PARAM_LEAD) ?: throw UnsupportedOperationException("lead cannot be null here")
        }

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.capture_required_veltazo_fields, container, false)

        // Must follow the lead assignment, since the factory in setupUI passes lead to the view
        // model.
        setupUI()

        return binding.root
    }

    fun setupUI() {

        // Without a lifecycle owner, LiveData-backed bindings in the layout would not update.
        binding.setLifecycleOwner(viewLifecycleOwner)

        // A custom factory is needed because LeadFormViewModel takes the application and the lead.
        // The provider is scoped to this fragment, so an existing model is returned as it is and
        // keeps the lead it was first built with.
        captureRequiredVeltazoFieldsViewModel = ViewModelProviders.of(this, object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return if (modelClass == LeadFormViewModel::class.java) {
                    LeadFormViewModel(CalroNiaApp.getInstance(), lead) as T
                } else super.create(modelClass)

            }
        }).get(LeadFormViewModel::class.java)

        binding.viewModel = captureRequiredVeltazoFieldsViewModel

        // Validation runs only when focus leaves an input, not on each keystroke.
        binding.nameItem.input.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if(!hasFocus) { captureRequiredVeltazoFieldsViewModel.firstNameField.runValidation() }
        }
        binding.phoneItem.input.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if(!hasFocus) { captureRequiredVeltazoFieldsViewModel.lastNameField.runValidation() }
        }
        binding.emailItem.input.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if(!hasFocus) { captureRequiredVeltazoFieldsViewModel.emailField.runValidation() }
        }

        // Keeps the next button in step with validity for as long as the view lifecycle is active.
        captureRequiredVeltazoFieldsViewModel.validity.observe(viewLifecycleOwner) { saveButtonEnabled ->
            setNextEnabled(saveButtonEnabled)
        }
    }

    // Saves the current lead to the bundle
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(PARAM_LEAD, lead)
        super.onSaveInstanceState(outState)
    }

}
