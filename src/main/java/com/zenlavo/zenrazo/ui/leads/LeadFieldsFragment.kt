/*
 * Shows a list form of lead fields for adding a lead, editing one, or completing the required
 * fields of a partly scanned lead. onCreate reads the lead and mode flags from saved state or
 * arguments. onCreateView then builds a LeadFormViewModel with the exhibitor's required fields,
 * asks it to build fields for the lead, and observes its LiveData to fill the adapter or show a
 * missing-fields dialog or snackbar. The toolbar's save action hands off to the view model, and
 * onSaveInstanceState writes the view model's lead and the flags back for onCreate to restore.
 */
package com.zenlavo.zenrazo.ui.leads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.lead.ui.LeadFieldAdapter
import app.lead.ui.LeadFieldHandler
import app.lead.ui.LeadFormViewModel
import app.lead.ui.MissingFieldsDialogFragment
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.FabFragment
import app.model2.Lead
import app.storage2.GathererPrefs
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.lead.EntryType
import com.google.android.material.snackbar.Snackbar
import crash.reporter.CrashReporter
import java.util.Date

class LeadFieldsFragment : FabFragment<LeadFieldHandler>() {

    lateinit var lead: Lead
    var editLead = false
    var partialLeadScan = false
    /**
     * Passed unchanged to onSaveClicked. create never sets it, so it is only true when it comes
     * from a caller-supplied bundle or saved state.
     */
    var forceTranscriptionComplete = false
    lateinit var recyclerView: RecyclerView
    private lateinit var fieldsRepository: GathererPrefs
    lateinit var viewModel: LeadFormViewModel

    companion object Factory {

        const val PARAM_LEAD = "LeadFieldsFragment.PARAM_LEAD"
        const val EDIT_LEAD = "LeadFieldsFragment.EDIT_LEAD"
        const val PARAM_LEAD_FORCE_TRANSCRIPTION_COMPLETE =
                "LeadFieldsFragment.PARAM_LEAD_FORCE_TRANSCRIPTION_COMPLETE"
        const val PARTIAL_LEAD_SCAN = "LeadFieldsFragment.PARTIAL_LEAD_SCAN"

        @JvmStatic
        fun create(lead: Lead? = null, editLead: Boolean = false,
                   arguments: Bundle? = null, partialLeadScan: Boolean = false): LeadFieldsFragment {
            // When the caller passes its own bundle, the lead parameter is not stored, and
            // whatever PARAM_LEAD that bundle holds is used instead.
            val args = arguments ?: Bundle()
            if (lead != null && arguments == null) {
                args.putParcelable(PARAM_LEAD, lead)
            }
            args.putBoolean(PARTIAL_LEAD_SCAN, partialLeadScan)
            args.putBoolean(EDIT_LEAD, editLead)
            val fragment = LeadFieldsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getToolbarConfig(): BannerConfig {

        if (partialLeadScan) {

            callback.onConfigured {
            }
        }

        // Partial scan wins over edit mode: with both flags true, the title is
        // completeRequiredFields.
        val title = when {
            partialLeadScan -> getString(R.string.completeRequiredFields)
            editLead -> getString(R.string.editLead)
            else -> getString(R.string.lead_add)
        }
        // The first flag is the inverse of partialLeadScan. The save lambda reads viewModel only
        // when clicked, by which time onCreateView has set it.
        return BannerConfig(!partialLeadScan, R.drawable.close, title, getString(
                R.string.save), false,
                true, { viewModel.onSaveClicked(editLead, forceTranscriptionComplete) })
    }

    private fun defaultLead(): Lead {
        // A fresh manual lead stamped with the current time, used whenever no lead was supplied or
        // a saved one is being replaced.
        return Lead(source = EntryType.MANUAL, localCreatedAt = Date())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state is preferred over arguments. If both are null, the form gets a default lead
        // and every flag is false.
        with(savedInstanceState ?: arguments) {
            var bundleLead = this?.getParcelable<Lead>(PARAM_LEAD)
            if (bundleLead == null) {
                bundleLead = defaultLead()
            }
            lead = bundleLead
            editLead = this?.getBoolean(EDIT_LEAD, false) ?: false
            forceTranscriptionComplete =
                    this?.getBoolean(PARAM_LEAD_FORCE_TRANSCRIPTION_COMPLETE, false) ?: false
            partialLeadScan = this?.getBoolean(PARTIAL_LEAD_SCAN, false) ?: false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                       savedInstanceState: Bundle?): View? {
        CrashReporter.leaveBreadcrumb("LeadFieldsFragment onCreate")
        fieldsRepository = GathererPrefs(CalroNiaApp.getInstance().appInjector.prefs)
        val fields = fieldsRepository.exhibitorRequiredLeadFields
        // The factory only runs when no LeadFormViewModel exists yet for this fragment. After a
        // configuration change, the existing one is returned with the flags it was first built
        // with.
        viewModel = ViewModelProviders.of(this, object: ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return LeadFormViewModel(CalroNiaApp.getInstance(),
                        callback, fields, partialLeadScan, editLead) as T
            }
        }).get(LeadFormViewModel::class.java)
        val contentView: View = inflater.inflate(R.layout.lead_fields_fragment, container, false)
        // Back from the result of the lead saved here: the form starts the next lead.
        if (!editLead && !partialLeadScan && lead.localLastUpdated > 0) {
            lead = defaultLead()
        }
        viewModel.buildFields(lead)
        // Despite the name, a true value from this LiveData opens MissingFieldsDialogFragment
        // sharing this view model. Nothing is shown if the fragment has no activity.
        viewModel.getSaveEnabledLiveData().observe(viewLifecycleOwner,
                androidx.lifecycle.Observer { showDialog ->
                    if (showDialog) {
                        getLifecycleActivity()?.let {
                            val dialog = MissingFieldsDialogFragment()
                            dialog.setViewModel(viewModel)
                            dialog.show(it.supportFragmentManager,
                                    "abandonLeadDetailsDialog")
                        }
                    }
                })
        // The field items are pushed into the list only when its adapter is a LeadFieldAdapter.
        viewModel.getFieldsLiveData().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            it?.let { items ->
                val adapter = recyclerView.adapter as? LeadFieldAdapter
                adapter?.let {
                    it.setItems(items)
                }
            }
        })

        viewModel.getMissingCountLiveData().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // A null, zero or negative count does nothing. Any positive count shows the snackbar.
            if (it == null || it <= 0) {
                // all fields good
            } else {
                showMissingFieldsSnackbar()
            }
        })

        // Assigning this after the observers are registered works because LiveData only delivers
        // to them once the view lifecycle is started, after this method has returned.
        recyclerView = contentView.findViewById<RecyclerView>(R.id.leadFieldsRecyclerView)!!
        // The last flag is true only if the required-field set has entries. For example, null
        // fields gives 0, which gives false, while three fields gives true.
        recyclerView.adapter = LeadFieldAdapter(CalroNiaApp.getInstance(),
                layoutInflater, this, fields?.fields?.size?:0 > 0)

        return contentView
    }

    private fun showMissingFieldsSnackbar() {
        getLifecycleActivity()?.let {
            // Requires the activity layout to contain coordinatorLayout, or the !! throws.
            val snackbar = Snackbar.make(
                    it.findViewById<View>(R.id.coordinatorLayout)!!,
                    resources.getString(R.string.completeMissingFields),
                    Snackbar.LENGTH_LONG)
            snackbar.setActionTextColor(ContextCompat.getColor(
                    CalroNiaApp.getInstance(), R.color.snackBarActionTextColor))
            snackbar.setAction(getString(R.string.dismiss)) { snackbar.dismiss() }
            snackbar.show()
        }
    }

    override fun canScan(): Boolean {
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EDIT_LEAD, editLead)
        outState.putBoolean(PARTIAL_LEAD_SCAN, partialLeadScan)
        outState.putBoolean(PARAM_LEAD_FORCE_TRANSCRIPTION_COMPLETE, forceTranscriptionComplete)
        // Field values are applied into the view model's lead before it is saved, so edits survive
        // recreation. If the LiveData has no lead, none is saved. onCreate then sees a non-null
        // saved state, skips the arguments and starts from defaultLead.
        val currentLead = viewModel.getLeadLiveData().value
        if (currentLead != null) {
            viewModel.applyFieldValues(currentLead)
            outState.putParcelable(PARAM_LEAD, currentLead)
        }
    }
 }
