/*
 * Shows the veltazo requests already sent for a lead as a divided list, rebuilt from the shared
 * view model's current lead. onCreate requires a lead id from saved state or arguments.
 * onCreateView inflates the layout and only then wires the observer and the action button, since
 * both use the binding. Each lead emission swaps in a new adapter when the lead has requests and
 * refreshes the toolbar either way.
 */
package com.zenlavo.zenrazo.ui.leads

import android.content.Context
import android.nfc.Tag
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import dagger.android.support.AndroidSupportInjection
import app.veltazo.ui.PreviouslySentAdapter
import app.lead.ui.LeadDetailsViewModel
import app.lead.ui.LeadEditView
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.BaseScanFragment
import app.zenrazo.databinding.BottomSheetBinding
import app.model2.Lead
import app.appointments.SectionDividerDecoration
import com.zenlavo.zenrazo.R
import crash.reporter.CrashReporter

/**
 * Tab listing veltazo already sent for the lead, sharing the activity-scoped view model with
 * the other tabs.
 */
class LeadDetailsVeltazoFragment : BaseScanFragment<LeadEditView>() {
    private lateinit var binding: BottomSheetBinding
    private lateinit var localId: String
    private lateinit var previouslySentAdapter: PreviouslySentAdapter

    private val viewModel: LeadDetailsViewModel by activityViewModels()

    private fun bindObservers() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed and resume when
        // it is rebuilt.
        viewModel.currentLead.observe(viewLifecycleOwner) { lead: Lead ->
            val veltazoRequests = lead.veltaZoRequests
            // A null request list leaves the current adapter in place; only the toolbar is
            // refreshed.
            veltazoRequests?.let {
                // A new adapter is built for every emission that has requests, holding that
                // emission's lead and list.
                previouslySentAdapter = PreviouslySentAdapter(requireContext(), lead, it, callback)
                binding.elementsList.addItemDecoration(
                    SectionDividerDecoration(
                        ContextCompat.getDrawable(
                            binding.elementsList.context,
                            R.drawable.lead_list_divider
                        ), false
                    )
                )
                binding.elementsList.setAdapter(previouslySentAdapter)
            }
            updateToolbar()
        }
        // The button's click passes the view model's current lead to the callback's deleteLead;
        // the cast fails if no lead has been loaded.
        binding.actionButton.setOnClickListener {
            LogMeEasy(18, "LeadDetailsFragment Send Veltazo Button clicked", false)
            callback.deleteLead(viewModel.currentLead.getValue() as Lead)
        }
    }

    override fun onTagDiscovered(tag: Tag?) {
        // Marks the shared view model ready on a scanned tag; onStart clears it each time the
        // fragment starts.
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
        // Injected before super.onAttach so injected members are ready for later lifecycle calls.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is preferred over arguments; if neither exists, or the chosen bundle has no
        // id, creation throws.
        val args = savedInstanceState ?: arguments
            ?: throw java.lang.UnsupportedOperationException("LeadDetailsFragment requires passing in arguments")
        val idParam = args.getString("LEAD_DETAILS_PARAM_ID", null)
        // localId is used only for logging and for saving state here.
        localId = requireNotNull(idParam) { "Must have a valid id" }
        CrashReporter.leaveBreadcrumb("LeadDetailsFragment onCreate: localId=$localId")
        LogMeEasy(1, "LeadDetailsFragment onCreate: localId=$localId", true)
        leadStore.trackScreen(screenName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        CrashReporter.leaveBreadcrumb("LeadDetailsFragment onCreateView")
        binding = DataBindingUtil.inflate(inflater, R.layout.lead_fragment_veltazo, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        // Must follow inflation because the observer and click listener reach into the binding.
        bindObservers()
        return binding.root
    }

    override fun onPause() {
        // Event bus registration lasts only while the fragment is resumed.
        viewModel.unregisterEventBus()
        super.onPause()
    }

    override fun onResume() {
        viewModel.registerEventBus()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves only the id, under the key onCreate reads, so recreation passes the id check.
        outState.putString("LEAD_DETAILS_PARAM_ID", localId)
    }

    override fun onStart() {
        viewModel.setReady(false)
        super.onStart()
    }

    override fun canScan(): Boolean {
        return true
    }

    companion object {
        fun newInstance(arguments: Bundle?): LeadDetailsVeltazoFragment {
            val fragment = LeadDetailsVeltazoFragment()
            // A null bundle leaves no arguments, so onCreate throws unless saved state supplies
            // the id.
            arguments?.let {
                    fragment.arguments = it
            }
            return fragment
        }
    }
}
