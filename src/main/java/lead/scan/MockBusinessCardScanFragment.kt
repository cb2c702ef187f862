/*
 * Simulates a business card scan without the camera: the view shows the card image from
 * MockBusinessCardController under a three-second countdown, and then the fragment turns that
 * image into a new lead. onCreateView builds the controller, loads the image and sets the counter.
 * onResume starts a main-thread Handler that posts tick once per second. When tick reaches zero it
 * compresses the card to JPEG, stores it under the new lead's local id and reports the lead
 * through callback. onDestroy cancels any pending tick.
 */
package lead.scan

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import app.base.BaseFragment
import dagger.android.support.AndroidSupportInjection
import app.mock.MockBusinessCardController
import app.model2.BcsImageType
import app.model2.LeadAssociatedData
import app.data.repository.LeadAssociatedDataRepository
import app.model2.LeadMappingKt

import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.lead.EntryType

import java.io.ByteArrayOutputStream

import javax.inject.Inject

class MockBusinessCardScanFragment : BaseFragment<LeadScanService>(),
        CompoundButton.OnCheckedChangeListener {

    private lateinit var mockedWaitingTextView: AppCompatTextView
    private lateinit var mockedBCImageView: AppCompatImageView
    /**
     * Set to 3 in onCreateView and lowered only by tick; once it reaches 0, onResume no longer
     * schedules anything.
     */
    private var remainingSeconds = 0
    private lateinit var mainHandler: Handler
    private lateinit var mockBusinessCardController: MockBusinessCardController
    /**
     * The tick most recently posted to mainHandler, kept so it can be removed; lateinit and unset
     * until the first scheduleTick, hence the isInitialized checks.
     */
    private lateinit var runnable: Runnable
    @Inject
    lateinit var leadAssociatedDataRepository: LeadAssociatedDataRepository

    override fun usesCamera(): Boolean = false

    override fun isToolbarEnabled(): Boolean = true

    override fun onAttach(context: Context) {
        // Injects leadAssociatedDataRepository, which tick needs when the countdown ends.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        log(16, "onCheckedChanged (flash Button pressed)")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        log(17, "onCreateView()")
        val rootView = inflater.inflate(R.layout.mock_fragment_business_card_scan, container, false)

        val context = requireContext()
        mockBusinessCardController = MockBusinessCardController(context, this)
        mockedWaitingTextView = rootView.findViewById<AppCompatTextView>(R.id.mocked_waiting_timer)!!
        mockedBCImageView = rootView.findViewById<AppCompatImageView>(R.id.mocked_business_card)!!
        mockedBCImageView.setImageBitmap(mockBusinessCardController.loadBusinessCard())
        remainingSeconds = 3
        mockedWaitingTextView.text = remainingSeconds.toString()

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending tick from touching this fragment's views after destruction.
        if (::runnable.isInitialized) {
            mainHandler.removeCallbacks(runnable)
        }
    }

    override fun onResume() {
        // When CalroNiaApp.whiteRabbitLoggable is set, resuming throws a RuntimeException before
        // super.onResume runs.
        if (CalroNiaApp.whiteRabbitLoggable) {
            throw RuntimeException("White Rabbit Crash")
        }

        super.onResume()
        log(16, "onResume()")

        // The old tick is removed through the old handler before mainHandler is replaced; after
        // the swap it could no longer be cancelled and two countdowns would run. runnable is only
        // ever set after mainHandler, so mainHandler exists here.
        if (::runnable.isInitialized) mainHandler.removeCallbacks(runnable)
        mainHandler = Handler(Looper.getMainLooper())
        if (remainingSeconds > 0) {
            scheduleTick()
        }
    }

    private fun scheduleTick() {
        // Each call overwrites runnable, so only the latest posted tick is tracked for removal.
        runnable = Runnable { tick(this@MockBusinessCardScanFragment) }
        mainHandler.postDelayed(runnable, 1_000L)
    }

    companion object {
        // Counts down once per second, then stores the mocked business card as a new lead
        private fun tick(self: MockBusinessCardScanFragment) {
            // Post-decrement: the label shows the value before it drops, so starting from 3 the
            // ticks display 3, 2, 1 while remainingSeconds becomes 2, 1, 0.
            self.mockedWaitingTextView.text = (self.remainingSeconds--).toString()

            if (self.remainingSeconds > 0) {
                self.scheduleTick()
            } else {
                val bcImage = self.mockBusinessCardController.loadBusinessCard()
                // With no image the countdown ends without creating or reporting a lead.
                if (bcImage != null) {
                    val lead = LeadMappingKt.fromSource(EntryType.BUSINESS_CARD_SCANNED)
                    lead.transcriptionStatus = "pending"

                    val baosJpeg = ByteArrayOutputStream()
                    // Quality 100; the bitmap is recycled only after its bytes are copied into
                    // bcImageByteArray.
                    bcImage.compress(Bitmap.CompressFormat.JPEG, 100, baosJpeg)
                    val bcImageByteArray: ByteArray = baosJpeg.toByteArray()
                    bcImage.recycle()

                    // The image is linked through lead.localId and stored before
                    // callback.onLeadCreated runs, so it already exists when the lead is reported.
                    val localBcCard = LeadAssociatedData(lead.localId, BcsImageType.FULL_SIZE_BCS_IMAGE, bcImageByteArray)
                    self.leadAssociatedDataRepository.insertLeadAssociatedData(localBcCard)
                    self.callback.onLeadCreated(lead)
                }
            }
        }
    }
}
