/*
 * Shows one appointment's details under two tabs, swapping a child fragment in a container as the
 * user changes tab. onCreateView reads the appointment id and two flags from the saved state or
 * the arguments, then inflates the binding, builds the tabs and shows the starting tab. The tab
 * listener tracks the old and new positions, and swapTabFragment uses them to pick a slide
 * direction. The view model is scoped to the activity, and it listens to the event bus only while
 * this fragment is resumed.
 */
package com.zenlavo.zenrazo.ui.appointments

import javax.inject.Inject
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.zenlavo.zenrazo.R
import app.appointments.AppointmentDetailsViewModel
import app.appointments.AppointmentDataSource
import app.data.repository.AuditItemRepository
import dagger.android.support.AndroidSupportInjection
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.BaseScanFragment
import app.zenrazo.databinding.AbstractTabsBinding
import com.google.android.material.tabs.TabLayout

class AppointmentDetailsFragment2 : BaseScanFragment<AppointmentDataSource>() {

    /**
     * Bundle the appointment was read from: the saved state on recreation, otherwise the
     * arguments. It is passed unchanged to each child fragment's newInstance.
     */
    private var savedArgs: Bundle? = null

    private lateinit var tabLayout: TabLayout

    /**
     * Position of the tab left most recently, set in onTabUnselected. It starts at -1, so the
     * first animated swap to any tab counts as moving to a next tab.
     */
    var lastTabPosition: Int = -1
    /**
     * Tab to show. onSaveInstanceState does not store it, so a recreated fragment opens on tab 0.
     */
    var tabPosition: Int = 0
    private lateinit var tabFragment: BaseScanFragment<*>

    var useCloseAction: Boolean = false

    var fromLeadsJourney: Boolean = false

    private lateinit var appointmentId: String
    private lateinit var appointmentDetailsViewModel: AppointmentDetailsViewModel
    private lateinit var binding: AbstractTabsBinding

    @Inject
    @JvmField
    var detailsHolder: AuditItemRepository? = null

    /**
     * Replaces the container with no animation, then marks the tab as selected. If tabPosition is
     * 1, select() fires onTabSelected, but its guard sees the position already matches and
     * returns, so the fragment is not replaced twice.
     */
    fun showSelectedTab(){
        tabFragment = createTabFragment(tabPosition)
        activity?.supportFragmentManager?.beginTransaction()?.let {
            it.replace(R.id.tabFragmentContainer, tabFragment).commit()
        }
        tabLayout.getTabAt(tabPosition)?.select()
    }

    private fun createTabFragment(tabPosition: Int): BaseScanFragment<*> {
        // Position 0 gives the overview fragment and 1 gives AppointmentDetailsFragment, matching
        // the order setupTabs adds the tabs. Any other position throws.
        return when (tabPosition) {
            0 -> {
                AppointmentDetailsOverviewFragment.newInstance(savedArgs)
            }
            1 -> {
                AppointmentDetailsFragment.newInstance(savedArgs)
            }
            else -> {
                throw RuntimeException("Invalid Tab Position Selected")
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun setupTabs() {

        tabLayout = binding.tabLayout

        val tabTextView = layoutInflater.inflate(R.layout.custom_details_tab, null) as TextView
        tabTextView.setText(R.string.apptDetailsTabTitle)

        // The first tab added to an empty TabLayout is selected at once. The listener is not set
        // yet, so no callback fires here.
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabTextView))


        val attendeeTabTextView = layoutInflater.inflate(R.layout.custom_details_tab, null) as TextView
        attendeeTabTextView.setText(R.string.apptAttendeesTabTitle)

        tabLayout.addTab(tabLayout.newTab().setCustomView(attendeeTabTextView))

        // TabLayout calls onTabUnselected for the old tab before onTabSelected for the new one. So
        // by the time swapTabFragment runs, lastTabPosition already holds the tab being left.
        tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                lastTabPosition = tab.position
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tabPosition == tab.position) return
                tabPosition = tab.position
                tabFragment = createTabFragment(tabPosition)
                swapTabFragment()
            }

        })

    }



    /**
     * Picks the slide direction from the two positions. Going from 0 to 1 gives 0 < 1, so the new
     * fragment enters from the right and the old one exits left. If the positions are equal, it
     * returns without replacing anything.
     */
    private fun swapTabFragment() {

        val ft = activity?.supportFragmentManager?.beginTransaction()
        if (lastTabPosition < tabPosition) {
            //next tab
            ft?.setCustomAnimations(
                R.anim.enter_right, R.anim.exit_left,
                R.anim.enter_left, R.anim.exit_right
            )
        } else if (lastTabPosition > tabPosition) {
            //previous tab
            ft?.setCustomAnimations(
                R.anim.enter_left, R.anim.exit_right,
                R.anim.enter_right, R.anim.exit_left
            )
        } else {
            return
        }
        ft?.replace(R.id.tabFragmentContainer, tabFragment)?.commit()
    }

    override fun getToolbarConfig(): BannerConfig {
        // With useCloseAction the banner is built through the constructor that also takes the
        // close drawable. Otherwise the shorter constructor is used.
        return if (useCloseAction) {
            BannerConfig(true, R.drawable.close, resources.getText(R.string.appointmentDetail), null, false, false, null)
        } else {
            BannerConfig(true, resources.getText(R.string.appointmentDetail), null, false, false)
        }
    }

    override fun canScan(): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so detailsHolder is set before the rest of the
        // attach steps run.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        LogMeEasy(16, "AppointmentDetailsFragment onCreateView", false)
        // A saved state takes priority over the arguments. Either source must hold
        // APPOINTMENT_DETAILS_PARAM_ID, or this throws. Both flags default to false when absent.
        val savedInstanceId: String?
        if (savedInstanceState != null) {
            savedInstanceId = savedInstanceState.getString("APPOINTMENT_DETAILS_PARAM_ID", null)
            if (savedInstanceId == null) {
                throw UnsupportedOperationException("appointmentId must not be null")
            }
            appointmentId = savedInstanceId
            useCloseAction = savedInstanceState.getBoolean("APPOINTMENT_ACTION_BAR_USE_CLOSE", false)
            fromLeadsJourney = savedInstanceState.getBoolean("APPOINTMENT_DETAILS_FROM_LEADS_JOURNEY", false)
            savedArgs = savedInstanceState
        } else {
            val args = arguments ?: throw UnsupportedOperationException("AppointmentDetailsFragment requires an argument")
            savedInstanceId = args.getString("APPOINTMENT_DETAILS_PARAM_ID", null)
            if (savedInstanceId == null) {
                throw UnsupportedOperationException("appointmentId must not be null")
            }
            appointmentId = savedInstanceId
            useCloseAction = args.getBoolean("APPOINTMENT_ACTION_BAR_USE_CLOSE", false)
            fromLeadsJourney = args.getBoolean("APPOINTMENT_DETAILS_FROM_LEADS_JOURNEY", false)

            savedArgs = args
        }

        LogMeEasy(16, "AppointmentDetailsFragment onCreateView id = $appointmentId", true)

        // Scoped to the activity, so the same view model instance outlives this fragment and is
        // shared with others using the activity as owner.
        appointmentDetailsViewModel = ViewModelProviders.of(requireActivity()).get(AppointmentDetailsViewModel::class.java)

        binding = DataBindingUtil.inflate(inflater, R.layout.appointment_details_base, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = appointmentDetailsViewModel

        // Tabs must exist before showSelectedTab, because it looks up a tab by position in
        // tabLayout.
        setupTabs()

        showSelectedTab()

        return binding.tabsLayout

    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the shared view model listens to the bus
        // only while this fragment is resumed.
        appointmentDetailsViewModel.unregisterEventBus()
    }

    override fun onResume() {
        appointmentDetailsViewModel.registerEventBus()
        super.onResume()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the same keys onCreateView reads, so a recreated fragment finds its id here
        // instead of in the arguments.
        outState.putString("APPOINTMENT_DETAILS_PARAM_ID", appointmentId)
        outState.putBoolean("APPOINTMENT_ACTION_BAR_USE_CLOSE", useCloseAction)
        outState.putBoolean("APPOINTMENT_DETAILS_FROM_LEADS_JOURNEY", fromLeadsJourney)

        super.onSaveInstanceState(outState)
    }

    companion object {

        /**
         * The bundle must carry APPOINTMENT_DETAILS_PARAM_ID, or onCreateView throws.
         */
        fun newInstance(arguments: Bundle?): AppointmentDetailsFragment2 {
            return AppointmentDetailsFragment2().apply {
                this.arguments = arguments
            }
        }
    }

}
