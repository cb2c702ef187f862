/*
 * Shows appointments in two tabs that share one RecyclerView. Tab 0 is fed by the view model's
 * cachedAppointments through one adapter, and tab 1 by remoteAppointments through another. Each
 * LiveData observer pushes its new cursor into its adapter but rebinds the list only when that
 * adapter's tab is selected. Switching tabs swaps the adapter under a content-change animation
 * whose reference AnimatorClearListener clears. onStart refreshes and registers the view model on
 * the event bus, onStop undoes both and closes cursors, and pull-to-refresh requests a sync whose
 * spinner stops when data arrives.
 */
package app.appointments

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.nfc.Tag
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.AnalyticsEvent
import app.data.AppPreferences
import app.data.repository.AppointmentSummaryRepository
import app.db.migrations.AppointmentCursor
import dagger.android.support.AndroidSupportInjection
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.FabFragment
import app.zenrazo.databinding.AppointmentsBinding
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.sync.SyncService
import com.zenlavo.oss.android.views.AnimateContentChangeView
import com.google.android.material.tabs.TabLayout
import de.greenrobot.event.EventBus
import javax.inject.Inject

class AppointmentsListFragment : FabFragment<AppointmentDetailsView>() {

    private lateinit var tabLayout: TabLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var myAppointmentsTabAdapter: AppointmentListAdapter
    private lateinit var orgAppointmentsTabAdapter: AppointmentListAdapter
    private var contentChangeView: AnimateContentChangeView? = null
    /**
     * Holds the running tab-switch animation; it is null when none is pending, because
     * AnimatorClearListener resets it on end.
     */
    internal var animator: Animator? = null
    @JvmField var swipeRefreshLayout: SwipeRefreshLayout? = null
    private lateinit var binding: AppointmentsBinding

    private lateinit var appointmentListViewModel: AppointmentListViewModel

    @Inject lateinit var appointmentSummaryRepository: AppointmentSummaryRepository

    /**
     * Injection runs before super.onAttach so appointmentSummaryRepository is set before
     * onCreateView's factory reads it.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The factory ignores aClass and always builds an AppointmentListViewModel. It runs only
        // when this fragment's ViewModelStore has no instance yet, so the time zone, staff id and
        // sandbox flag are captured at first creation.
        appointmentListViewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                val eventBus = EventBus.getDefault()
                val isSandbox = AppPreferences.getInstance(context).isSandbox
                val timeZone = callback.timeZone
                val staffId = callback.appointmentsController.staffId
                return AppointmentListViewModel(
                    eventBus,
                    timeZone,
                    staffId,
                    isSandbox,
                    appointmentSummaryRepository
                ) as T
            }
        }).get(AppointmentListViewModel::class.java)

        binding = DataBindingUtil.inflate(inflater, R.layout.appointments_fragment_list, container, false)
        // A lifecycle owner is required for LiveData expressions in the layout to update the bound
        // views.
        binding.lifecycleOwner = this
        binding.viewModel = appointmentListViewModel

        setupViews(inflater)
        return binding.root
    }

    @SuppressLint("InflateParams")
    fun setupViews(layoutInflater: LayoutInflater) {
        with(binding.sandboxPillContainer) {
            setOnClickListener { this@AppointmentsListFragment.onSandboxPillClick(it) }
        }
        tabLayout = binding.appointmentTabs

        contentChangeView = binding.animateContentChangeView
        recyclerView = binding.recyclerViewAppointments
        swipeRefreshLayout = binding.swipeRefresh
        swipeRefreshLayout?.setColorSchemeColors(ContextCompat.getColor(CalroNiaApp.getInstance(), R.color.carina_blue))
        swipeRefreshLayout?.setOnRefreshListener(refreshListener)

        val isTablet = resources.getBoolean(R.bool.isTablet)
        val verticalMargin = resources.getDimensionPixelOffset(R.dimen.activity_vertical_margin)
        // Only tablets get a horizontal margin; on phones the adapters get 0.
        val horizontalMargin = if (isTablet) {
            resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin)
        } else {
            0
        }
        // The two adapters differ only in the fifth argument: false for tab 0 and true for tab 1.
        myAppointmentsTabAdapter = AppointmentListAdapter(context, true, horizontalMargin, verticalMargin, false, callback.timeZone)
        orgAppointmentsTabAdapter = AppointmentListAdapter(context, true, horizontalMargin, verticalMargin, true, callback.timeZone)
        val appointmentClickHandler: (String) -> Unit = {
            if (callback != null) {
                callback.showMessage(it)
            }
        }

        // Observe appointment lists
        appointmentListViewModel.cachedAppointments.observe(viewLifecycleOwner) {
            onMyAppointmentsChanged(it)
        }
        appointmentListViewModel.remoteAppointments.observe(viewLifecycleOwner) {
            onOrgAppointmentsChanged(it)
        }

        orgAppointmentsTabAdapter.setItemClickListener(appointmentClickHandler)
        myAppointmentsTabAdapter.setItemClickListener(appointmentClickHandler)

        // Add Item decorations
        val divider = ContextCompat.getDrawable(recyclerView.context, R.drawable.appointment_list_divider)
        recyclerView.addItemDecoration(SectionDividerDecoration(divider, false))

        // Update Tab views
        var tab = layoutInflater.inflate(R.layout.custom_tab, null) as Button
        tab.isAllCaps = true
        tab.text = resources.getString(R.string.myCalenderTab)
        // TabLayout selects the first tab added to an empty layout. The listener is attached
        // afterwards, so that initial selection fires no callback, and tab 0's adapter is first
        // set by onMyAppointmentsChanged.
        tabLayout.addTab(tabLayout.newTab().setCustomView(tab))
        tab = layoutInflater.inflate(R.layout.custom_tab, null) as Button
        tab.isAllCaps = true
        tab.text = resources.getString(R.string.organizationTab)
        tabLayout.addTab(tabLayout.newTab().setCustomView(tab))

        // Setup for tab selected listener
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Ending the previous animation first makes it finish at once, and its clear
                // listener nulls the field before it is reassigned below.
                animator?.end()

                if (tab.position == 0) {
                    leadStore.logEvent(AnalyticsEvent.Appointments.INSTANCE.myTab())
                    animator = contentChangeView?.animateContentChange(1, recyclerView)
                    recyclerView.adapter = myAppointmentsTabAdapter
                    recyclerView.scrollToPosition(myAppointmentsTabAdapter.firstItemOffset)
                } else {
                    leadStore.logEvent(AnalyticsEvent.Appointments.INSTANCE.orgTab())
                    animator = contentChangeView?.animateContentChange(0, recyclerView)
                    recyclerView.adapter = orgAppointmentsTabAdapter
                    recyclerView.scrollToPosition(orgAppointmentsTabAdapter.firstItemOffset)
                }
                // The listener is added before start so the end of this animation clears the
                // reference.
                animator?.addListener(AnimatorClearListener(this@AppointmentsListFragment))
                animator?.start()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
    }

    private fun onSandboxPillClick(view: View) {
        callback.onToggled(true)
    }

    override fun onTagDiscovered(tag: Tag?) {
        // The list is disabled while a tag is handled and is enabled again in onStart.
        recyclerView.isEnabled = false
        super.onTagDiscovered(tag)
    }

    override fun onStart() {
        recyclerView.isEnabled = true
        super.onStart()
        // The view model's event bus registration is paired with unregisterEventBus in onStop.
        appointmentListViewModel.refreshAppointmentsList()
        appointmentListViewModel.registerEventBus()
    }

    override fun onStop() {
        appointmentListViewModel.unregisterEventBus()
        // Cursors are closed when the fragment stops; onStart's refresh loads them again.
        appointmentListViewModel.closeCursors()
        super.onStop()
    }

    override fun getToolbarConfig(): BannerConfig? {
        return BannerConfig(false, resources.getText(R.string.appointments), null, false, true)
    }

    override fun canScan(): Boolean {
        return true
    }

    override fun isFabVisible(): Boolean {
        return true
    }

    private fun onRefresh() {
        // The guard makes a refresh before setupViews, or without the swipe layout, do nothing,
        // including not requesting a sync.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout?.isRefreshing = true
            SyncService.requestSyncForScope(context, 2)
        }
    }
    /**
     * Property initializers run while the fragment is constructed, so this listener already exists
     * when setupViews registers it.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        onRefresh()
    }

    private fun onMyAppointmentsChanged(cursor: AppointmentCursor?) {
        // The adapter is updated even when its tab is not selected, so switching to it later shows
        // current data without waiting for another emission.
        myAppointmentsTabAdapter.setAppointmentSource(cursor)

        if (tabLayout.getSelectedTabPosition() == 0) {
            recyclerView.adapter = myAppointmentsTabAdapter
            myAppointmentsTabAdapter.notifyDataSetChanged()
            recyclerView.visibility = View.VISIBLE
            recyclerView.scrollToPosition(myAppointmentsTabAdapter.firstItemOffset)
        }
        // This clears the refresh spinner whichever tab is selected, so a pull-to-refresh started
        // on tab 1 also stops when cached data for tab 0 arrives.
        if (swipeRefreshLayout?.isRefreshing == true) {
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    private fun onOrgAppointmentsChanged(cursor: AppointmentCursor?) {
        orgAppointmentsTabAdapter.setAppointmentSource(cursor)
        // The staff provider is set again with each new cursor, taken from the callback's
        // appointmentsController at that time.
        orgAppointmentsTabAdapter.setStaffProvider(callback.appointmentsController)

        if (tabLayout.getSelectedTabPosition() == 1) {
            recyclerView.adapter = orgAppointmentsTabAdapter
            orgAppointmentsTabAdapter.notifyDataSetChanged()
            recyclerView.visibility = View.VISIBLE
            recyclerView.scrollToPosition(orgAppointmentsTabAdapter.firstItemOffset)
            // Unlike tab 0's handler, the spinner is cleared here only while tab 1 is selected.
            if (swipeRefreshLayout?.isRefreshing == true) {
                swipeRefreshLayout?.isRefreshing = false
            }
        }
    }
}
