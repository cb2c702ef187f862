/*
 * Shows leads in a RecyclerView, fetching them through leadsController with the sort value and
 * applied filters kept in an activity-scoped LeadFilterViewModel, and receiving results through
 * this fragment's own onSuccess and onError. The cached leads field is the shared state: it stays
 * null until the first non-null result, and the push, sync, sort and filter handlers do nothing
 * until it is set. EventBus events are received between onStart and onStop, while sort and filter
 * changes posted as sticky events are also picked up in onResume. Push and sync events reload only
 * the affected local ids and splice the returned leads into the cached list in place. onCreateView
 * must run before onStart and onResume, because they use the lateinit recyclerView and
 * leadListViewModel it assigns.
 */
package app.lead.ui

import android.content.Context
import android.nfc.Tag
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.AndroidSupportInjection
import app.data.AppPreferences
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.FabFragment
import app.zenrazo.databinding.LeadListBinding
import app.model2.Lead
import app.storage2.GathererPrefs
import app.storage2.ResultCallback
import app.appointments.SectionDividerDecoration
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.sync.LeadSyncEvent
import com.zenlavo.zenrazo.backend.services.sync.LeadsPushedEvent
import com.zenlavo.zenrazo.ui.leads.LeadCategory
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl
import com.zenlavo.zenrazo.util.events.LeadListFilterChangedEvent
import com.zenlavo.zenrazo.util.events.LeadListSortChangedEvent
import crash.reporter.CrashReporter
import de.greenrobot.event.EventBus
import javax.inject.Inject

/**
 * A fragment representing a list of Lead data objects.
 */
class LeadListFragment : FabFragment<LeadListView>(), ResultCallback<List<Lead>>, FieldActionListener {

    /**
     * Created in onCreateView; every later update goes through setLeads followed by
     * notifyDataSetChanged.
     */
    private lateinit var adapter: LeadListAdapter
    /**
     * Null until onSuccess first gets a non-null list. Push and sync handlers replace elements of
     * this list in place, which is why it is held as a MutableList.
     */
    private var leads: MutableList<Lead>? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var leadFragmentListBinding: LeadListBinding
    /**
     * Taken from the activity's ViewModelProviders, so the sort value and filters are shared with
     * anything else using the same activity and outlive this fragment's view.
     */
    private lateinit var leadListViewModel: LeadFilterViewModel
    @Inject
    lateinit var leadsController: LeadControllerImpl

    private fun showError(activity: FragmentActivity) {
        Toast.makeText(activity, R.string.error_generic, Toast.LENGTH_LONG)
            .show()
    }

    override fun onFieldSelected(lead: Lead) {
        callback.saveLeadItem(lead)
    }

    override fun onLeadSelected(id: String) {
        callback.openLead(id)
    }

    private fun onSandboxPillClick(view: View) {
        callback?.onToggled(true)
    }

    private fun onQualificationClick(view: View) {
        callback?.setController(LeadCategory.QUALIFICATION)
    }

    private fun onLiteratureClick(view: View) {
        callback?.setController(LeadCategory.VELTAZO)

    }

    private fun onAppointmentsClick(view: View) {
        callback?.setController(LeadCategory.APPOINTMENTS)

    }

    /**
     * Resets selectedOptionId to 0 and clears the filters before loading. Because of that order,
     * getAppliedFilters returns the cleared filters, and the reload keeps the current sort.
     */
    private fun onClearFiltersClick(view: View) {

        leadListViewModel.selectedOptionId.setValue(0)
        leadListViewModel.clearAppliedFilters()
        leadsController.loadAllLeads(
            this,
            leadListViewModel.sortValue, leadListViewModel.getAppliedFilters())
    }

    /**
     * This callback may arrive off the main thread, so the toast is posted with runOnUiThread.
     * When lifecycleActivity is null, the toast is skipped, but the breadcrumb and LogMeEasy are
     * still written.
     */
    override fun onError(message: String, e: Exception?) {
        val activity = lifecycleActivity
        activity?.runOnUiThread{ showError(activity) }

        CrashReporter.leaveBreadcrumb("LeadListFragment failure retrieving list of leads")
        LogMeEasy(3, "Unable to load lead list \"$message\"", e, false)
    }

    /**
     * Injection happens before super.onAttach, so leadsController is set before any later
     * lifecycle method uses it.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        CrashReporter.leaveBreadcrumb("LeadListFragment onCreateView")
        // Inflated with no parent and without attaching; the fragment machinery adds the returned
        // root.
        leadFragmentListBinding = DataBindingUtil.inflate(inflater, R.layout.lead_fragment_list, null, false)

        leadFragmentListBinding.onClickListener = this
        val preferences = AppPreferences.getInstance(context)

        val sandboxContainer = leadFragmentListBinding.sandboxPillContainer
        // The sandbox pill is shown only when AppPreferences reports sandbox mode; otherwise it is
        // GONE and takes no space.
        sandboxContainer.visibility = if (preferences.isSandbox) View.VISIBLE else View.GONE
        sandboxContainer.setOnClickListener ({ view -> onSandboxPillClick(view) })
        leadFragmentListBinding.leadList.also {
            recyclerView = it
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            // The list's bottom margin equals callback.getBottomInset() when hasBottomInset is
            // true; otherwise all margins are reset to zero.
            if (callback.hasBottomInset()) {
                params.setMargins(0, 0, 0, callback.getBottomInset())
            } else {
                params.setMargins(0, 0, 0, 0)
            }
            it.layoutParams = params

            val context = it.context

            val divider = ContextCompat.getDrawable(context, R.drawable.lead_list_divider)

            it.addItemDecoration(SectionDividerDecoration(divider, false))
        }
        adapter = LeadListAdapter(requireContext(), false).also {
            it.setHasStableIds(false)
            recyclerView.adapter = it
        }
        adapter.setLeadsController(leadsController)
        adapter.setOnItemClickListener(this)
        // The offline flag is also refreshed each time the push, sync and refreshAdapter paths
        // update the adapter.
        adapter.setDeviceOffline(callback.isDeviceOffline())
        setHasOptionsMenu(true)

        leadListViewModel = ViewModelProviders.of(requireActivity()).get(LeadFilterViewModel::class.java)
        // Setting the lifecycle owner lets LiveData-backed bindings in the layout update while the
        // view is alive.
        leadFragmentListBinding.lifecycleOwner = viewLifecycleOwner
        leadFragmentListBinding.viewModel = (leadListViewModel)
        // These header views switch the controller category through callback.setController, and
        // the header title clears the filters.
        leadFragmentListBinding.submitButton.setOnClickListener { view -> onQualificationClick(view) }
        leadFragmentListBinding.leadListButton.setOnClickListener{ view -> onLiteratureClick(view) }
        leadFragmentListBinding.filtersButton.setOnClickListener { view -> onAppointmentsClick(view) }
        leadFragmentListBinding.headerTitle.setOnClickListener{ view -> onClearFiltersClick(view) }
        return leadFragmentListBinding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_leads_list, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The search item calls callback.refresh and the sort item passes the current sort value to
     * callback.setFilter. Both return true to consume the event; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        CrashReporter.leaveBreadcrumb("LeadListFragment onOptionsItemSelected")
        when (item.itemId) {
            R.id.leadSearch -> {
                CrashReporter.leaveBreadcrumb("LeadListFragment clicked lead search")
                callback.refresh()
                return true
            }

            R.id.leadSort -> {
                CrashReporter.leaveBreadcrumb("LeadListFragment clicked lead sort")
                callback.setFilter(leadListViewModel.sortValue)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * On the first call, a non-null list is stored and refreshAdapter runs; a null list leaves
     * leads null, so the event handlers stay inactive. On later calls, a non-null list replaces
     * the cache and the adapter, while null is ignored.
     */
    override fun onSuccess(leads: List<Lead>?) {
        CrashReporter.leaveBreadcrumb("LeadListFragment success")
        LogMeEasy(1, "LeadListFragment -- got list of leads", false)
        if (this.leads == null) {
            if (leads != null) {
                this.leads = leads as MutableList<Lead>
            }
            //now we have our leads, notify the adapter
            refreshAdapter()
        } else if (leads != null) {
            this.leads = leads as MutableList<Lead>
            adapter.setLeads(leads)
            adapter.notifyDataSetChanged()
        }

    }

    /**
     * Sticky sort and filter events are applied first, and each one that applies starts its own
     * loadAllLeads. After that, an unconditional load with the view model's values follows, so one
     * resume can start up to three loads.
     */
    override fun onResume() {
        applySortChange(EventBus.getDefault().getStickyEvent(LeadListSortChangedEvent::class.java))
        applyFilterChange(EventBus.getDefault().getStickyEvent(LeadListFilterChangedEvent::class.java))
        leadsController.loadAllLeads(this, leadListViewModel.sortValue, leadListViewModel.getAppliedFilters())
        val preferences = CalroNiaApp.getInstance().appInjector.sharedPreferences
        // Updates isPreferenceSet from GathererPrefs.hasVeltazoDocuments on every resume.
        leadListViewModel.isPreferenceSet.setValue(GathererPrefs(preferences).hasVeltazoDocuments())

        super.onResume()

    }

    /**
     * The isRegistered check keeps a repeated onStart from registering twice. The list is
     * re-enabled here, undoing the disable done in onTagDiscovered.
     */
    override fun onStart() {
        val bus = EventBus.getDefault()
        if (!bus.isRegistered(this)) {
            bus.register(this)
        }

        recyclerView.setEnabled(true)

        super.onStart()

    }

    /**
     * Unregistering here means no bus events are handled while stopped. Sticky sort and filter
     * events posted meanwhile are applied in onResume.
     */
    override fun onStop() {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(this)) {
            bus.unregister(this)
        }

        super.onStop()
    }

    /**
     * Handler for the lead push operation.  If new leads have been updated, or new leads
     * have been created, refresh the adapter with this data.
     *
     * @param leadsPushedEvent the event to handle
     */
    fun onEventMainThread(leadsPushedEvent: LeadsPushedEvent) {
        // Only leads already in the cached list are reloaded. For example, with cached ids A, B, C
        // and pushed ids A, D, the query is [A]. If nothing matches, an empty id list is still
        // passed to loadLeads.
        if (callback != null && this.leads != null) {
            val localIds = leadsPushedEvent.localLeadIds
            if (!localIds.isEmpty()) {
                val leadList = leads as MutableList<Lead>
                val localIdsToQuery = ArrayList<String>(leadList.size)

                for (lead in leadList) {
                    val localId = lead.localId
                    if (localIds.contains(localId)) {
                        localIdsToQuery.add(localId)
                    }
                }

                // The reload uses the current sort and filters. A cached lead missing from the
                // result keeps its old version, because the splice below only replaces entries and
                // never removes them.
                leadsController.loadLeads(localIdsToQuery, leadListViewModel.sortValue, leadListViewModel.getAppliedFilters(), object : ResultCallback<List<Lead>> {
                    override fun onSuccess(leads: List<Lead>?) {
                        // handle the filtered leads
                        if (isResumed() && callback != null && this@LeadListFragment.leads != null && leads != null) {
                            val list = this@LeadListFragment.leads
                            if (list != null) {
                                // Returned leads are keyed by localId, so a later duplicate
                                // overwrites an earlier one; null entries are skipped.
                                val updatedLeadMap = HashMap<String, Lead>(leads.size)
                                for (lead in leads) {
                                    if (lead != null) {
                                        updatedLeadMap.put(lead.localId , lead)
                                    }
                                }

                                adapter.setDeviceOffline(callback.isDeviceOffline())

                                // Replacing through the iterator keeps the order and size. For
                                // example, [A, B, C] with updates {B'} becomes [A, B', C], and
                                // leads absent from the cache are not added.
                                val listIterator = list.listIterator()
                                while (listIterator.hasNext()) {
                                    val lead = updatedLeadMap[(listIterator.next().localId)]
                                    if (lead != null) {
                                        listIterator.set(lead)
                                    }
                                }

                                adapter.setLeads(list)
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }

                    override fun onError(message: String, e: Exception?) {
                        LogMeEasy(3, "error updating leads after leads pushed event: \"$message\"", e, false)
                    }
                })
            }
        }
    }

    /**
     * Updates the offline flag when callback is non-null and pushes the cached leads when present.
     * It notifies the adapter in every case, even with no leads.
     */
    fun refreshAdapter() {
        if (callback != null) {
            adapter.setDeviceOffline(callback.isDeviceOffline())
        }
        val leads = this.leads
        if (leads != null) {
            adapter.setLeads(leads)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Handler for the lead sync operation.  If new leads have been updated, or new leads
     * have been created, refresh the adapter with this data.
     *
     * @param leadSyncEvent the event to handle
     */
    fun onEventMainThread(leadSyncEvent: LeadSyncEvent?) {
        // Unlike the push handler, this queries every synced id, not just those already cached.
        // The splice still only replaces existing entries: with cached A, B and synced B, E, the
        // result B', E' gives [A, B'].
        if (callback != null && leads != null && leadSyncEvent != null) {
            val remoteLeads = leadSyncEvent.leadsSynced
            if (remoteLeads != null) {
                if (!remoteLeads.isEmpty()) {
                    // Sized from leadsSynced, which is the list that was null-checked and found
                    // non-empty just above.
                    val localIdsToQuery = ArrayList<String>(leadSyncEvent.leadsSynced.size)

                    for (remoteLead in leadSyncEvent.leadsSynced) {
                        localIdsToQuery.add(remoteLead.localId)
                    }

                    leadsController.loadLeads(localIdsToQuery, leadListViewModel.sortValue, leadListViewModel.getAppliedFilters(), object : ResultCallback<List<Lead>> {
                        override fun onSuccess(leads: List<Lead>?) {
                            // handle the filtered leads
                            if (isResumed() && callback != null && this@LeadListFragment.leads != null && leads != null) {
                                val list = this@LeadListFragment.leads
                                if (list != null) {
                                    val updatedLeadMap = HashMap<String, Lead>(leads.size)
                                    for (lead in leads) {
                                        if (lead != null) {
                                            updatedLeadMap[lead.localId] = lead
                                        }
                                    }

                                    adapter.setDeviceOffline(callback.isDeviceOffline())

                                    val listIterator = list.listIterator()
                                    while (listIterator.hasNext()) {
                                        val lead = updatedLeadMap[listIterator.next().localId]
                                        if (lead != null) {
                                            listIterator.set(lead)
                                        }
                                    }

                                    adapter.setLeads(list)
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }

                        override fun onError(message: String, e: Exception?) {
                            LogMeEasy(3, "error updating leads after leads sync event: \"$message\"", e, false)
                        }
                    })
                }
            }
        }
    }

    /**
     * A discovered NFC tag disables the list until the next onStart re-enables it, then defers to
     * the superclass handling.
     */
    override fun onTagDiscovered(tag: Tag?) {
        recyclerView.setEnabled(false)
        super.onTagDiscovered(tag)
    }

    override fun canScan(): Boolean {
        return true
    }

    override fun isFabVisible(): Boolean {
        return false
    }

    fun onEventMainThread(filterChangedEvent: LeadListFilterChangedEvent) {
            applyFilterChange(filterChangedEvent)
    }

    /**
     * Saves the event's filter values into the view model and reloads using those values. Removing
     * the sticky event stops onResume from applying it again. If leads is still null, the event
     * stays sticky and is retried at the next onResume.
     */
    fun applyFilterChange(filterChangedEvent: LeadListFilterChangedEvent?) {
        if (callback != null && leads != null && filterChangedEvent != null) {

            val filterValues = filterChangedEvent.filterValues
            leadListViewModel.saveFilters(filterChangedEvent.filterValues)
            leadsController.loadAllLeads(this, leadListViewModel.sortValue, filterValues)
            EventBus.getDefault().removeStickyEvent(filterChangedEvent)
        }
    }


    fun onEventMainThread(sortChangedEvent: LeadListSortChangedEvent) {
        applySortChange(sortChangedEvent)
    }

    /**
     * Stores the event's sort option in the view model, then reloads with it and the current
     * filters. The sticky event is removed only when applied, so one arriving before the first
     * load survives until a later onResume.
     */
    fun applySortChange(sortChangedEvent: LeadListSortChangedEvent?) {
        if (callback != null && leads != null && sortChangedEvent != null) {
            //retrieve sort option from sort changed event

            val sortValue = sortChangedEvent.sortOption
            leadListViewModel.setSortValue(sortValue)
            leadsController.loadAllLeads(this, sortValue, leadListViewModel.getAppliedFilters())
            EventBus.getDefault().removeStickyEvent(sortChangedEvent)

        }
    }

    /**
     * The toolbar title is the lead_list string; the other constructor arguments are passed as
     * literals.
     */
    override fun getToolbarConfig(): BannerConfig {
        return BannerConfig(false, getResources().getText(R.string.lead_list), null, false, true)
    }

}
