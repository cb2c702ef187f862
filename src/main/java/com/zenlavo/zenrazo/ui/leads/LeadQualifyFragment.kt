/*
 * Shows a lead's qualification answers, sharing the activity-scoped LeadDetailsViewModel and the
 * id, toolbar, NFC and event-bus handling of the details screen. Each lcqAnswersShown emission
 * sets up the action button. When answers exist, it also asks an embedded survey controller for a
 * view, which is added to the footer once the controller reports success. Survey failures, whether
 * thrown or reported through the callback, switch the footer to an error state. Visibility is
 * driven through matchVisible and scanVisible on the view model bound to the layout.
 */
package com.zenlavo.zenrazo.ui.leads

import javax.inject.Inject
import android.content.Context
import android.nfc.Tag
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.BaseScanFragment
import crash.reporter.CrashReporter
import app.model2.Lead
import app.zenrazo.databinding.LoadingBinding
import callbacks.ScreenRequest
import dagger.android.support.AndroidSupportInjection
import app.lead.ui.LeadDetailsViewModel
import app.lead.ui.LeadEditView
import errors.SurveyException
import survey.lead.LcqControllerImpl

class LeadQualifyFragment : BaseScanFragment<LeadEditView>() {
    private lateinit var binding: LoadingBinding
    private val viewModel: LeadDetailsViewModel by activityViewModels()

    private lateinit var localId: String
    /**
     * Injected in onAttach. Answers load only when its business card store is an
     * LcqControllerImpl.
     */
    @Inject
    lateinit var leadsController: LeadControllerImpl

    /**
     * Saved state wins over arguments. If both are null an UnsupportedOperationException is
     * thrown, and a bundle without the id fails requireNotNull with an IllegalArgumentException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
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
        binding = DataBindingUtil.inflate<LoadingBinding>(
            inflater,
            R.layout.lead_fragment_qualify,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@LeadQualifyFragment.viewModel)
        }

        observeViewModel()
        return binding.root
    }

    /**
     * Loads the qualification answers view for the current lead and adds it once it is complete.
     */
    private fun loadCqqAnswersView() {
        // If the store is not an LcqControllerImpl, or getFendeVio returns null, the safe-call
        // chain yields null. In that case no view is requested and no error is shown.
        try {
            var cqqAnswersView: View? = null
            // Passes the id of the view model's current lead at this moment, which may be null.
            val viewRequest =
                (leadsController.getBusinessCardStore() as? LcqControllerImpl)?.getFendeVio()?.createEmbeddedView(viewModel.currentLead.value?.localId, object :
                    ScreenRequest {
                    // Reads cqqAnswersView through the closure, so it sees the returned view only
                    // if it runs after createEmbeddedView has returned and the assignment below
                    // has run.
                    override fun onSuccess() {
                        logger.logDefaults(
                            1,
                            "getLCQAnswersView().ViewActionsDelegate#complete"
                        )
                        // LiveData value writes and view changes must happen on the main thread,
                        // so the callback posts there. With no activity attached, nothing happens.
                        lifecycleActivity?.runOnUiThread {
                            viewModel.matchVisible.value = false
                            viewModel.scanVisible.value = false
                            // don't add if null
                            cqqAnswersView?.let { binding.footerLayout.addView(it) }
                        }
                    }

                    override fun onError(error: SurveyException) {
                        logger.log(
                            3,
                            "getLCQAnswersView().ViewActionsDelegate#error()",
                            error
                        )
                        showErrorOnUiThread()
                    }
                })
            cqqAnswersView = viewRequest
        } catch (e: SurveyException) {
            // A SurveyException thrown while building the request is logged at level 3 and ends in
            // the same error display as a reported error.
            logger.log(
                3,
                "Something wrong",
                e
            )

            showErrorOnUiThread()
        }
    }

    private fun showErrorOnUiThread() {
        // Lets background callbacks show the error. It does nothing when no activity is attached.
        lifecycleActivity?.runOnUiThread { showQualificationsError() }
    }

    private fun showQualificationsError() {
        // Hides the match state, shows the scan state, then replaces the footer's icon and texts.
        // Each lookup uses !!, so a missing id throws a NullPointerException.
        viewModel.matchVisible.value = false
        viewModel.scanVisible.value = true
        binding.footerLayout.findViewById<AppCompatImageView>(R.id.qualify_lead_warning_icon)!!
            .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.spot_error))
        binding.footerLayout.findViewById<AppCompatTextView>(R.id.cqq_title)!!
            .setText(requireContext().getString(R.string.loadingQualificationsErrorTitle))
        binding.footerLayout.findViewById<AppCompatTextView>(R.id.cqq_subtitle)!!
            .setText(requireContext().getString(R.string.loadingQualificationsErrorDescription))
    }

    private fun observeViewModel() {
        // On each emission, matchVisible is set true at the start and false at the end of the same
        // callback. With answers available, the embedded view is requested and the button gets the
        // edit label. Otherwise the button keeps its layout text.
        viewModel.lcqAnswersShown.observe(
            viewLifecycleOwner
        ) { isLCQAnswersAvailable: Boolean ->
            viewModel.matchVisible.value = true

            if (isLCQAnswersAvailable) {
                loadCqqAnswersView()
            }

            val button = binding.actionButton
            // Captured here, so a later click opens the lead that was current at this emission,
            // not at click time.
            val lead = viewModel.currentLead.value

            if (isLCQAnswersAvailable) {
                button.setText(requireContext().getString(R.string.editQualifications))
            }

            // Replaces any earlier listener, so only the latest emission's flag and lead are used.
            button.setOnClickListener { view -> onQualifyClick(isLCQAnswersAvailable, lead, view) }

            viewModel.matchVisible
                .value = false
        }
    }

    private fun onQualifyClick(isLCQAnswersAvailable: Boolean, lead: Lead?, view: View?) {
        // Logs one of two fixed messages at level 18, chosen by the flag, then opens the lead only
        // if one was captured.
        if (isLCQAnswersAvailable) {
            logDefaults(18, "LeadDetailsFragment Qualify Lead Button with no answers")
        } else {
            logDefaults(18, "LeadDetailsFragment Qualify Lead Button to edit answers")
        }
        lead?.let {
            callback?.openLead(
                it
            )
        }
    }

    override fun canScan(): Boolean {
        return true
    }

    override fun onTagDiscovered(tag: Tag?) {
        // The ready flag is raised before the base class handles the tag.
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
        // Injects before super.onAttach so leadsController is set before onCreate and before any
        // answers view is requested.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onStart() {
        // Cleared on every start, so only a tag found afterwards raises it again.
        viewModel.setReady(false)
        super.onStart()
    }

    override fun onResume() {
        // Paired with unregisterEventBus in onPause, so events reach the view model only while
        // resumed.
        viewModel.registerEventBus()
        super.onResume()
    }

    override fun onPause() {
        viewModel.unregisterEventBus()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the key onCreate reads, so a recreated fragment restores localId from here before
        // falling back to arguments.
        outState.putString("LEAD_DETAILS_PARAM_ID", localId)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of the fragment
         * using the provided parameters.
         *
         * @return A new instance of fragment LeadQualifyFragment.
         */
        fun newInstance(arguments: Bundle?): LeadQualifyFragment {
            return LeadQualifyFragment().apply {
                // A null bundle leaves arguments unset, so onCreate then throws unless saved state
                // exists.
                arguments?.let { this.arguments = it }
            }
        }
    }
}
