/*
 * Shows the documents sent in one request of a lead. newInstance packs the lead and the request
 * date into the fragment arguments. onCreateView reads both back, preferring a saved state bundle,
 * and shows the date as a relative header. It then finds the lead's request whose sentDate equals
 * that date and passes its documents to the list adapter. onSaveInstanceState writes the same two
 * keys so that a recreated fragment repeats the same lookup.
 */
package app.veltazo.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.data.DateTimeUtils
import app.data.repository.VeltazoDocumentGroupRepository
import dagger.android.support.AndroidSupportInjection
import app.lead.ui.LeadEditView
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.BaseScanFragment
import app.model2.Lead
import com.zenlavo.zenrazo.R
import crash.reporter.CrashReporter
import java.util.Date
import javax.inject.Inject
import org.joda.time.DateTime

class PreviouslySentItemsFragment : BaseScanFragment<LeadEditView>() {

    @Inject
    @JvmField
    var sentItemsHolder: VeltazoDocumentGroupRepository? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var lead: Lead
    private lateinit var veltazoRequestDate: Date

    override fun getToolbarConfig(): BannerConfig {
        // Each time the toolbar is configured, this clears the host callback's data listener and
        // configuration as a side effect.
        callback.setDataListener(null)
        callback.onConfigured(null)
        return BannerConfig(true, R.drawable.ic_arrows_arrow_left, getString(R.string.sentElit),
            null, false, false, null)
    }

    companion object {

        const val PARAM_LEAD = "VeltazoPreviouslySentItemsFragment.PARAM_LEAD"
        const val PARAM_VELTAZO_REQUEST_DATE = "VeltazoPreviouslySentItemsFragment.PARAM_VELTAZO_REQUEST_DATE"

        fun newInstance(lead: Lead, veltazoRequestDate: Date, savedInstanceState: Bundle?): PreviouslySentItemsFragment {

            // When a saved bundle is given, it is reused unchanged and the passed lead and date
            // are ignored; only a fresh bundle receives them.
            val bundle = savedInstanceState ?: Bundle()
            if (savedInstanceState == null) {
                bundle.putParcelable(PARAM_LEAD, lead)
                bundle.putSerializable(PARAM_VELTAZO_REQUEST_DATE, veltazoRequestDate)
            }

            return PreviouslySentItemsFragment().apply { arguments = bundle }
        }
    }

    override fun onAttach(context: Context) {
        // Fills the injected field before the base class's attach logic runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        CrashReporter.leaveBreadcrumb("VeltazoPreviouslySentItemsFragment onCreateView")
        val itemView = inflater.inflate(R.layout.previously_sent_veltazo_items_overflow, null)

        // The saved state bundle wins over the arguments; a missing bundle or a missing key throws
        // rather than leaving the screen empty.
        veltazoRequestDate = (savedInstanceState ?: arguments
            ?: throw UnsupportedOperationException("Fragment requires veltazo request date argument"))
            .getSerializable(PARAM_VELTAZO_REQUEST_DATE) as Date?
            ?: throw UnsupportedOperationException("Fragment requires veltazo request date argument")
        lead = (savedInstanceState ?: arguments
            ?: throw UnsupportedOperationException("Fragment requires an argument"))
            .getParcelable(PARAM_LEAD) ?: throw UnsupportedOperationException("lead cannot be null")
        val headerTextView = itemView.findViewById<AppCompatTextView>(R.id.date_header)!!
        val dateTime = DateTime(veltazoRequestDate)
        headerTextView.text = DateTimeUtils.formatSentRelativeDate(dateTime, requireContext())
        recyclerView = itemView.findViewById<RecyclerView>(R.id.previously_sent_list)!!
        val adapter = PreviouslySentOverflowAdapter(requireContext())
        recyclerView.adapter = adapter
        // The match uses Date equality, so sentDate must equal the stored date to the millisecond;
        // a null request list or no match throws.
        val requests =
            lead.veltaZoRequests?.find { it.sentDate == veltazoRequestDate }
                ?: throw UnsupportedOperationException("Lead doesn't have veltazo request for date $veltazoRequestDate")
        adapter.setItems(requests.documents)

        return itemView
    }

    /**
     * Writes the keys that onCreateView reads first, so after recreation the lookup uses the saved
     * lead rather than the original arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(PARAM_LEAD, lead)
        outState.putSerializable(PARAM_VELTAZO_REQUEST_DATE, veltazoRequestDate)
        super.onSaveInstanceState(outState)
    }

    override fun canScan(): Boolean {
        return true
    }

}
