/*
 * Hosts the lead-details tabs (details, qualify and, when surveys are on, veltazo) and swaps a
 * child fragment into one container as the user changes tab. onCreate reads the lead id and last
 * tab from saved state or arguments. onCreateView builds the tabs, then reuses the restored child
 * or adds a new one. After that, the tab listener is the only path that replaces the child.
 * currentTab and previousTab are written by the listener and read by switchTabFragment to pick the
 * slide direction, and both tabs and children share the activity-scoped LeadDetailsViewModel.
 */
package com.zenlavo.zenrazo.ui.leads

import android.annotation.SuppressLint
import android.content.Context
import android.nfc.Tag
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import dagger.android.support.AndroidSupportInjection
import app.lead.ui.LeadDetailsViewModel
import app.lead.ui.LeadEditView
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.BaseScanFragment
import app.zenrazo.databinding.TabContainerBinding
import com.zenlavo.zenrazo.R
import com.google.android.material.tabs.TabLayout
import crash.reporter.CrashReporter

class LeadDetailsBaseFragment : BaseScanFragment<LeadEditView>() {

    private lateinit var tabLayout: TabLayout
    /**
     * Index of the tab whose fragment is shown; saved in onSaveInstanceState and restored in
     * onCreate, defaulting to 0.
     */
    var currentTab: Int = 0
    /**
     * Set by onTabUnselected just before onTabSelected runs, so during a switch it holds the tab
     * being left; -1 only until the first change.
     */
    var previousTab: Int = -1
    /**
     * The child currently in tabFragmentContainer; assigned in onCreateView and replaced on each
     * tab change.
     */
    private lateinit var tabFragment: BaseScanFragment<*>
    /**
     * Required lead id from saved state or arguments; its absence makes onCreate throw.
     */
    private lateinit var localId: String
    private lateinit var binding: TabContainerBinding

    private val viewModel: LeadDetailsViewModel by activityViewModels()

    /**
     * Position 0 is details, 1 is qualify and 2 is veltazo. Any other position throws. A null
     * args falls back to this fragment's own arguments bundle, which then gets the id written into
     * it. If both are null, the child gets no id.
     */
    private fun createTabFragment(position: Int, args: Bundle?): BaseScanFragment<*> {
        val newArguments = args ?: arguments
        newArguments?.putString("LEAD_DETAILS_PARAM_ID", localId)
        return when (position) {
            0 -> LeadDetailsFragment.newInstance(newArguments)
            1 -> LeadQualifyFragment.newInstance(newArguments)
            2 -> LeadDetailsVeltazoFragment.newInstance(newArguments)
            else -> throw RuntimeException("Invalid Tab Position Selected")
        }
    }

    @SuppressLint("InflateParams")
    private fun setupTabs(arguments: Bundle?) {
        // Tabs are added in a fixed order so positions match createTabFragment: 0 details, 1
        // qualify, 2 veltazo.
        tabLayout = binding.tabLayout
        val tabTextView1 = layoutInflater.inflate(
            R.layout.custom_details_tab,
            null
        ) as TextView
        tabTextView1.setText(R.string.detailsTabTitle)
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabTextView1))

        val tabTextView2 = layoutInflater.inflate(
            R.layout.custom_details_tab,
            null
        ) as TextView
        tabTextView2.setText(R.string.qualificationsTabTitle)
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabTextView2))

        // Read once, when the view is built: a null or false value leaves two tabs, so position 2
        // can never be selected.
        val surveyEnabled = viewModel.surveyEnabled.value
        if (surveyEnabled == true) {
            val tabTextView3 = layoutInflater.inflate(R.layout.custom_details_tab, null) as TextView
            tabTextView3.setText(R.string.veltazoTabTitle)
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabTextView3))
        }

        // Set after the tabs are added, so TabLayout's automatic selection of the first added tab
        // does not reach this listener.
        tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A restored tab selected in onCreateView already matches currentTab and returns
                // here, so the restored child is not replaced.
                if (currentTab == tab.position) {
                    return
                }
                currentTab = tab.position
                // Here `arguments` is setupTabs' parameter (the fragment's bundle as passed in
                // onCreateView), and createTabFragment writes the id into it.
                tabFragment = createTabFragment(currentTab, arguments)
                switchTabFragment()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                previousTab = tab.position
            }

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    private fun switchTabFragment() {
        val transaction = childFragmentManager.beginTransaction()
        when {
            // Moving right, for example from tab 0 to 2 (previousTab 0 < currentTab 2), slides the
            // new page in from the right; the last two animations reverse this when the back stack
            // is popped.
            previousTab < currentTab -> transaction?.setCustomAnimations(
                R.anim.enter_right,
                R.anim.exit_left,
                R.anim.enter_left,
                R.anim.exit_right
            )
            previousTab > currentTab -> transaction?.setCustomAnimations(
                R.anim.enter_left,
                R.anim.exit_right,
                R.anim.enter_right,
                R.anim.exit_left
            )
            else -> return
        }
        // Each switch goes on the child back stack, so popping it restores the earlier tab's
        // fragment with the reversed animation.
        transaction?.replace(R.id.tabFragmentContainer, tabFragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    override fun onTagDiscovered(tag: Tag?) {
        // Marks the shared view model ready on a scanned tag; onStart resets it to false each time
        // the fragment starts.
        viewModel.setReady(true)
        super.onTagDiscovered(tag)
    }

    override fun getToolbarConfig(): BannerConfig {
        // Both callbacks close the hosting activity and return true.
        callback.onConfigured {
            lifecycleActivity?.finish()
            true
        }
        callback.setDataListener {
            lifecycleActivity?.finish()
            true
        }
        return BannerConfig(
            true,
            getString(R.string.leadDetailsTitle),
            null,
            false,
            false
        )
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so injected members exist before any lifecycle code
        // uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments; with neither, or with no id in the chosen bundle,
        // creation fails.
        val args = savedInstanceState ?: arguments
            ?: throw java.lang.UnsupportedOperationException("LeadDetailsBaseFragment requires passing in arguments")
        val idParam = args.getString("LEAD_DETAILS_PARAM_ID", null)
        localId = requireNotNull(idParam) { "Must have a valid id" }
        // Only saved state carries the tab; a fresh start always opens tab 0.
        currentTab = savedInstanceState?.getInt("LEAD_DETAILS_CURRENT_TAB", 0) ?: 0
        CrashReporter.leaveBreadcrumb("LeadDetailsBaseFragment onCreate: localId=$localId")
        LogMeEasy(1, "LeadDetailsBaseFragment onCreate: localId=$localId", true)
        leadStore.trackScreen(screenName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        CrashReporter.leaveBreadcrumb("LeadDetailsBaseFragment onCreateView")
        binding = DataBindingUtil.inflate<TabContainerBinding>(
            inflater,
            R.layout.lead_details_base,
            container,
            false
        )
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        setupTabs(arguments)
        viewModel.loadLeadDetails()
        // When the view is rebuilt (back from a screen stacked above it, or after recreation) the
        // child fragment manager has restored the shown tab: it is reused, not added again.
        val shownTab = childFragmentManager.findFragmentById(R.id.tabFragmentContainer) as BaseScanFragment<*>?
        tabFragment = shownTab ?: createTabFragment(currentTab, savedInstanceState)
        if (shownTab == null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                R.id.tabFragmentContainer,
                tabFragment
            ).commit()
        }
        // For a restored tab such as 1, this fires onTabUnselected(0) then onTabSelected(1), which
        // returns early; for tab 0 it is a reselect and does nothing. An index beyond the built
        // tabs gives null and is skipped.
        tabLayout.getTabAt(currentTab)?.select()
        return binding.root
    }

    override fun onPause() {
        // The view model listens for events only while this fragment is resumed.
        viewModel.unregisterEventBus()
        super.onPause()
    }

    override fun onResume() {
        viewModel.registerEventBus()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the keys onCreate reads back.
        outState.putString("LEAD_DETAILS_PARAM_ID", localId)
        outState.putInt("LEAD_DETAILS_CURRENT_TAB", currentTab)
    }

    override fun onStart() {
        viewModel.setReady(false)
        super.onStart()
    }

    override fun canScan(): Boolean {
        return true
    }

    companion object {
        fun newInstance(arguments: Bundle?): LeadDetailsBaseFragment{
            // A null bundle leaves the fragment without arguments, so onCreate throws unless saved
            // state is present.
            val fragment = LeadDetailsBaseFragment()
            arguments?.let {
                    fragment.arguments = it
            }
            return fragment
        }
    }
}
