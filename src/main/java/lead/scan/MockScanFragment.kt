/*
 * Simulates a QR code scan: after a three-second countdown it passes a mocked reference id from
 * MockController to handleResult, the ZXing result handler. handleResult hands the text to
 * LeadScanner.scanStringWithOptions. handleDecodeResult forwards a ScanResult to callback, either
 * as a plain scan or as a check-in when the fragment arguments carry a reference id hash or an
 * appointment id. Once a QR result or NFC tag is accepted, isHandlingResult rejects later ones
 * until handleDecodeResult clears it. Results that arrive while paused wait in pendingResult until
 * the next onResume.
 */
package lead.scan

import android.content.Context
import android.nfc.Tag
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import app.base.BaseFragment
import dagger.android.support.AndroidSupportInjection
import app.calronia.LeadScannerBase
import app.calronia.LeadScanner
import app.mock.MockController
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.ScanResult

import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result

import me.dm7.barcodescanner.zxing.ZXingScannerView

class MockScanFragment : BaseFragment<LeadScanService>(), ZXingScannerView.ResultHandler,
        CompoundButton.OnCheckedChangeListener {

    private lateinit var attendeeController: LeadScanner
    /**
     * While set, further QR results and NFC tags are ignored; cleared at the end of
     * handleDecodeResult.
     */
    private var isHandlingResult = false
    /**
     * A decoded result that arrived while paused or without a callback, held for onResume.
     */
    private var pendingResult: ScanResult? = null
    /**
     * Check-in ids read in onCreateView; if either is non-null, results go to checkInWithScan
     * instead of processScanResult.
     */
    private var appointmentId: String? = null
    private var referenceIdHash: String? = null

    // timer controls:
    private lateinit var mockedWaitingTextView: TextView
    private var remainingSeconds = 0
    private lateinit var mainHandler: Handler
    private lateinit var mockedReferenceId: String
    private lateinit var runnable: Runnable

    override fun getToolbarConfig(): BannerConfig = BannerConfig(
            true,
            R.drawable.close,
            getString(R.string.lead_add),
            null,
            false,
            false,
            null
    )

    @Synchronized
    override fun handleResult(result: Result) {
        log(16, "handleResult result = ${result.text}")
        if (!isHandlingResult) {
            isHandlingResult = true
            attendeeController.scanStringWithOptions(this, result.text, true, true)
        }
    }

    override fun handleDecodeResult(result: ScanResult) {
        log(16, "ScanFragment handleDecodeResult resultCode = ${result.type}")
        // deliver now when resumed, otherwise keep the result until onResume
        val currentListener = callback
        // Delivery needs a callback and a resumed fragment; otherwise the result replaces any
        // earlier pendingResult, so only the latest waiting result is kept.
        if (currentListener != null && !paused) {
            // Example: with no arguments both ids are null and the result is processed as a new
            // scan; a hash alone or an appointment id alone makes it a check-in.
            if (appointmentId == null && referenceIdHash == null) {
                currentListener.processScanResult(result, false)
            } else {
                currentListener.checkInWithScan(result, referenceIdHash, appointmentId)
            }
        } else {
            pendingResult = result
        }
        // Cleared whether the result was delivered or buffered, so the next scan or tag is
        // accepted.
        isHandlingResult = false
    }

    override fun usesCamera(): Boolean = true

    override fun isToolbarEnabled(): Boolean = true

    /**
     * Shares the isHandlingResult guard with handleResult, so a tag is ignored while a QR result
     * is in progress and the reverse.
     */
    override fun onNfcTagDiscovered(tag: Tag?) {
        if (!isHandlingResult) {
            isHandlingResult = true
            super.onNfcTagDiscovered(tag)
        }
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        log(16, "onCheckedChanged (flash Button pressed)")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        log(17, "onCreateView()")
        val rootView = inflater.inflate(R.layout.mock_fragment_scan, container, false).apply {
            attendeeController = LeadScannerBase(lifecycleActivity)
        }

        val mock = MockController(lifecycleActivity)
        // read the attendee check-in data:
        arguments?.let {
            referenceIdHash = it.getString(REFERENCE_ID_HASH_KEY, null)
            appointmentId = it.getString(APPOINTMENT_ID_KEY, null)
        }

        mockedWaitingTextView = rootView.findViewById<TextView>(R.id.mocked_waiting_timer)!!
        remainingSeconds = 3
        mockedWaitingTextView.text = remainingSeconds.toString()
        // The id shown on screen is the same string tick later submits as the QR result.
        mockedReferenceId = mock.referenceId
        rootView.findViewById<TextView>(R.id.txt_mocked_reference_id)!!.text = mockedReferenceId

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending tick from calling handleResult after destruction.
        if (::runnable.isInitialized) mainHandler.removeCallbacks(runnable)
    }

    /**
     * Starts true, so a result decoded before the first onResume is buffered rather than
     * delivered.
     */
    var paused = true
    override fun onPause() {
        super.onPause()
        log(16, "onPause() end")
        paused = true
    }

    override fun onResume() {
        if (CalroNiaApp.whiteRabbitLoggable) {
            throw RuntimeException("White Rabbit Crash")
        }

        super.onResume()
        log(16, "onResume()")
        paused = false
        // A buffered result takes priority: it is delivered, and the countdown is not restarted on
        // this resume.
        val result = pendingResult
        pendingResult = null
        if (result != null) {
            handleDecodeResult(result)
            pendingResult = null
        } else {
            // The old tick is removed through the old handler before a new one is created; once
            // remainingSeconds is 0 the mocked result has already been submitted, so the countdown
            // is not restarted.
            if (::runnable.isInitialized) mainHandler.removeCallbacks(runnable)
            if (remainingSeconds > 0) {
                mainHandler = Handler(Looper.getMainLooper())
                scheduleTick()
            }
        }
    }

    private fun scheduleTick() {
        runnable = Runnable { tick(this@MockScanFragment) }
        mainHandler.postDelayed(runnable, 1000)
    }

    companion object {
        /**
         * Argument keys read in onCreateView for the check-in ids.
         */
        const val REFERENCE_ID_HASH_KEY = "ScanFragment.ReferenceIdHashForCheckIn"
        const val APPOINTMENT_ID_KEY = "ScanFragment.AppointmentIdForCheckIn"

        // Counts down once per second, then hands the mocked reference id over as a QR code result
        private fun tick(self: MockScanFragment) {
            // Post-decrement: starting from 3 the label shows 3, 2, 1 on successive ticks while
            // remainingSeconds goes 2, 1, 0; at 0 the mocked id is submitted as a QR_CODE Result
            // with no raw bytes or result points.
            self.mockedWaitingTextView.text = (self.remainingSeconds--).toString()

            if (self.remainingSeconds > 0) {
                self.scheduleTick()
            } else {
                self.handleResult(Result(self.mockedReferenceId, null, null, BarcodeFormat.QR_CODE))
            }
        }
    }
}
