/*
 * Shows the action screen for one lead's appointment. onCreateView reads the lead and the elit
 * flag from saved state or arguments, builds an AppointmentDetailsViewModel through a custom
 * factory, and inflates a data-bound layout. setupViews chooses which panel is visible from elit
 * and wires the check-in and send buttons once guest data arrives. Both buttons use the
 * appointment the view model delivered most recently. Pressing close in the toolbar plays a saved
 * animation, then removes the lead through the callback after a pause. Values written in
 * onSaveInstanceState are the ones onCreateView reads back when the fragment is recreated.
 */
package app.veltazo.ui

import javax.inject.Inject
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import app.data.dao.AppointmentDetailGuest
import app.data.dao.LeadAppointment
import app.data.repository.AppointmentGuestRepository
import app.data.repository.AppointmentRepository
import dagger.android.support.AndroidSupportInjection
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.FabFragment
import app.zenrazo.core.CalroNiaView
import app.zenrazo.databinding.ActionBindingBase
import app.lead.ui.AppointmentDetailsViewModel
import app.model2.Lead
import app.model2.LeadMappingKt

import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R

class LeadResultAppointmentFragment : FabFragment<CalroNiaView>() {

    @Inject
    lateinit var appointmentGuestRepository: AppointmentGuestRepository
    @Inject
    lateinit var appointmentRepository: AppointmentRepository
    /**
     * Set by the appointment observer and read by both click handlers, which pass a null
     * appointmentId until the first value arrives.
     */
    private var selectedAppointment: LeadAppointment? = null
    private var appointmentSession: AppointmentDetailGuest? = null
    private lateinit var lead: Lead
    /**
     * When true, the left panel with the document count is shown; when false, the right panel is
     * shown.
     */
    private var elit = false
    private lateinit var binding: ActionBindingBase
    /**
     * Assigned in showSavedAnimation and cleared when it runs; onAnimationEnd posts it only while
     * it is still set.
     */
    private var pendingFinish: Runnable? = null
    private lateinit var viewModel: AppointmentDetailsViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the repositories are ready when the view model
        // factory in onCreateView uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Saved state wins over arguments, so a recreated fragment uses the lead as last saved,
        // including an updated appointmentId or cleared notes.
        val args = savedInstanceState ?: arguments ?: throw UnsupportedOperationException("Fragment requires an argument")
        lead = args.getParcelable<Lead>(PARAM_LEAD)
                ?: throw UnsupportedOperationException("lead cannot be null here")
        elit = args.getBoolean(PARAM_ELIT)

        // A factory is needed because the view model takes constructor arguments; any other class
        // falls back to NewInstanceFactory's no-argument construction.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return when (modelClass) {
                    AppointmentDetailsViewModel::class.java -> AppointmentDetailsViewModel(CalroNiaApp.getInstance(), callback.timeZone,
                            appointmentRepository, appointmentGuestRepository, lead.referenceIdHash, lead.appointmentId) as T
                    else -> super.create(modelClass)
                }
            }
        }).get(AppointmentDetailsViewModel::class.java)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.lead_fragment_appointment_action, container, false)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)

        setupViews()
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(PARAM_LEAD, lead)
        outState.putBoolean(PARAM_ELIT, elit)
        super.onSaveInstanceState(outState)
    }

    private fun setupViews() {
        val checkInView = binding.actionButton
        val sendAppointmentView: View = binding.root.findViewById<View>(R.id.leadAppointmentContainer)!!
        if (elit) {
            binding.rightPanel.visibility = View.GONE
            binding.leftPanel.visibility = View.VISIBLE
            val textView: TextView = binding.root.findViewById<TextView>(R.id.email_sent_to_and_count_text)!!
            val veltazoRequestsSize = lead.veltaZoRequests?.size ?: 0
            if (veltazoRequestsSize > 0) {
                // The most recent request decides the document count shown
                val eliteRequest = lead.veltaZoRequests?.get(veltazoRequestsSize - 1)
                val documentIds = eliteRequest?.documents
                val documentsIdsSize = documentIds?.size ?: 0
                // The count is passed twice, once to pick the plural form and once as a format
                // argument, with the email as the second argument. For example, a last request
                // with 3 documents gives quantity 3, while null documents give 0.
                val message = resources.getQuantityString(R.plurals.elitSentToAndCount, documentsIdsSize, documentsIdsSize, lead.email)
                textView.text = message
            }


        } else {
            binding.rightPanel.visibility = View.VISIBLE
        }

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed,
        // even though the fragment itself survives.
        viewModel.appointment.observe(viewLifecycleOwner, Observer { appointment -> selectedAppointment = appointment })

        viewModel.guest.observe(viewLifecycleOwner, Observer { appointmentDetailGuest ->
            this.appointmentSession = appointmentDetailGuest

            // The listeners are replaced on every guest emission, so the buttons do nothing until
            // the first guest value is delivered.
            checkInView.setOnClickListener {
                log(17, "LeadResultAppointmentActionFragment checkin button clicked")
                leadStore.setJustDeleted(true)
                callback.onPendingAction(lead.localId, selectedAppointment?.appointmentId)
                // The chosen appointment is stored on the lead before the guest reload, so
                // onSaveInstanceState keeps it.
                lead.appointmentId = selectedAppointment?.appointmentId
                viewModel.loadGuest()
            }
            sendAppointmentView.setOnClickListener {
                callback.trackEvent(selectedAppointment?.appointmentId, lead.referenceIdHash, lead.localId)
            }
        })
    }

    private fun showSavedAnimation() {
        lead.notes = null
        val pauseTime = resources.getInteger(R.integer.savedAnimationPauseTime)
        val view: View = binding.root.findViewById<View>(R.id.msgWindowSaved)!!
        this.view?.rootView?.findViewById<Toolbar>(R.id.customToolbar)?.visibility = View.GONE
        view.visibility = View.VISIBLE
        val params: ViewGroup.LayoutParams = view.layoutParams
        // The overlay is sized to the window's decor view so it covers the whole screen; it falls
        // back to 0 when there is no activity.
        params.height = lifecycleActivity?.window?.decorView?.height ?: 0
        view.layoutParams = params
        view.invalidate()

        val anim = AnimationUtils.loadAnimation(lifecycleActivity, R.anim.enter_bottom)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(a: Animation) {}
            override fun onAnimationRepeat(a: Animation) {}
            // This fires only after pendingFinish has been assigned, because startAnimation is
            // called after that assignment.
            override fun onAnimationEnd(a: Animation) {
                pendingFinish?.let { finish ->
                    view.handler.postDelayed(finish, pauseTime.toLong())
                }
            }
        })

        pendingFinish = Runnable {
            callback?.removeField(lead)
            pendingFinish = null
        }

        view.startAnimation(anim)
    }

    override fun getToolbarConfig(): BannerConfig {
        // Pressing close plays the saved animation before the lead is removed
        val interceptOnCloseButtonClicked = {
            showSavedAnimation()
            false
        }
        // Both hooks call the same handler. Every call restarts the animation and replaces
        // pendingFinish, so only the latest runnable is posted.
        callback.setDataListener { interceptOnCloseButtonClicked() }
        callback.onConfigured { interceptOnCloseButtonClicked() }
        return BannerConfig(true, R.drawable.close, LeadMappingKt.getDisplayName(lead, requireContext()), null, false, false, null)
    }

    override fun canScan(): Boolean {
        return false
    }

    companion object {
        /**
         * The same keys are used for the arguments bundle and the saved-state bundle, which lets
         * onCreateView read either one.
         */
        private const val PARAM_LEAD = "LeadResultAppointmentActionFragment.PARAM_LEAD"
        private const val PARAM_ELIT = "LeadResultAppointmentActionFragment.PARAM_ELIT"

        fun newInstance(lead: Lead?, elit: Boolean, parameters: Bundle?): LeadResultAppointmentFragment {
            // The caller's bundle is used as the arguments object itself and is not copied, so the
            // keys written below also appear in that caller's bundle.
            val args = parameters ?: Bundle()
            // A non-null lead and the flag are added to any caller-supplied parameters. A null lead
            // with no parameters leaves an empty bundle, which onCreateView rejects.
            if (lead != null) {
                args.putParcelable(PARAM_LEAD, lead)
                args.putBoolean(PARAM_ELIT, elit)
            }

            val fragment = LeadResultAppointmentFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
