/*
 * Shows the action buttons for one lead and sends each tap to the host callback, which is cast to
 * the search, field-list, pending-action or base view role each action needs. onCreateView
 * restores the lead from saved state or arguments, builds an AppointmentDetailsViewModel from the
 * injected repositories and the lead's reference hash and appointment id, then inflates the
 * binding and wires the views. The appointment LiveData fills the appointment field, and each
 * guest emission restyles the buttons and rebinds their listeners. Saving plays an enter animation
 * over a full-height message window and, after a pause, removes the lead from the host list.
 */
package app.veltazo.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.appointments.PendingActionView
import callbacks.EventRequest
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.FabFragment
import app.zenrazo.core.CalroNiaView
import app.data.dao.AppointmentDetailGuest
import app.data.dao.LeadAppointment
import app.zenrazo.databinding.ButtonsBaseBinding
import errors.SurveyException
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import app.lead.ui.AppointmentDetailsViewModel
import app.lead.ui.LeadFieldListView
import app.lead.ui.LeadSearchView
import app.model2.Lead
import app.model2.LeadMappingKt
import app.data.repository.AppointmentGuestRepository
import app.data.repository.AppointmentRepository

/**
 * Shows the actions for a captured lead: qualifying it, checking in to its appointment
 * and opening the appointment details.
 */
class LeadResultQualifyActionsFragment : FabFragment<CalroNiaView>() {
    /**
     * Set in onCreateView and possibly replaced in onResume; getToolbarConfig and the click
     * handlers read it, so they depend on onCreateView having run.
     */
    lateinit var lead: Lead

    lateinit var binding: ButtonsBaseBinding
    /**
     * Set by showSavedWindow just before the animation starts and cleared once it has run; the
     * animation listener posts whatever runnable is current when the animation ends.
     */
    private var pendingRunnable: Runnable? = null

    // Appointment and Guest details.
    private var appointment: LeadAppointment? = null
    /**
     * Holds the most recent guest passed to setupButtons.
     */
    private var appointmentGuest: AppointmentDetailGuest? = null

    /**
     * Created in onCreateView, and must be created after the lead is set because its factory reads
     * the lead.
     */
    lateinit var viewModel: AppointmentDetailsViewModel

    /**
     * Filled by AndroidSupportInjection in onAttach, before onCreateView's view model factory uses
     * it.
     */
    @Inject
    lateinit var appointmentGuestRepository: AppointmentGuestRepository

    @Inject
    lateinit var appointmentRepository: AppointmentRepository

    /**
     * Registers the close interceptor both as the data listener and through onConfigured, then
     * returns a config with the close icon and the lead's display name as the title.
     */
    override fun getToolbarConfig(): BannerConfig? {
            // Closing shows the saved window instead of leaving right away.
            val interceptOnCloseButtonClicked = {
                showSavedWindow()
                false
            }
            // The interceptor returns false after showing the saved window.
            callback.setDataListener(interceptOnCloseButtonClicked)
            callback.onConfigured { interceptOnCloseButtonClicked() }

            return BannerConfig(
                true,
                R.drawable.close,
                LeadMappingKt.getDisplayName(lead, requireContext()),
                null,
                false,
                false,
                null,
            )
        }

    /**
     * Removes the lead from the callback's field list.
     */
    private fun onSavedAnimationFinished() {
        (callback as LeadFieldListView?)?.removeField(lead)
        // Clearing the field means a later animation end finds nothing to post.
        pendingRunnable = null
    }

    /**
     * Called when [Lead] data has been captured or Saved.
     * Shows the saved message and then removes the lead after a pause.
     */
    fun showSavedWindow() {
        // The secondary button is the qualify button, so it is disabled while the saved message is
        // shown.
        binding.secondaryButton.isEnabled = false

        lead.notes = null

        // The toolbar is looked up from the root view, and the safe calls skip hiding it when the
        // view or toolbar is missing.
        val toolbar = view?.rootView?.findViewById<Toolbar>(R.id.customToolbar)
        toolbar?.visibility = View.GONE

        val layout = binding.root.findViewById<View>(R.id.msgWindowSaved)!!

        layout.visibility = View.VISIBLE

        val layoutParams = layout.layoutParams
        // The window is stretched to the height of the activity's decor view, or set to 0 when
        // there is no activity or window.
        layoutParams.height = lifecycleActivity?.window?.decorView?.height ?: 0
        layout.layoutParams = layoutParams
        layout.invalidate()

        // The pause between the end of the enter animation and removal of the lead comes from an
        // integer resource and is passed to postDelayed as milliseconds.
        val pauseTime = resources.getInteger(R.integer.savedAnimationPauseTime).toLong()

        val enter = AnimationUtils.loadAnimation(lifecycleActivity, R.anim.enter_bottom)
        enter.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            /**
             * Called when the *enter* animation has completed fully; posts the
             * pending runnable after the pause time.
             *
             * @param animation
             */
            override fun onAnimationEnd(animation: Animation) {
                // This is called when the enter animation finishes
                pendingRunnable?.let {
                    layout.handler.postDelayed(it, pauseTime)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        // Assigned before startAnimation so that onAnimationEnd finds the runnable to post.
        pendingRunnable = Runnable { onSavedAnimationFinished() }

        layout.startAnimation(enter)
    }

    /**
     * Does nothing when the callback has no survey checker or the checker is not ready. Errors are
     * logged at debug level, both those reported through onError and those thrown by handleEvent.
     */
    private fun checkSurveyRequired(frag: View) =
        callback.surveyChecker?.let { controller ->
            if (controller.isReady) {
                try {
                    controller.handleEvent(
                        object : EventRequest<Boolean> {
                            override fun onError(e: SurveyException) {
                                LogMeEasy(
                                    Log.DEBUG,
                                    "Error occurred calling isSurveyRequired ",
                                    e,
                                    false,
                                )
                            }

                            override fun onSuccess(surveyRequired: Boolean) {
                                // The visibility change is run on the UI thread whichever thread
                                // delivers the result.
                                lifecycleActivity?.runOnUiThread {
                                    frag.findViewById<View>(R.id.required_CQQ_label)!!
                                        .visibility =
                                        if (surveyRequired) {
                                            View.VISIBLE
                                        } else {
                                            View.GONE
                                        }
                                }
                            }
                        },
                    )
                } catch (e: SurveyException) {
                    LogMeEasy(
                        Log.DEBUG,
                        "Error occurred calling isSurveyRequired ",
                        e,
                        false,
                    )
                }
            }
        }

    private fun bindViews() {
        // Replaces the owner set in onCreateView, so the binding follows the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        val qrButton = binding.secondaryButton
        qrButton.setOnClickListener { onQualifyClicked(it) }

        val emailSentText = binding.root.findViewById<TextView>(R.id.email_sent_to_and_count_text)!!

        // Shows the CQQ label when the survey requires it.
        checkSurveyRequired(binding.root)

        // Only the most recent veltaZo request is counted. For example, with 3 requests whose
        // last holds 2 documents, the plural text gets 2 and the lead's email. With no requests,
        // the text stays as the layout defines it.
        val eSize = lead.veltaZoRequests?.size ?: 0
        val numLitDocs: Int

        if (eSize > 0) {
            val lastEl = lead.veltaZoRequests?.get(eSize - 1)
            numLitDocs = lastEl?.documents?.size ?: 0
            val str = arrayOf<Any?>(numLitDocs, lead.email)
            val emailSentToFormat =
                resources.getQuantityString(R.plurals.elitSentToAndCount, numLitDocs, *str)

            emailSentText.text = emailSentToFormat
        }

        // The primary button serves as the check-in button.
        val appButton = binding.primaryButton

        // Appointment views
        val detailsContainer: View = binding.root.findViewById<View>(R.id.leadAppointmentContainer)!!

        // Only stores the appointment; the buttons are restyled on the next guest emission, not
        // here.
        viewModel.appointment.observe(viewLifecycleOwner) {
            onAppointmentChanged(it)
        }

        // Observable view for guest.
        viewModel.guest.observe(viewLifecycleOwner) {
            // Each guest emission restyles the buttons and sets their listeners again.
            setupButtons(qrButton, appButton, detailsContainer, it)
        }
    }

    private fun onAppointmentChanged(leadAppointment: LeadAppointment?) {
        appointment = leadAppointment
    }

    /**
     * Logs at level 17 and hands the lead to the callback's addLead; the cast throws
     * ClassCastException if the callback is not a LeadSearchView.
     */
    private fun onQualifyClicked(view: View) {
        log(
            17,
            "LeadResultQualifyActionsFragment qualify lead button clicked",
        )

        (callback as LeadSearchView).addLead(lead)
    }

    private fun setupButtons(
        qualifyLeadButton: AppCompatButton,
        checkInButton: AppCompatButton,
        detailsContainer: View,
        guest: AppointmentDetailGuest?,
    ) {
        appointmentGuest = guest

        // The styled branch needs both an appointment, stored earlier by the appointment observer,
        // and a guest; if the guest arrives first, the else branch runs and the check-in button
        // keeps its layout style.
        when {
            appointment != null && guest != null -> {
                // Highlight the check-in button unless the guest's reference hashes match.
                if (TextUtils.equals(guest.leadReferenceIdHash, appointmentGuest?.referenceIdHash)) {
                    qualifyLeadButton.setBackgroundResource(R.drawable.rounded_button_solid_white)
                    qualifyLeadButton.setTextAppearance(R.style.LeadRetrieval_LeadResultButtonWhite)
                } else {
                    qualifyLeadButton.setBackgroundResource(R.drawable.rounded_button_with_border)
                    qualifyLeadButton.setTextAppearance(R.style.LeadRetrieval_LeadResultButton)

                    checkInButton.setBackgroundResource(R.drawable.rounded_button_solid_white)
                    checkInButton.setTextAppearance(R.style.LeadRetrieval_LeadResultButtonWhite)
                }
            }

            else -> {
                qualifyLeadButton.setBackgroundResource(R.drawable.rounded_button_solid_white)
                qualifyLeadButton.setTextAppearance(R.style.LeadRetrieval_LeadResultButtonWhite)
            }
        }

        // Listeners are set in both branches, so check-in and details respond even without an
        // appointment, and a null appointment id is then passed on.
        checkInButton.setOnClickListener { onCheckInClicked(it) }
        detailsContainer.setOnClickListener { onMoreInfoClicked(it) }
    }

    private fun onCheckInClicked(view: View) {
        log(
            17,
            "LeadResultVeltazoOrAppointmentActionFragment checkin button clicked",
        )

        // Progress is shown here and is not hidden by this fragment.
        callback.setProgressVisible(true)

        (callback as PendingActionView).onPendingAction(
            lead.localId,
            appointment?.appointmentId,
        )

        // Keep the appointment id of the check-in on the lead.
        lead.appointmentId = appointment?.appointmentId
        // Asks the view model to load the guest again; any new guest value reaches setupButtons
        // through the observer.
        viewModel.loadGuest()
    }

    /**
     * Forwards the appointment id, which may be null, together with the lead's reference hash and
     * local id to trackEvent.
     */
    private fun onMoreInfoClicked(view: View) {
        val calroNiaView = callback as CalroNiaView

        calroNiaView.trackEvent(
            appointment?.appointmentId,
            lead.referenceIdHash,
            lead.localId,
        )
    }

    override fun canScan(): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the repositories are set before the fragment
        // goes on to create its view.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // The lead comes from the saved state, or else from the arguments.
        lead = if (savedInstanceState != null) {
            // Saved state takes priority over the arguments; a missing lead in either source
            // throws UnsupportedOperationException.
            savedInstanceState.getParcelable(PARAM_LEAD)
                ?: throw UnsupportedOperationException("lead cannot be null here")
        } else {
            val args = arguments
                ?: throw UnsupportedOperationException("Fragment requires an argument")
            args.getParcelable(PARAM_LEAD)
                ?: throw UnsupportedOperationException("lead cannot be null here")
        }

        // ViewModelProviders keeps the instance scoped to this fragment, so the factory runs only
        // when no instance exists yet, and the lead values it read at that time are kept.
        viewModel = ViewModelProviders.of(
            this,
            object : ViewModelProvider.NewInstanceFactory() {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return (
                        if (modelClass == AppointmentDetailsViewModel::class.java) {
                            AppointmentDetailsViewModel(
                                CalroNiaApp.getInstance(),
                                callback.timeZone,
                                appointmentRepository,
                                appointmentGuestRepository,
                                lead.referenceIdHash,
                                lead.appointmentId,
                            )
                        } else {
                            // Any other class falls back to the no-argument construction of
                            // NewInstanceFactory.
                            super.create(modelClass)
                        }
                        ) as T
                }
            },
        ).get(AppointmentDetailsViewModel::class.java)

        // The view is not attached to the container here; the fragment manager attaches the
        // returned root.
        binding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.lead_fragment_qualify_survey,
                container,
                false,
            ) as ButtonsBaseBinding

        // Bind the lifecycle so LiveData updates reach the layout.
        binding.lifecycleOwner = this

        binding.viewModel = viewModel

        bindViews()

        // Return the view that was just inflated
        return binding.root
    }

    /**
     * The lead is re-read and acted on only while the host is searching.
     */
    override fun onResume() {
        super.onResume()

        // The lead is refreshed only while the callback is searching. If no lead matches the
        // localId, the current one is kept.
        if ((callback as CalroNiaView).isSearching()) {
            (callback as LeadSearchView).findLead(lead.localId)?.let {
                lead = it
            }

            appointment?.let {
                // Update the lead when an appointment is known.
                (callback as CalroNiaView).updateLead(lead, false)
            } ?: run {
                // With no appointment known, resuming while searching shows the saved window,
                // which removes the lead after the pause.
                showSavedWindow()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the same key that onCreateView reads from saved state.
        outState.putParcelable(PARAM_LEAD, lead)
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * The same key is used for the arguments and for the saved state.
         */
        private const val PARAM_LEAD = "LeadResultQualifyActionsFragment.PARAM_LEAD"

        /**
         * Creates the fragment.
         *
         * @param lead
         * - Put into a new argument bundle when no saved state is given.
         *
         * @param savedInstanceState
         * - Used as the arguments when given.
         *
         * @return
         * LeadResultQualifyActionsFragment
         */
        fun newInstance(lead: Lead?, savedInstanceState: Bundle?): LeadResultQualifyActionsFragment {
            // When a saved state is given it becomes the arguments as it is and the lead is
            // ignored. For example, newInstance(null, null) gives empty arguments, so onCreateView
            // throws.
            val args = savedInstanceState ?: Bundle()
            if (savedInstanceState == null && lead != null) {
                args.putParcelable(
                    PARAM_LEAD,
                    lead,
                )
            }

            return LeadResultQualifyActionsFragment().apply {
                arguments = args
            }
        }
    }
}
