/*
 * A fragment built through newInstance, which puts the lead into its arguments; onCreateView reads
 * it back, loads the card image and hands the three click actions to the host callback or to back
 * navigation. Scanning and the floating button are switched off for this screen.
 */
package lead.scan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.model2.Lead
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.FabFragment
import app.zenrazo.core.ImageDownloadControllerImpl
import app.zenrazo.core.ScanResult

import com.zenlavo.zenrazo.R

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/**
 * The review of a photographed business card: the picture (tap it to see it full screen), then
 * either send the card for transcribing, which saves the lead (result 6), or retake the photo.
 */
class ContactSyncTarget : FabFragment<LeadScanService>() {

    @Inject
    lateinit var imageLoader: ImageDownloadControllerImpl

    /**
     * Assigned only in onCreateView; reading it before then throws.
     */
    lateinit var lead: Lead

    companion object {
        const val PARAM_LEAD = "ContactSyncTarget.PARAM_LEAD"

        @JvmStatic
        fun newInstance(lead: Lead): ContactSyncTarget {
            val fragment = ContactSyncTarget()
            fragment.arguments = Bundle().apply { putParcelable(PARAM_LEAD, lead) }
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so imageLoader is set before any superclass
        // lifecycle code runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun getToolbarConfig(): BannerConfig =
        BannerConfig(true, R.drawable.close, getString(R.string.tab_header_business_card), null, false, false, null)

    override fun canScan(): Boolean = false

    override fun isFabVisible(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws when the fragment was not created through newInstance, since then the lead is
        // missing from the arguments.
        lead = requireArguments().getParcelable(PARAM_LEAD)!!
        val view = inflater.inflate(R.layout.fragment_review_business_card, container, false)
        view.findViewById<TextView>(R.id.txt_subtitle)!!.setText(R.string.tab_header_business_card)

        val image = view.findViewById<ImageView>(R.id.imageViewFullScreen)!!
        // The image is looked up by the lead's local id, its front file id and its thumbnail URL.
        imageLoader.loadImage(lead.localId, lead.transcriptionFrontFileId, lead.thumbnailUrl, image, false)
        image.setOnClickListener {
            callback.showLeadWithSharedElement(lead, image, getString(R.string.transition_name_image_to_fullscreen))
        }

        view.findViewById<View>(R.id.btn_send_for_transcribing)!!.setOnClickListener {
            callback.deliverResult(ScanResult.create(6, null, lead), false)
        }
        view.findViewById<View>(R.id.btn_retake_photo)!!.setOnClickListener {
            // Retaking goes through the activity's back handling, so the previous screen comes
            // back.
            requireActivity().onBackPressed()
        }
        return view
    }
}
