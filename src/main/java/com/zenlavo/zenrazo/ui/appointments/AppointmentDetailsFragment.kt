/*
 * Shows the details of one appointment as a swipe-to-refresh list, using an appointment id and two
 * flags taken from saved state or, failing that, from the fragment arguments. onCreateView reads
 * those values, gets an activity-scoped view model, inflates the binding and calls setupViews.
 * setupViews wires the view model's LiveData into the adapter and the offline snackbar. A
 * pull-to-refresh starts a sync, and the spinner stops when the next details arrive. The view
 * model's event bus link lasts from onResume to onPause, and scan results disable the list until
 * the next onStart.
 */
package com.zenlavo.zenrazo.ui.appointments

import javax.inject.Inject
import android.content.Context
import android.nfc.Tag
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.appointments.AppointmentDetailAdapter
import app.appointments.AppointmentDetailsViewModel
import app.appointments.AppointmentDataSource
import app.appointments.ItemActionListener
import app.appointments.PrimaryDividerDecoration
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.sync.SyncService
import com.zenlavo.zenrazo.util.events.ShowSnackBarEvent
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.BaseScanFragment
import app.data.Encryptor
import app.data.repository.AuditItemRepository
import app.zenrazo.databinding.ListBindingBase
import de.greenrobot.event.EventBus
import dagger.android.support.AndroidSupportInjection
import app.data.dao.AppointmentDetailGuest

/**
 * Scanning is turned off through canScan, but scan and tag callbacks still disable the list before
 * they are passed to the base class.
 */
class AppointmentDetailsFragment : BaseScanFragment<AppointmentDataSource>() {

    /**
     * Set in onCreateView before any other step reads it, because a missing value throws there.
     */
    private lateinit var appointmentId: String
    private var useCloseButton: Boolean = false
    private var fromLeadsJourney: Boolean = false
    private lateinit var appointmentDetailsViewModel: AppointmentDetailsViewModel

    private lateinit var binding: ListBindingBase
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: AppointmentDetailAdapter
    @Inject
    lateinit var detailsHelper: AuditItemRepository
    private val instance = Encryptor.getInstance()

    /**
     * Only starts the spinner and requests a sync. The spinner is stopped by the details observer
     * in setupViews once new data is emitted.
     */
    private val onRefreshListener: SwipeRefreshLayout.OnRefreshListener =
        SwipeRefreshLayout.OnRefreshListener {
            swipeRefreshLayout.isRefreshing = true
            SyncService.requestSyncForScope(context, 2)
        }

    /**
     * Runs when the view model reports that the offline banner should not be shown.
     */
    private fun hideOfflineBar() {
        callback.clearCache()
    }

    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun getToolbarConfig(): BannerConfig? {
            // The close-icon variant uses the seven-argument config. Without useCloseButton, the
            // shorter five-argument form is used.
            return if (useCloseButton) BannerConfig(
                true,
                R.drawable.close,
                resources.getText(R.string.appointmentDetail),
                null,
                false,
                false,
                null
            ) else BannerConfig(true, resources.getText(R.string.appointmentDetail), null, false, false)

        }

    override fun canScan(): Boolean {
        return false
    }

    private fun setupViews() {
        // This observer reads adapter and swipeRefreshLayout, which are assigned later in this
        // method. That works because LiveData only delivers once the view lifecycle is at least
        // STARTED, which comes after onCreateView returns.
        appointmentDetailsViewModel.appointmentDetailsData.observe(
            viewLifecycleOwner
        ) { appointmentDetails ->
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            // A null appointment or null status compares as not equal, so only a cancelled
            // appointment leaves the screen. The adapter is still updated afterwards.
            if (appointmentDetails.appointment?.status.equals("cancelled", ignoreCase = true)) {
                lifecycleActivity?.onBackPressed()
            }
            adapter.setAppointmentDetail(appointmentDetails)
            adapter.notifyDataSetChanged()
        }

        // setup the listener for the offline bar
        appointmentDetailsViewModel.offlineBanner.observe(
            viewLifecycleOwner
        ) { showOfflineBar ->
            if (showOfflineBar) {
                showOfflineSnackBar()
            } else {
                hideOfflineBar()
            }
        }

        // binding must already be inflated, so setupViews may only run after
        // DataBindingUtil.inflate in onCreateView.
        recyclerView = binding.recyclerView

        // Clears any cancel flag left on the view model, which is shared with the activity and can
        // outlive this view.
        appointmentDetailsViewModel.setCancelInProgress(false)

        // setup the listener for the sync
        swipeRefreshLayout = binding.swipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
        swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                CalroNiaApp.getInstance(),
                R.color.carina_blue
            )
        )
        // setup the list
        val context = context ?: CalroNiaApp.getInstance()
        val appComponent = CalroNiaApp.getInstance().appInjector.securePreferencesRepository
        adapter = AppointmentDetailAdapter(context, appComponent)
        adapter.currentUserId = instance.hash(callback.sessionToken)
        adapter.actionClicksListener = object : ItemActionListener {
            override fun onEdit(guest: AppointmentDetailGuest, state: String) {
                callback.onAttendeeNameClicked(guest, state)
            }

            override fun onDelete(guest: AppointmentDetailGuest, state: String) {
                // The flag is stored before the callback runs, so the check-in flow can read it.
                leadStore.setJustDeleted(fromLeadsJourney)
                callback.onFragmentCheckIn(guest, state, appointmentId)
            }

            override fun onShare(guest: AppointmentDetailGuest, state: String) {
                callback.onQualifyLeadClicked(guest, state)
            }
        }
        recyclerView.adapter = adapter

        // set the full and the indented list dividers
        val drawable = ContextCompat.getDrawable(
            recyclerView.context,
            R.drawable.appointment_list_divider
        )

        val indentedDrawable = ContextCompat.getDrawable(
            recyclerView.context,
            R.drawable.appointment_list_divider_short
        )
        recyclerView.addItemDecoration(
            PrimaryDividerDecoration(
                drawable,
                indentedDrawable
            )
        )
    }

    private fun showOfflineSnackBar() {

        // Posted sticky, so a subscriber that registers after the post still receives the message.
        EventBus.getDefault()
            .postSticky(ShowSnackBarEvent(getString(R.string.offline_appointment_detail_snackbar)))
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so detailsHelper is set before any base-class
        // lifecycle code runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        LogMeEasy(
            16,
            "AppointmentDetailsFragment onCreateView",
            false
        )
        // Saved state takes priority over arguments, so a recreated fragment keeps the values
        // written in onSaveInstanceState. Keys and defaults match on both paths, and a missing id
        // throws in either case.
        if (savedInstanceState != null) {
            savedInstanceState.run {
                appointmentId =
                    getString("APPOINTMENT_DETAILS_PARAM_ID", null)
                        ?: throw UnsupportedOperationException("appointmentId must not be null")

                useCloseButton = getBoolean(
                    "APPOINTMENT_ACTION_BAR_USE_CLOSE", false
                )

                fromLeadsJourney =
                    getBoolean("APPOINTMENT_DETAILS_FROM_LEADS_JOURNEY", false)
            }

        } else {
            // The run block evaluates to Unit when arguments exist, so the elvis throw only fires
            // when there are no arguments at all. This includes newInstance(null) on a first
            // creation.
            arguments?.run {
                appointmentId = getString("APPOINTMENT_DETAILS_PARAM_ID", null)
                    ?: throw UnsupportedOperationException("appointmentId must not be null")

                useCloseButton = getBoolean(
                    "APPOINTMENT_ACTION_BAR_USE_CLOSE", false
                )
                fromLeadsJourney =
                    getBoolean("APPOINTMENT_DETAILS_FROM_LEADS_JOURNEY", false)
            }
                ?: throw UnsupportedOperationException("AppointmentDetailsFragment requires an argument")
        }

        LogMeEasy(
            16,
            "AppointmentDetailsFragment onCreateView id = $appointmentId",
            true
        )
        // Scoped to the activity, so other fragments of the same activity share this instance and
        // its data.
        appointmentDetailsViewModel = ViewModelProviders.of(requireActivity()).get(
            AppointmentDetailsViewModel::class.java
        )

        binding =
            DataBindingUtil.inflate(inflater,
                R.layout.appointment_fragment_detail_attendees,
                container,
                false
            )
        // viewLifecycleOwner is set on the binding first, so its expressions observe LiveData only
        // while the view exists.
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            viewModel = appointmentDetailsViewModel
            setupViews()
        }

        return binding.root

    }

    override fun onPause() {
        super.onPause()
        // Pairs with registerEventBus in onResume, so the bus registration lasts only while the
        // fragment is resumed.
        appointmentDetailsViewModel.unregisterEventBus()
    }

    override fun onResume() {
        appointmentDetailsViewModel.registerEventBus()
        // Loading starts after registration on every resume, which refreshes the list when the
        // user returns to the screen.
        appointmentDetailsViewModel.loadAppointmentDetails()
        super.onResume()
    }

    override fun onResult(barcode: String?) {
        // Disables the list while the base class handles the scan. onStart turns it back on.
        recyclerView.setEnabled(false)
        super.onResult(barcode)
    }

    override fun onTagDiscovered(tag: Tag?) {
        recyclerView.setEnabled(false)
        super.onTagDiscovered(tag)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the same keys that onCreateView reads, so restoration yields the same id and
        // flags.
        outState.putString("APPOINTMENT_DETAILS_PARAM_ID", appointmentId)
        outState.putBoolean("APPOINTMENT_ACTION_BAR_USE_CLOSE", useCloseButton)
        outState.putBoolean(
            "APPOINTMENT_DETAILS_FROM_LEADS_JOURNEY",
            fromLeadsJourney
        )
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        // Safe to touch here because onCreateView has already assigned recyclerView by the time
        // onStart runs.
        recyclerView.setEnabled(true)
        super.onStart()
    }

    companion object {
        /**
         * The bundle is stored as is. It must carry APPOINTMENT_DETAILS_PARAM_ID, or onCreateView
         * throws.
         */
        fun newInstance(argument: Bundle?): AppointmentDetailsFragment {
            return AppointmentDetailsFragment().apply {
                arguments = argument
            }
        }
    }
}
