package com.zenlavo.zenrazo.ui.appointments

import android.content.Context
import android.nfc.Tag
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.appointments.AppointmentDetail
import app.appointments.AppointmentDetailsViewModel
import app.appointments.AppointmentDataSource
import app.data.Encryptor
import app.data.repository.AuditItemRepository
import dagger.android.support.AndroidSupportInjection
import app.zenrazo.core.BaseScanFragment
import app.zenrazo.core.BannerConfig
import app.zenrazo.databinding.AppointmentActionsBottomSheetBinding
import app.zenrazo.databinding.LeadSummaryBindingBase
import app.model2.AuditItem
import app.model2.EventType
import app.storage2.ResultCallback
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.sync.SyncController
import com.zenlavo.zenrazo.backend.services.sync.SyncService
import com.zenlavo.zenrazo.util.events.ShowSnackBarEvent
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date
import javax.inject.Inject

class AppointmentDetailsOverviewFragment : BaseScanFragment<AppointmentDataSource>() {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var binding: LeadSummaryBindingBase
    private lateinit var appointmentId: String

    private lateinit var appointmentDetailsViewModel: AppointmentDetailsViewModel

    private lateinit var appointmentActionsButton: AppCompatButton
    private lateinit var appointmentActionsBottomSheetBinding: AppointmentActionsBottomSheetBinding
    @Inject
    lateinit var auditItemRepository: AuditItemRepository
    private var useCloseButton: Boolean = false

    var fromLeadsJourney: Boolean = false

    private val sessionManager = Encryptor.getInstance()
    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so auditItemRepository is set before any later
        // lifecycle step uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogMeEasy(16, "AppointmentDetailsFragment onCreateView", false)
        // Saved state is read before the arguments; onSaveInstanceState writes the same three
        // keys, so a recreated fragment restores them. With neither bundle present, creation
        // throws.
        val arguments = savedInstanceState ?: this.arguments
            ?: throw UnsupportedOperationException("AppointmentDetailsFragment requires an argument")
        appointmentId = arguments.getString("APPOINTMENT_DETAILS_PARAM_ID", null)
            ?: throw UnsupportedOperationException("appointmentId must not be null")
        useCloseButton = arguments.getBoolean("APPOINTMENT_ACTION_BAR_USE_CLOSE", false)
        fromLeadsJourney = arguments.getBoolean("APPOINTMENT_DETAILS_FROM_LEADS_JOURNEY", false)

        LogMeEasy(
            16,
            "AppointmentDetailsFragment onCreateView id = $appointmentId",
            true
        )
        // The ViewModel is scoped to the activity, so it is shared with other fragments of that
        // activity and outlives this fragment's view.
        appointmentDetailsViewModel = ViewModelProviders.of(requireActivity()).get(AppointmentDetailsViewModel::class.java)

        binding = DataBindingUtil.inflate(
            inflater, R.layout.appointment_fragment_detail_overview,
            container, false
        )
        // The sheet is inflated without a parent because it becomes the content of the
        // BottomSheetDialog created in bindObservers.
        appointmentActionsBottomSheetBinding = DataBindingUtil.inflate(
            inflater, R.layout.appointment_actions_bottom_sheet, null,
            false
        )

        appointmentActionsBottomSheetBinding.setViewModel(appointmentDetailsViewModel)
        appointmentActionsBottomSheetBinding.setLifecycleOwner(viewLifecycleOwner)


        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(appointmentDetailsViewModel)
        bindObservers()

        return binding.root
    }

    override fun canScan(): Boolean {
        return false
    }

    private fun appointmentUserAction(action: String, appointmentId: String?, stub: String?) {
        // The in-progress flag is set before the request. Both onResponse and onFailure clear it,
        // so every path of a completed call resets it.
        appointmentDetailsViewModel.setCancelInProgress(true)
        callback.onAppointmentAction(
            action, appointmentId, stub,
            object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    if (!response.isSuccessful) {
                        Toast.makeText(
                            context, R.string.accept_decline_failure_prompt,
                            Toast.LENGTH_SHORT
                        ).show()
                        // A failed cancel leaves the button text alone. A failed accept or decline
                        // resets it to the prompt, which discards the status override set in
                        // onActionSelected.
                        if (action != "cancel") {
                            setActionButtonText(null)
                        }
                    }
                    else {
                        // Records an audit item for the completed action
                        when (action) {
                            "accept" -> this@AppointmentDetailsOverviewFragment.lifecycleScope.launch(Dispatchers.IO) {
                                auditItemRepository.insertAuditItems(
                                    AuditItem(
                                        action = EventType.APPOINTMENT_ACCEPTED,
                                        actionValue = "appointmentId->$appointmentId",
                                        eventId = SyncController.getInstance(context)
                                            .eventId,
                                        time = Date()
                                    )
                                )
                            }

                            "decline" -> this@AppointmentDetailsOverviewFragment.lifecycleScope.launch(Dispatchers.IO) {
                                auditItemRepository.insertAuditItems(
                                    AuditItem(
                                        action = EventType.APPOINTMENT_DECLINED,
                                        actionValue = "appointmentId->$appointmentId",
                                        eventId = SyncController.getInstance(context)
                                            .eventId,
                                        time = Date()
                                    )
                                )
                            }
                            "cancel" -> {
                                this@AppointmentDetailsOverviewFragment.lifecycleScope.launch(Dispatchers.IO) {
                                    auditItemRepository.insertAuditItems(
                                        AuditItem(
                                            action = EventType.APPOINTMENT_CANCELLED,
                                            actionValue = "appointmentId->$appointmentId",
                                            eventId = SyncController.getInstance(context)
                                                .eventId,
                                            time = Date()
                                        )
                                    )
                                }
                                // The event is posted sticky before leaving the screen, so the
                                // snackbar can still be shown by whatever screen registers for it
                                // after the back press.
                                EventBus.getDefault()
                                    .postSticky(
                                        ShowSnackBarEvent(
                                            CalroNiaApp.getAppContext()
                                                .getString(R.string.appointment_cancelled)
                                        )
                                    )
                                requireActivity().onBackPressed()
                            }
                        }
                    }

                    // This runs after both successful and unsuccessful responses, so the details
                    // are rebound either way. onFailure does not rebind.
                    appointmentDetailsViewModel.setCancelInProgress(false)
                    appointmentDetailsViewModel.bindAppointmentDetails()
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    this@AppointmentDetailsOverviewFragment.LogMeEasy(
                        3,
                        "Some error posting the useraction ", t, false
                    )
                    appointmentDetailsViewModel.setCancelInProgress(false)
                    if (action != "cancel") {
                        setActionButtonText(null)
                    }
                    Toast.makeText(context, R.string.accept_decline_failure_prompt, Toast.LENGTH_SHORT).show()
                }
            })
    }


    private fun onActionSelected(which: Int) {
        LogMeEasy(1, "AppointmentActionBottomSheet Selected $which, id= $id", false)

        // A value of 0 means accept, with status "confirmed". A value of 1 means decline, with
        // status "cancelled". The status is overridden before the request is sent.
        var action: String? = null
        if (which == 0) {
            action = "accept"
            appointmentDetailsViewModel.setStatusOverride("confirmed")
        } else if (which == 1) {
            action = "decline"
            appointmentDetailsViewModel.setStatusOverride("cancelled")
        }

        // The session token is hashed before it is passed to loadAppointments.
        val hashedSessionToken = sessionManager.hash(callback.sessionToken)
        callback.loadAppointments(hashedSessionToken, object : ResultCallback<String> {

            override fun onSuccess(contactStub: String) {
                // For any other value of which, action stays null. The lookup still runs, but no
                // user action is posted.
                action?.let {
                    appointmentUserAction(it, appointmentId, contactStub)
                }
            }

            override fun onError(message: String, e: Exception?) {
                // A failed lookup resets the button to the prompt text.
                appointmentDetailsViewModel.setCancelInProgress(false)
                setActionButtonText(null)
            }
        })
    }

    override fun onResult(stub: String?) {
        super.onResult(stub)
    }

    override fun onTagDiscovered(tag: Tag?) {
        super.onTagDiscovered(tag)
    }

    private fun clearOfflineState() {
        callback.clearCache()
    }


    private fun bindObservers() {
        appointmentDetailsViewModel.appointmentDetailsData
            .observe(viewLifecycleOwner) {
                    reloadAppointment(it)
            }
        appointmentDetailsViewModel.isActive.observe(viewLifecycleOwner) {
            onActionEnabledChanged(it)
        }
        appointmentDetailsViewModel.errorMessage
            .observe(viewLifecycleOwner) {
                onContactStubReceived( it)
            }

        appointmentDetailsViewModel.statusText
            .observe(viewLifecycleOwner) {
                onButtonTextChanged(it)
            }
        // appointmentDetailsData has a second observer; each change runs reloadAppointment first
        // and then this one, in registration order.
        appointmentDetailsViewModel.appointmentDetailsData.observe(
            viewLifecycleOwner) {
            onSyncComplete(it)
        }

        appointmentDetailsViewModel.offlineBanner.observe(
            viewLifecycleOwner) {
            onOfflineChanged(it)
        }

        appointmentActionsButton = binding.actionButton
        // The in-progress flag is reset each time the view is created.
        appointmentDetailsViewModel.setCancelInProgress(false)
        binding.secondaryButton.setOnClickListener { onShowDetails(it) }
        // A new dialog is made for each view and captured by the listeners below, so the accept,
        // decline and actions buttons all share it.
        val mBottomSheetDialog = BottomSheetDialog(requireContext())
        mBottomSheetDialog.setContentView(appointmentActionsBottomSheetBinding.root)
        appointmentActionsBottomSheetBinding.acceptButton.setOnClickListener { onAcceptSelected(
            mBottomSheetDialog, it) }
        appointmentActionsBottomSheetBinding.declineButton.setOnClickListener { onDeclineSelected(
            mBottomSheetDialog, it) }
        binding.actionButton.setOnClickListener { showActionsSheet(mBottomSheetDialog, it) }
        swipeRefreshLayout = binding.refreshLayout
        swipeRefreshLayout?.setOnRefreshListener(refreshListener)
        swipeRefreshLayout?.setColorSchemeColors(
            ContextCompat.getColor(
                CalroNiaApp.getAppContext(),
                R.color.carina_blue
            )
        )
        // add offline symbol in front of offline text
        binding.offlineLabel.apply {
            val imageSpan =
                ImageSpan(CalroNiaApp.getAppContext(), R.drawable.warning_offline_exclamation)
            // Two leading spaces are added and the span below replaces only the first one with the
            // icon, so the second stays as a gap. For example, "Offline" becomes "  Offline", with
            // the icon at index 0 and a space at index 1.
            val ss = SpannableString("  $text")
            ss.setSpan(imageSpan, 0, 1, 0)
            text = ss
        }
        binding.hintText.setOnClickListener { onOpenClick(it) }
    }

    // Rebinds the appointment details whenever the observed data changes.
    private fun reloadAppointment(appointmentDetail:  AppointmentDetail) {
        appointmentDetailsViewModel.bindAppointmentDetails()
    }

    private fun onActionEnabledChanged(isActive:  Boolean) {
        appointmentActionsButton?.isEnabled = isActive
    }

    private fun onContactStubReceived(stub: String) {
        appointmentUserAction("cancel", appointmentId, stub)
    }

    private fun onButtonTextChanged(statusText:  String) {
        setActionButtonText(statusText)
    }

    private fun onSyncComplete(appointmentDetail: AppointmentDetail) {
        // This stops the spinner started by startSync once new details arrive.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false)
        }
        // The match ignores case, and a null status never matches, so only an explicit "cancelled"
        // leaves the screen.
        if (appointmentDetail.appointment?.status.equals("cancelled", ignoreCase = true)) {
            lifecycleActivity?.onBackPressed()
        }
    }

    private fun onOfflineChanged( showOfflineBar: Boolean) {
        // Going offline posts a sticky snackbar event. Coming back online clears the cache
        // instead.
        if (showOfflineBar) {
            showOfflineSnackbar()
        } else {
            clearOfflineState()
        }
    }


    private fun onShowDetails( view: View) {
        appointmentDetailsViewModel.showCancelDialog(lifecycleActivity as Context)
    }

    /**
     * The action is started before the sheet is dismissed. The sheet is dismissed whatever the
     * outcome of the request.
     */
    private fun onAcceptSelected(mBottomSheetDialog: BottomSheetDialog, view: View) {
        onActionSelected(/*which= */0)
        mBottomSheetDialog.dismiss()
    }


    private fun onDeclineSelected(mBottomSheetDialog: BottomSheetDialog, view: View) {
        onActionSelected(/*which= */1)
        mBottomSheetDialog.dismiss()
    }

    private fun showActionsSheet(mBottomSheetDialog: BottomSheetDialog, view: View) {
        mBottomSheetDialog.show()
    }

    private fun onOpenClick( view: View) {
        callback.showAppointmentOptions(appointmentId)
    }

    /**
     * A null or unrecognised status shows the prompt text. "confirmed" and "cancelled" match the
     * overrides set in onActionSelected.
     */
    private fun setActionButtonText(statusText: String?) {
        statusText?.let{
            when(statusText){
                "confirmed" -> appointmentActionsButton.setText(resources.getString(R.string.accepted_appointment))
                "cancelled" -> appointmentActionsButton.setText(resources.getString(R.string.declined_appointment))
                else -> appointmentActionsButton.setText(resources.getString(R.string.accept_decline_prompt))
            }

        } ?: appointmentActionsButton?.setText(resources.getString(R.string.accept_decline_prompt))
    }

    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        startSync()
    }

    private fun startSync() {
        // The spinner is shown immediately and is stopped in onSyncComplete when the details are
        // updated.
        swipeRefreshLayout.setRefreshing(true)
        SyncService.requestSyncForScope(context, 2)
    }

    private fun showOfflineSnackbar() {
        EventBus.getDefault()
            .postSticky(
                ShowSnackBarEvent(
                    getString(R.string.offline_appointment_detail_snackbar)
                )
            )
    }
    override fun getToolbarConfig(): BannerConfig {
        // The close-icon banner is used only when the close flag is set. Otherwise the default
        // banner is used, with the same title.
        return if (useCloseButton) BannerConfig(
            true,
            R.drawable.close,
            resources.getText(R.string.appointmentDetail), null, false, false,null
        ) else BannerConfig(true, resources.getText(R.string.appointmentDetail),  null,false,false)
    }


    /**
     * Saves state for when this Fragment is recreated.
     *
     * @param outState Bundle in which the state is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read in onCreateView.
        outState.putString("APPOINTMENT_DETAILS_PARAM_ID", appointmentId)
        outState.putBoolean("APPOINTMENT_ACTION_BAR_USE_CLOSE", useCloseButton)
        outState.putBoolean("APPOINTMENT_DETAILS_FROM_LEADS_JOURNEY", fromLeadsJourney)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
    }
    override fun onPause() {
        super.onPause()
        // The ViewModel listens on the EventBus only between onResume and onPause.
        appointmentDetailsViewModel.unregisterEventBus()
    }

    override fun onResume() {
        // Registration happens before super.onResume, so events are received as soon as the
        // fragment resumes.
        appointmentDetailsViewModel.registerEventBus()
        super.onResume()
    }

    companion object {

        /**
         * The arguments may be null. onCreateView then throws unless saved state supplies the id.
         */
        fun newInstance(arguments: Bundle?): AppointmentDetailsOverviewFragment {
            val fragment = AppointmentDetailsOverviewFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
