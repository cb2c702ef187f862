/*
 * Shows a confirmation once a lead's request has been sent, then removes the lead's view after a
 * pause. The lead comes from newInstance arguments or saved state, and onCreateView inflates the
 * layout before calling showSentConfirmation. That method fills in the title, and it gives the
 * same close handler to both setDataListener and onConfigured. Both the close handler and the
 * delayed task call callback?.removeField(lead).
 */
package app.veltazo.ui

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.lead.ui.LeadFieldListView
import app.zenrazo.core.FabFragment
import app.model2.Lead
import com.zenlavo.zenrazo.R

class LeadResultVeltazoActionsFragment : FabFragment<LeadFieldListView>() {

    private lateinit var lead: Lead
    private lateinit var rootView: View

    override fun canScan() = false

    companion object Factory {
        private const val PARAM_LEAD = "LeadResultVeltazoActionsFragment.PARAM_LEAD"

        @JvmStatic
        fun newInstance(lead: Lead?,
                        options: Bundle?): LeadResultVeltazoActionsFragment {

            val args = options ?: Bundle()
            // A non-null lead is added to the given options or to a new bundle.
            if (lead != null) {
                args.putParcelable(PARAM_LEAD, lead)
            }

            val fragment = LeadResultVeltazoActionsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Callback Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Same restore rule as above: saved state first, then arguments, and a missing lead
        // throws.
        lead = if (savedInstanceState != null) {
            //Restore Instance State here
            savedInstanceState
                    .getParcelable<Lead>(PARAM_LEAD) ?: throw UnsupportedOperationException("lead cannot be null here")
        } else {
            (arguments ?: throw UnsupportedOperationException("Fragment requires an argument"))
                    .getParcelable<Lead>(PARAM_LEAD) ?: throw UnsupportedOperationException("lead cannot be null here")
        }

        rootView = inflater.inflate(R.layout.lead_window_elit_sent, container, false)

        // Needs rootView and lead to be assigned already.
        showSentConfirmation()

        return rootView
    }

    // Saves the current lead to the bundle
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(PARAM_LEAD, lead)
        super.onSaveInstanceState(outState)
    }

    /**
     *  Shows the sent confirmation and removes it after a pause.
     */
    fun showSentConfirmation() {
        // Title: item count of the latest request and the lead's e-mail
        var titleView = this.rootView.findViewById<TextView>(R.id.alert_title_label)!!
        // A null request list counts as zero, and the title then keeps the layout's text.
        val requestCount = lead.veltaZoRequests?.size ?: 0
        if (requestCount > 0) {
            val last = lead.veltaZoRequests?.get(requestCount - 1)
            val itemCount = last?.documents?.size ?: 0
            // For example, if the last request has 3 documents, 3 selects the plural form and is
            // also passed as a format argument along with the lead's e-mail.
            titleView.setText(resources.getQuantityString(R.plurals.elitSentToAndCount, itemCount, itemCount, lead.email))
        }

        // Returns false after asking for the lead's removal.
        val interceptOnCloseButtonClicked = {
            callback?.removeField(lead)
            false
        }

        callback?.setDataListener((interceptOnCloseButtonClicked))
        callback?.onConfigured { interceptOnCloseButtonClicked() }

        // Handler() is tied to the calling thread's looper. Here that is the thread that ran
        // onCreateView, and removeField runs there after elitSentAnimationPauseTime milliseconds.
        Handler().postDelayed({
            callback?.removeField(lead)
        }, resources.getInteger(R.integer.elitSentAnimationPauseTime).toLong())
    }
}
