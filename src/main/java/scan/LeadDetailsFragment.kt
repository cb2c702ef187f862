package scan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import app.model2.Lead
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.FabFragment
import app.zenrazo.core.ImageDownloadControllerImpl
import app.zenrazo.core.OverlayCallbacks

import com.zenlavo.zenrazo.R

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/**
 * A lead's business card image over the whole screen, opened from its thumbnail with a shared
 * element transition. Tapping the image or closing goes back.
 */
class LeadDetailsFragment : FabFragment<OverlayCallbacks>() {

    @Inject
    lateinit var imageLoader: ImageDownloadControllerImpl

    companion object {
        const val PARAM_LEAD = "LeadDetailsFragment.PARAM_LEAD"

        @JvmStatic
        fun newInstance(lead: Lead): LeadDetailsFragment {
            val fragment = LeadDetailsFragment()
            fragment.arguments = Bundle().apply { putParcelable(PARAM_LEAD, lead) }
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun getToolbarConfig(): BannerConfig =
        BannerConfig(true, R.drawable.close, getString(R.string.tab_header_business_card), null, false, false, null)

    override fun canScan(): Boolean = false

    override fun isFabVisible(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val lead: Lead = requireArguments().getParcelable(PARAM_LEAD)!!
        val image = inflater.inflate(R.layout.fragment_full_screen_image, container, false) as ImageView
        imageLoader.loadImage(lead.localId, lead.transcriptionFrontFileId, lead.thumbnailUrl, image, false)
        image.setOnClickListener { requireActivity().onBackPressed() }
        return image
    }
}
