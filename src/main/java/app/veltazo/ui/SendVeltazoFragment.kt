/*
 * Shows the send and check-in actions for one lead, then plays a full-screen confirmation before
 * the lead field is removed. The lead comes from the saved state or the fragment arguments under
 * one shared key. It seeds an AppointmentDetailsViewModel built by a local factory. The view
 * model's appointment LiveData sets the selected recipient, and its guest LiveData restyles the
 * two buttons and wires their clicks. Showing the confirmation posts a delayed runnable after the
 * slide-in ends, and that runnable asks the callback to remove the lead field.
 */
package app.veltazo.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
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
import app.zenrazo.databinding.BaseSummaryBinding
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.FabFragment
import app.zenrazo.core.CalroNiaView
import dagger.android.support.AndroidSupportInjection
import app.data.dao.AppointmentDetailGuest
import app.data.dao.LeadAppointment
import javax.inject.Inject
import app.logging.Logger
import app.model2.Lead
import app.model2.LeadMappingKt
import app.data.repository.AppointmentGuestRepository
import app.data.repository.AppointmentRepository
import app.lead.ui.AppointmentDetailsViewModel

class SendVeltazoFragment : FabFragment<CalroNiaView>() {
    private lateinit var viewModel: AppointmentDetailsViewModel
    private lateinit var binding: BaseSummaryBinding
    /**
     * Set just before the slide-in starts and cleared once it runs; the animation listener posts
     * it only while it is non-null.
     */
    private var pendingAnimationEnd: Runnable? = null

    @Inject
    lateinit var appointmentGuestRepository: AppointmentGuestRepository

    @Inject
    lateinit var appointmentRepository: AppointmentRepository
    lateinit var lead: Lead
    /**
     * Latest appointment from the view model; it stays null until the appointment LiveData emits,
     * and its presence changes the button styling and the onResume branch.
     */
    private var selectedRecipient: LeadAppointment? = null
    private var checkInState: AppointmentDetailGuest? = null

    /**
     * Runs after the pause that follows the slide-in; clearing the field stops the listener from
     * posting it again.
     */
    private fun onAnimationFinished() {
        callback?.removeField(lead)
        pendingAnimationEnd = null
    }

    private fun onSendVeltazoClicked(button: View) {
        Logger.log(this, 17, "LeadResultVeltazoActionFragment Veltazo Send button clicked")
        callback.addField(lead)
    }

    private fun setRecipient(recipient: LeadAppointment?) {
        selectedRecipient = recipient
    }

    private fun bindCheckInState(
        sendVeltazoButton: AppCompatButton,
        checkInButton: AppCompatButton,
        root: View,
        state: AppointmentDetailGuest?
    ) {
        checkInState = state
        if (selectedRecipient != null && state != null) {
            // checkInState already holds state here, so this compares the guest's
            // leadReferenceIdHash with its own referenceIdHash; a mismatch gives the send button
            // the bordered style and the check-in button the solid white one.
            if (!TextUtils.equals(state.leadReferenceIdHash, checkInState?.referenceIdHash)) {
                sendVeltazoButton.setBackgroundResource(R.drawable.rounded_button_with_border)
                sendVeltazoButton.setTextAppearance(R.style.LeadRetrieval_LeadResultButton)
                checkInButton.setBackgroundResource(R.drawable.rounded_button_solid_white)
                checkInButton.setTextAppearance(R.style.LeadRetrieval_LeadResultButtonWhite)
            } else {
                sendVeltazoButton.setBackgroundResource(R.drawable.rounded_button_solid_white)
                sendVeltazoButton.setTextAppearance(R.style.LeadRetrieval_LeadResultButtonWhite)
            }
        } else {
            // Without both a recipient and a guest, only the send button is restyled and the
            // check-in button keeps its current look.
            sendVeltazoButton.setBackgroundResource(R.drawable.rounded_button_solid_white)
            sendVeltazoButton.setTextAppearance(R.style.LeadRetrieval_LeadResultButtonWhite)
        }
        // Listeners are set again on every guest emission, replacing the earlier ones; the
        // container gets a listener only when the layout marks it clickable.
        checkInButton.setOnClickListener { button: View -> onCheckInClicked(button) }
        if (root.isClickable) {
            root.setOnClickListener { v: View -> onAppointmentClicked(v) }
        }
    }

    private fun onCheckInClicked(button: View) {
        Logger.log(this, 17, "LeadResultVeltazoActionFragment checkin button clicked")
        callback.setProgressVisible(true)
        callback.onPendingAction(lead.localId, selectedRecipient?.appointmentId)
        // The lead keeps the chosen appointment id, or null when no recipient is selected yet.
        lead.appointmentId = selectedRecipient?.appointmentId
        // Reloading the guest makes the guest observer call bindCheckInState again with the fresh
        // state.
        viewModel.loadGuest()
    }

    private fun onAppointmentClicked(root: View) {
        callback.trackEvent(
            selectedRecipient?.appointmentId,
            lead.referenceIdHash,
            lead.localId
        )
    }

    /**
     * Slides in the sent or saved message window, then removes the lead field after a pause.
     */
    fun showSentAnimation() {
        val sendButton = binding.secondaryButton
        sendButton.isEnabled = false
        lead.notes = null
        // Default pause for the saved window; edit mode switches to its own pause below.
        var pauseTime = resources.getInteger(R.integer.savedAnimationPauseTime).toLong()
        val msgWindow: View
        if (callback.isEditable) { //if in edit mode
            msgWindow = binding.root.findViewById<View>(R.id.msg_window_elit)!!
            val alertTitle = binding.root.findViewById<TextView>(R.id.alert_title_label)!!
            // The title uses the last request's document count. For example, with three requests
            // and two documents in the last one, the plural for 2 is picked; with no requests the
            // title keeps its layout text.
            val count = lead.veltaZoRequests?.size ?: 0
            if (count > 0) {
                val veltaZoRequests = lead.veltaZoRequests?.get(count - 1)
                val documentCount = veltaZoRequests?.documents?.size ?: 0
                alertTitle.text = resources.getQuantityString(
                    R.plurals.elitSentToAndCount,
                    documentCount,
                    documentCount,
                    lead.email
                )
            }
            pauseTime = resources.getInteger(R.integer.elitSentAnimationPauseTime).toLong()
        } else {
            msgWindow = binding.root.findViewById<View>(R.id.msgWindowSaved)!!
        }
        val toolbar = view?.rootView?.findViewById<Toolbar>(R.id.customToolbar)
        toolbar?.visibility = View.GONE
        msgWindow.visibility = View.VISIBLE

        // stretch the message window to the screen height
        val p1 = msgWindow.layoutParams
        // Falls back to 0 when the activity, its window or its decor view is missing.
        p1.height = lifecycleActivity?.window?.decorView?.height ?: 0
        msgWindow.layoutParams = p1
        msgWindow.invalidate()

        // slide the message window in from the bottom
        val growAnimation =
            AnimationUtils.loadAnimation(lifecycleActivity, R.anim.enter_bottom)
        val b = msgWindow
        growAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                val pendingRunnable = pendingAnimationEnd
                if (pendingRunnable != null) {
                    // Posted on the window's handler, so the lead field is removed pauseTime ms
                    // after the slide-in ends rather than at once.
                    b.handler.postDelayed(pendingRunnable, pauseTime)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // Assigned before startAnimation so the listener finds it non-null when the animation
        // ends.
        pendingAnimationEnd = Runnable { onAnimationFinished() }
        msgWindow.startAnimation(growAnimation)
    }

    override fun getToolbarConfig(): BannerConfig {
        // Starts the animation and returns false. The same lambda serves as the data listener and
        // also runs when the callback is configured.
        val interceptOnCloseButtonClicked: () -> Boolean = {
            showSentAnimation()
            false
        }
        callback.setDataListener(interceptOnCloseButtonClicked)
        callback.onConfigured { interceptOnCloseButtonClicked() }
        return BannerConfig(
            true,
            R.drawable.close,
            LeadMappingKt.getDisplayName(lead, requireContext()),
            null,
            false,
            false,
            null
        )
    }

    /**
     * Both the FAB and scanning are turned off on this screen.
     */
    override fun isFabVisible(): Boolean {
        return false
    }

    override fun canScan() = false

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so both repositories are set before the view model
        // factory in onCreateView reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // fetch parcelable
        lead = if (savedInstanceState != null) {
            // Saved state takes priority over arguments, so a recreated fragment keeps the lead as
            // it was when saved, including changes such as notes or appointmentId; the key matches
            // onSaveInstanceState and newInstance.
            savedInstanceState.getParcelable<Lead>("LeadResultVeltazoActionsFragment.PARAM_LEAD")
                ?: throw UnsupportedOperationException("lead cannot be null here")
        } else {
            val args = arguments
                ?: throw UnsupportedOperationException("Fragment requires an argument")
            args.getParcelable<Lead>("LeadResultVeltazoActionsFragment.PARAM_LEAD")
                ?: throw UnsupportedOperationException("lead cannot be null here")
        }
        val factory: ViewModelProvider.Factory =
            object : ViewModelProvider.NewInstanceFactory() {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Only this class gets the lead-specific constructor, so lead must already be
                    // assigned above; any other class falls back to NewInstanceFactory's
                    // no-argument creation.
                    return if (modelClass == AppointmentDetailsViewModel::class.java) {
                        AppointmentDetailsViewModel(
                            CalroNiaApp.getInstance(),
                            callback.timeZone,
                            appointmentRepository,
                            appointmentGuestRepository,
                            lead.referenceIdHash,
                            lead.appointmentId
                        ) as T
                    } else super.create(modelClass)
                }
            }
        viewModel = ViewModelProviders.of(this, factory)[AppointmentDetailsViewModel::class.java]
        binding = DataBindingUtil.inflate(
            getLayoutInflater(),
            R.layout.lead_fragment_send_veltazo,
            container,
            false
        )
        // observeViewModel replaces this owner with viewLifecycleOwner.
        binding.lifecycleOwner = this
        binding.summaryModel = viewModel
        observeViewModel()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // In edit mode a known recipient pushes the lead to the callback with true; with no
        // recipient yet, the confirmation plays straight away.
        if (callback.isEditable) {
            if (selectedRecipient != null) {
                callback.updateLead(lead, true)
            } else {
                showSentAnimation()
            }
        }
    }

    private fun observeViewModel() {
        binding.lifecycleOwner = viewLifecycleOwner
        val sendVeltazoButton = binding.secondaryButton
        sendVeltazoButton.setOnClickListener { button: View -> onSendVeltazoClicked(button) }
        val checkInButton = binding.primaryButton
        val root = binding.root.findViewById<View>(R.id.leadAppointmentContainer)!!
        // Appointment and guest arrive separately; a guest emitted before any appointment gets the
        // no-recipient styling.
        viewModel.appointment.observe(
            viewLifecycleOwner
        ) { appointment -> setRecipient(appointment) }
        viewModel.guest.observe(viewLifecycleOwner) { state ->
            bindCheckInState(
                sendVeltazoButton,
                checkInButton,
                root,
                state
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("LeadResultVeltazoActionsFragment.PARAM_LEAD", lead)
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * @param lead   - stored in the arguments when not null
         * @param bundle - preconfigured arguments, or null to create new ones
         */
        fun newInstance(lead: Lead?, bundle: Bundle?): SendVeltazoFragment {
            var args = bundle
            if (args == null) {
                args = Bundle()
            }
            // A non-null lead is added to the arguments; a null lead with no bundle makes
            // onCreateView throw.
            if (lead != null) {
                args.putParcelable("LeadResultVeltazoActionsFragment.PARAM_LEAD", lead)
            }
            val fragment = SendVeltazoFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
