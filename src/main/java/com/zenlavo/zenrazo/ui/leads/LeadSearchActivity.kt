/*
 * Shows a lead search screen that gets its results from leadsController and lists them through a
 * LeadListAdapter. onCreate injects dependencies before giving the controller to the adapter, then
 * watches the view model's search text. Each non-blank text change, and each search or done key
 * press with text, runs performSearch. performSearch raises the busy flag and passes this activity
 * as the result callback. onSuccess fills the list through showResults, while onError shows a
 * toast. Tapping a lead opens either the questions screen with the lead attached or the details
 * screen with its id.
 */
package com.zenlavo.zenrazo.ui.leads

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil.inflate
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders.of
import androidx.recyclerview.widget.RecyclerView
import app.zenrazo.core.BaseLeadActivity
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl
import app.zenrazo.databinding.LeadSearchBinding
import dagger.android.AndroidInjection
import javax.inject.Inject
import app.model2.Lead
import app.lead.ui.FieldActionListener
import app.lead.ui.LeadListAdapter
import app.lead.ui.LeadSearchViewModel
import crash.reporter.CrashReporter
import app.storage2.ResultCallback
import app.appointments.SectionDividerDecoration
import androidx.core.content.ContextCompat

/**
 * LeadSearchActivity lets the user search for leads.
 */
class LeadSearchActivity : BaseLeadActivity(), ResultCallback<List<Lead>>,
    FieldActionListener {

    private lateinit var adapter: LeadListAdapter
    private lateinit var leadSearchBinding: LeadSearchBinding
    /**
     * Holds a copy of the list shown most recently. Each showResults call replaces it.
     */
    private var leads: List<Lead>? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var leadSearchViewModel: LeadSearchViewModel

    @Inject
    lateinit var leadsController: LeadControllerImpl
    /**
     * Used when the launching intent carries no valid sort extra. onCreate sets the real value.
     */
    private var sortOrder = LeadSortOrder.CREATION_DATE_NEWEST

    private fun showLoadError() {
        Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show()
    }

    private fun onCancelClick(v: View) {
        CrashReporter.leaveBreadcrumb("LeadSearchActivity Clicked cancel button")
        finish()
        overridePendingTransition(0, R.anim.exit_bottom)
    }

    /**
     * Consumes the key only for search or done actions with non-blank text. For example, "  "
     * trims to empty and returns false, which leaves the event to the default handling.
     */
    private fun onSearchEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            val query = view.text.toString().trim()
            if (query.isNotEmpty()) {
                performSearch(query)
                return true
            }
        }
        return false
    }

    /**
     * Null or blank text clears the list without showing the error state. Any other text starts a
     * search on each change.
     */
    private fun onSearchQueryChanged(q: String?) {
        val query = q?.trim()
        if (query.isNullOrEmpty()) {
            showResults(emptyList(), false)
        } else {
            performSearch(query)
        }
    }

    /**
     * The toast is posted to the UI thread because this callback may arrive on another thread.
     */
    override fun onError(message: String, e: Exception?) {
        runOnUiThread { showLoadError() }
        CrashReporter.leaveBreadcrumb("LeadSearchActivity failure retrieving the result of a lead search")
        LogMeEasy(3, "Unable to load lead list \"" + message + "\"", e, false)
    }

    private fun showResults(results: List<Lead>?, isSearchPerformed: Boolean) {
        CrashReporter.leaveBreadcrumb("LeadSearchActivity Search result is shown: isSearchPerformed = $isSearchPerformed")
        leadSearchViewModel.busy.value = false
        // Error is true only after a completed search that found nothing. Example: onSuccess(null)
        // gives true, while showResults(emptyList(), false) from onCreate gives false.
        leadSearchViewModel.error.value = (results == null || results.isEmpty()) && isSearchPerformed
        // A null result is shown as an empty list. leads gets its own ArrayList copy.
        val list = results ?: emptyList()
        leads = ArrayList(list)
        adapter.setLeads(list)
        // Redraws the whole list, which suits the unstable ids set in onCreate.
        adapter.notifyDataSetChanged()
    }

    private fun performSearch(query: String) {
        CrashReporter.leaveBreadcrumb("LeadSearchActivity Started a search for: $query")
        // The busy flag stays true until a result reaches showResults; onError does not reset it.
        leadSearchViewModel.busy.value = true
        // This activity is the ResultCallback, so the result arrives in onSuccess or onError.
        leadsController.loadLeadsByFilter(this, query, sortOrder)
    }

    override fun onSuccess(items: List<Lead>?) {
        // Passing true marks a finished search, so a null or empty result shows the error state.
        showResults(items, true)
    }

    /**
     * User has selected a lead and requested to qualify.
     */
    override fun onFieldSelected(lead: Lead) {
        CrashReporter.leaveBreadcrumb("LeadSearchActivity onLeadQualifyClick id = " + lead.remoteId)
        LogMeEasy(16, "LeadSearchActivity onLeadQualify lead = $lead", true)

        // launch questions activity
        val intent = Intent(this, LeadLCQWrapperActivity::class.java)
        // The lead object goes to the questions screen under this key, and request code 12
        // identifies the result of this launch.
        intent.putExtra("LeadFieldsFragment.PARAM_LEAD", lead)
        startActivityForResult(intent, 12)
        overridePendingTransition(R.anim.enter_bottom, R.anim.exit_top)
    }

    /**
     * User has selected a lead but not requested to qualify.
     */
    override fun onLeadSelected(id: String) {
        CrashReporter.leaveBreadcrumb("LeadSearchActivity onLeadSelected id = $id")
        val extras = Bundle()
        // Only the id is passed here, under the key the details screen reads.
        extras.putString("LEAD_DETAILS_PARAM_ID", id)
        val intent = Intent(this, LeadActivity::class.java)
        intent.putExtras(extras)
        startActivity(intent)
    }

    public override fun onBackPressed() {
        // Closes the screen with the same exit animation as the cancel button.
        finish()
        overridePendingTransition(0, R.anim.exit_bottom)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before leadsController is used when the adapter is wired up.
        AndroidInjection.inject(this)
        leadSearchBinding = inflate(
            layoutInflater, R.layout.lead_search_layout, null, false
        )
        setContentView(leadSearchBinding.root)
        val intent = intent
        val extras = intent.extras
        // Reads the sort order from the "lead_sort_value" extra. A missing extra, or a value that
        // is not a LeadSortOrder, falls back to newest creation date first.
        sortOrder = if (extras != null) {
            val obj = extras.getSerializable("lead_sort_value")
            if (obj is LeadSortOrder) obj else null
        } else {
            null
        } ?: LeadSortOrder.CREATION_DATE_NEWEST
        // Lets the binding observe the view model's LiveData with this activity's lifecycle.
        leadSearchBinding.lifecycleOwner = this

        // ViewModelProviders keeps the view model across configuration changes, and the factory
        // builds it the first time.
        leadSearchViewModel =
            of(
                this, ViewModelFactory()
            ).get(LeadSearchViewModel::class.java)
        leadSearchBinding.viewModel = leadSearchViewModel
        recyclerView = leadSearchBinding.resultsList
        val divider =
            ContextCompat.getDrawable(
                recyclerView.context,
                R.drawable.lead_list_divider
            )
        recyclerView.addItemDecoration(SectionDividerDecoration(divider, false))
        adapter = LeadListAdapter(this, true)
        adapter.setHasStableIds(false)
        recyclerView.setAdapter(adapter)
        adapter.setLeadsController(leadsController)
        adapter.setOnItemClickListener(this)
        // Whether the device is offline is read only once, at creation.
        adapter.setDeviceOffline(isDeviceOffline)
        leadSearchBinding.cancelSearch.setOnClickListener { view: View -> onCancelClick(view) }
        leadSearchBinding.searchInput.setOnEditorActionListener { view, actionId, event ->
            onSearchEditorAction(view, actionId, event)
        }
        // focus on the search field
        leadSearchBinding.searchInput.requestFocus()
        leadSearchViewModel.searchText.observe(
            this
        ) { q: String? -> onSearchQueryChanged(q) }
        // Shows the first empty state. isSearchPerformed is false, so no error is shown before the
        // user searches.
        showResults(emptyList(), false)
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        /**
         * Returns a new LeadSearchViewModel whatever modelClass is asked for, hence the unchecked
         * cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LeadSearchViewModel() as T
        }
    }

}
