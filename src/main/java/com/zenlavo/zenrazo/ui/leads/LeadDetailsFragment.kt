/*
 * Shows one lead's details through a data-bound layout whose state lives in a LeadDetailsViewModel
 * scoped to the activity. onCreate reads the lead id, and onCreateView inflates the binding before
 * it starts observing. From then on, appointment and lead emissions set the card, action-button
 * and image click listeners. Those listeners forward to the base class callback. The view model's
 * ready flag is cleared in onStart and raised when an NFC tag arrives, and its event bus is
 * registered only between onResume and onPause.
 */
package com.zenlavo.zenrazo.ui.leads

import android.content.Context
import android.nfc.Tag
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.zenlavo.zenrazo.R
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.BaseScanFragment
import crash.reporter.CrashReporter
import app.data.dao.LeadAppointment
import app.model2.Lead
import app.zenrazo.databinding.LeadDetailBindingBase
import dagger.android.support.AndroidSupportInjection
import app.lead.ui.LeadDetailsViewModel
import app.lead.ui.LeadEditView

class LeadDetailsFragment : BaseScanFragment<LeadEditView>() {
    private lateinit var binding: LeadDetailBindingBase
    private val viewModel: LeadDetailsViewModel by activityViewModels()

    /**
     * Set in onCreate and written back in onSaveInstanceState under the same key, so it survives
     * recreation.
     */
    private lateinit var localId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state wins over arguments. If both are null an UnsupportedOperationException is
        // thrown, and a bundle without the id fails requireNotNull with an
        // IllegalArgumentException.
        super.onCreate(savedInstanceState)
        ((savedInstanceState ?: arguments) ?: throw UnsupportedOperationException(
            "LeadDetailsFragment requires passing in arguments"
        )).let { args ->
            localId = requireNotNull(
                args.getString(
                    "LEAD_DETAILS_PARAM_ID",
                    null
                )
            ) { "Must have a valid id" }
            CrashReporter.leaveBreadcrumb("LeadDetailsFragment onCreate: localId=$localId")
            LogMeEasy(1, "LeadDetailsFragment onCreate: localId=$localId", true)

            leadStore.trackScreen(screenName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        CrashReporter.leaveBreadcrumb("LeadDetailsFragment onCreateView")
        binding = DataBindingUtil.inflate<LeadDetailBindingBase>(
            inflater,
            R.layout.lead_fragment_detail,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@LeadDetailsFragment.viewModel)
        }

        // Runs after binding is assigned because the observers write to it. Observing with
        // viewLifecycleOwner detaches them when the view is destroyed.
        observeViewModel()
        return binding.root
    }

    private fun observeViewModel() {
        viewModel.appointment.observe(viewLifecycleOwner) { appointment -> bindActionButton(appointment) }

        viewModel.currentLead.observe(viewLifecycleOwner) { lead -> bindLead(lead) }
    }

    /**
     * Runs on each appointment emission. A null appointment leaves the card with no listener.
     */
    private fun bindActionButton(appointment: LeadAppointment?) {
        // Cancelled appointments get no click action
        binding.cardView.setOnClickListener(null)
        appointment?.let {
            // A null status does not equal "cancelled", so it still gets the click action. A
            // listener set earlier was removed above.
            if (!"cancelled".equals(it.status, ignoreCase = true)) {
                binding.cardView.setOnClickListener { view -> onActionClick(it, view) }
            }
        }
    }

    private fun onActionClick(appointment: LeadAppointment, view: View) {
        callback?.showMessage(appointment.appointmentId)
    }

    /**
     * Listeners replace each other rather than stack. For a matched business card whose scan
     * failed, the edit listener is set and then replaced, so a click starts transcription. An
     * unmatched lead that is not a failed card gets no new listener here.
     */
    private fun bindLead(lead: Lead) {
        if (!lead.isUnmatched) {
            binding.actionButton.setOnClickListener { view -> onEditClick(lead, view) }
        }

        if (lead.isBusinessCard() && lead.isScanFailed()) {
            binding.actionButton.setOnClickListener { view -> onTranscribeFailedClick(view) }
        }

        if (lead.isBusinessCard()) {
            val imageView = binding.footer.leadBusinessCardImage
            viewModel.loadLeadImage(imageView)
            // A click opens the lead with this image view as the shared transition element.
            imageView.setOnClickListener { view -> onImageClick(lead, imageView, view) }
        }
        updateToolbar()
    }

    private fun onEditClick(lead: Lead, view: View) {
        CrashReporter.leaveBreadcrumb("LeadDetailsFragment edit button clicked")
        callback?.saveLead(lead, false)
    }

    private fun onTranscribeFailedClick(view: View) {
        LogMeEasy(17, "Transcription Failed, card button clicked", false)
        // Reads the lead current at click time, not the one bound earlier. With no value, nothing
        // is saved.
        val lead = viewModel.currentLead.value
        lead?.let {
            // Passes true here, while the edit click passes false for the same lead.
            callback?.saveLead(it, true)
        }
    }

    private fun onImageClick(lead: Lead, imageView: AppCompatImageView, view: View) {
        callback?.showLeadWithSharedElement(
            lead,
            imageView,
            getString(R.string.transition_name_image_to_fullscreen)
        )
    }

    /**
     * Entry point for the host. The toolbar is refreshed right after the view model is asked to
     * load the lead.
     */
    fun loadLead(lead: Lead) {
        viewModel.loadLeadDetails(lead, true)
        updateToolbar()
    }

    override fun canScan(): Boolean {
        return true
    }

    override fun onTagDiscovered(tag: Tag?) {
        viewModel.setReady(true)
        super.onTagDiscovered(tag)
    }

    override fun getToolbarConfig(): BannerConfig {
        // Both back press and close finish the hosting activity
        callback.onConfigured { handleBackPress() }
        callback.setDataListener { finishActivity(); true }

        return BannerConfig(true, getString(R.string.leadDetailsTitle), null, false, false)
    }

    /**
     * Finishes the hosting activity and consumes the back press.
     */
    private fun handleBackPress() : Boolean {
        lifecycleActivity?.finish()

        return true
    }

    private fun finishActivity() {
        lifecycleActivity?.finish()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, as dagger.android expects for fragments, so
        // injected members exist by onCreate.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onStart() {
        // Cleared on every start, so only a tag discovered after this point raises the flag again.
        viewModel.setReady(false)
        super.onStart()
    }

    override fun onResume() {
        // Paired with unregisterEventBus in onPause, so the view model gets events only while the
        // fragment is resumed.
        viewModel.registerEventBus()
        super.onResume()
    }

    override fun onPause() {
        viewModel.unregisterEventBus()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("LEAD_DETAILS_PARAM_ID", localId)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of the fragment
         * using the provided parameters.
         *
         * @return A new instance of fragment LeadDetailsFragment.
         */
        fun newInstance(arguments: Bundle?): LeadDetailsFragment {
            // A null bundle leaves arguments unset, so onCreate then throws unless saved state
            // exists.
            return LeadDetailsFragment().apply {
                arguments?.let { this.arguments = it }
            }
        }
    }
}
