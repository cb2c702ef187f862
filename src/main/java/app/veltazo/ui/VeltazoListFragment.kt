/*
 * Lets the user pick documents for a lead. When the banner button is pressed, it adds the
 * selection to the lead's requests and records an audit entry. onAttach injects the repositories.
 * onCreateView restores the lead, builds the view model through a custom factory, and wires the
 * LiveData observers, the adapter and the select-all box. getToolbarConfig reads that same view
 * model, so it must run after onCreateView has set it. onSaveInstanceState writes the lead back
 * under PARAM_LEAD, so a recreated fragment reads it again.
 */
package app.veltazo.ui

import javax.inject.Inject
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.AuditItemRepository
import app.data.repository.VeltazoDocumentGroupRepository
import app.documents.DocumentItem
import model.Attachment
import app.lead.ui.LeadFieldListView
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.FabFragment
import app.model2.AuditItem
import app.model2.EventType
import app.model2.Lead
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.VeltazoDocumentType
import com.zenlavo.zenrazo.backend.services.sync.SyncController
import app.zenrazo.databinding.SelectDocumentsBaseBinding
import crash.reporter.CrashReporter
import java.util.Date

class VeltazoListFragment : FabFragment<LeadFieldListView>() {

    /**
     * Assigned in onCreateView; being lateinit, reading it before then throws.
     */
    lateinit var veltazoSelectionViewModel: VeltazoGroupViewModel

    /**
     * Filled by the injection in onAttach and read by the view model factory in onCreateView.
     */
    @Inject
    lateinit var veltazoDocumentGroupRepository: VeltazoDocumentGroupRepository

    @Inject
    lateinit var auditItemRepository: AuditItemRepository

    /**
     * Loaded in onCreateView, changed in place by the banner click, and saved again in
     * onSaveInstanceState.
     */
    lateinit var lead: Lead

    /**
     * The data listener clears the callback's fields and returns true. buttonEnabled is a snapshot
     * of hasItemsLiveData taken at call time, and it is false while that LiveData has no value.
     * Later changes reach the button through the setNextEnabled observer in onCreateView.
     */
    override fun getToolbarConfig(): BannerConfig? {
            (callback as LeadFieldListView).setDataListener {
                callback.clearFields()
                true
            }

            (callback as LeadFieldListView).onConfigured(null)

            val icon = R.drawable.close
            val title = getString(R.string.sendVeltazoFlowTitle)
            val button = getString(R.string.sendElitDocumentsButton)
            val buttonEnabled = (veltazoSelectionViewModel.hasItemsLiveData.getValue()?: false)
            val clickListener = View.OnClickListener {
                // add the selected documents to the lead's requests
                veltazoSelectionViewModel.sortByCount()
                // sortByCount runs first, so the attachment stores the groups in the order it
                // leaves them. If the value is null, no request, audit item or showField follows.
                val allSelectedItems = veltazoSelectionViewModel.groupsLiveData.getValue()
                allSelectedItems?.let {items ->
                    lead.veltaZoRequests?.add(Attachment(null, null, items)) ?: run {
                        lead.veltaZoRequests = arrayListOf(Attachment(null, null, items))
                    }

                    // adding audit item
                    val links = mutableListOf<DocumentItem>()
                    // For example, two FILE items and one LINK item give fileCount 2 and linkCount
                    // 1. Items of any other type are left out of both counts.
                    items.forEach {
                        if (it.type == VeltazoDocumentType.LINK) links.add(it)
                    }
                    val linkCount = links.size
                    val files = mutableListOf<DocumentItem>()
                    items.forEach {
                        if (it.type == VeltazoDocumentType.FILE) files.add(it)
                    }
                    val fileCount = files.size
                    // The audit entry takes its event id from SyncController and its time from the
                    // moment of the click.
                    auditItemRepository.insertAuditItems(
                        AuditItem(
                            null,
                            EventType.ELIT_SENT,
                            "\"${fileCount} docs, ${linkCount} links sent to lead ${lead.localId}\"",
                            SyncController.getInstance(context).eventId,
                            Date()
                        )
                    )

                    (callback as LeadFieldListView).showField(lead)
                }

            }

            return BannerConfig(true, icon, title, button, false, buttonEnabled, clickListener)
        }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the @Inject fields are set before later
        // lifecycle code reads them.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        CrashReporter.leaveBreadcrumb("VeltazoListFragment onCreate")

        // a saved state takes precedence over the fragment arguments
        lead = if (savedInstanceState != null) {
            // Both branches throw UnsupportedOperationException when no lead is found, so the
            // fragment cannot run without one.
            savedInstanceState.getParcelable<Lead>(PARAM_LEAD)
                ?: throw UnsupportedOperationException("lead cannot be null")
        } else {
            val fragmentArguments = arguments ?: throw UnsupportedOperationException("Fragment requires an argument")
            fragmentArguments.getParcelable<Lead>(PARAM_LEAD)
                ?: throw UnsupportedOperationException("lead cannot be null")
        }


        binding = DataBindingUtil.inflate<SelectDocumentsBaseBinding>(getLayoutInflater(), R.layout.select_veltazo_documents, null, false);
        // Giving the binding a lifecycle owner lets the layout's bound expressions follow the view
        // model's LiveData.
        binding.setLifecycleOwner(this);
        // The model is scoped to this fragment, so a retained instance can come back here.
        // resetState still clears it on every onCreateView.
        veltazoSelectionViewModel = ViewModelProviders.of(this, object :
            ViewModelProvider.NewInstanceFactory() {
            // Only VeltazoGroupViewModel gets the repositories. Any other class falls back to
            // the default no-argument construction. veltazoDocumentGroupRepository must be set
            // before this runs, or the lateinit read throws.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return if (modelClass == VeltazoGroupViewModel::class.java) {
                    VeltazoGroupViewModel(
                        CalroNiaApp.getInstance().appInjector.veltazoDocumentRepository(),
                        veltazoDocumentGroupRepository
                    ) as T
                } else super.create(modelClass)
            }
        }).get(VeltazoGroupViewModel::class.java)
        veltazoSelectionViewModel.resetState()
        binding.viewModel = veltazoSelectionViewModel

        val title = binding.secondaryText
        // totalCount is read once here, and this text is not refreshed afterwards.
        title.setText(resources.getString(R.string.sendElitDocumentsTitle, veltazoSelectionViewModel.totalCount))

        veltazoSelectionViewModel.hasItemsLiveData.observe(viewLifecycleOwner) {hasItems: Boolean ->
            setNextEnabled(hasItems)
        }

        // Each true emission opens a new dialog, while false does nothing. The positive button has
        // no listener, so it only dismisses the dialog.
        veltazoSelectionViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                val builder = AlertDialog.Builder(androidx.appcompat.view.ContextThemeWrapper(context, R.style.AlertDialogStyleVeltazo))
                    .setTitle(getString(R.string.elitMaxDocsReachedAlertTitle))
                builder.setMessage(getString(R.string.elitMaxDocsReachedAlertDescription, veltazoSelectionViewModel.totalCount))
                    .setPositiveButton(getString(R.string.elitMaxDocsReachedAlertPositiveButton), null)
                    .show()
            }
        }

        recyclerView = binding.recyclerView

        veltazoSelectionViewModel.groupsLiveData.observe(viewLifecycleOwner) {
            // The box is checked only when the number of groups equals selectedCount.
            binding.selectAllCheckBox.isChecked = it.size == veltazoSelectionViewModel.selectedCount
        }

        val adapter = DocumentListAdapter(CalroNiaApp.getInstance(), veltazoSelectionViewModel)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacingItemDecoration())
        // The adapter draws its rows from the view model's cursor source, so both work on the same
        // selection state.
        adapter.setCursor(veltazoSelectionViewModel.getCursorSource())

        // A click listener is used rather than a checked-change listener, so setting isChecked in
        // the observer above does not call selectAll.
        binding.selectAllCheckBox.setOnClickListener {
            adapter.selectAll((it as CheckBox).isChecked)
        }

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(PARAM_LEAD, lead)
        super.onSaveInstanceState(outState)
    }

    override fun canScan(): Boolean {
        return false
    }

    lateinit var recyclerView: RecyclerView
    lateinit var binding: SelectDocumentsBaseBinding

    companion object {

        const val PARAM_LEAD = "VeltazoListFragment.PARAM_LEAD"

        /**
         * The passed bundle is reused and changed, not copied. With a null lead nothing is stored,
         * so onCreateView throws unless the bundle already holds PARAM_LEAD.
         */
        fun newInstance(lead: Lead?, args: Bundle?): VeltazoListFragment {
            // use the given bundle or a new one; a non-null lead is stored in it
            val containerArgs = args ?: Bundle()

            if (lead != null) {
                containerArgs.putParcelable(PARAM_LEAD, lead)
            }

            val fragment = VeltazoListFragment()
            fragment.arguments = containerArgs
            return fragment            
        }
    }

}
