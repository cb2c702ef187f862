/*
 * Shows either a live camera barcode scanner or an NFC scanning view, chosen by the stored scan
 * mode, and passes each decoded value to the host callback. The camera follows both the lifecycle
 * and the fragment animations: onCreateAnimation marks an enter animation as pending, onResume
 * then keeps the camera off, and handleAnimationEnd starts it. onPause and handleAnimationStart
 * stop it. The resultHandled flag lets only one camera or NFC result through until
 * handleDecodeResult clears it, and results that arrive while paused wait in pendingResult until
 * the next onResume. The flash setting survives recreation through the saved-instance bundle.
 */
package lead.scan

import android.content.Context
import android.graphics.Color
import android.nfc.Tag
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.CompoundButton
import android.widget.ToggleButton

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope

import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.sync.SyncManager
import com.zenlavo.zenrazo.ui.login.ScannerView
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result

import app.zenrazo.core.BannerConfig
import app.zenrazo.core.LegacyValueListener
import app.zenrazo.core.ScanResult
import app.zenrazo.core.SpanUtils

import app.storage2.GathererPrefs

import app.data.CameraHelper
import app.data.repository.AuditItemRepository

import app.model2.AuditItem
import app.model2.EventType

import app.calronia.LeadScanner
import app.calronia.LeadScannerBase

import app.base.BaseFragment

import dagger.android.support.AndroidSupportInjection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.dm7.barcodescanner.zxing.ZXingScannerView

import java.util.Date
import javax.inject.Inject

class ScanFragment : BaseFragment<AnimationController>(), ZXingScannerView.ResultHandler,
    CompoundButton.OnCheckedChangeListener, LegacyValueListener {
    /**
     * Nullable, and every call on it uses a safe call, so a layout without the scanner view still
     * runs without starting a camera.
     */
    var scannerView: ScannerView? = null

    private lateinit var attendeeController: LeadScanner

    /**
     * Set by the first camera result or NFC tag and cleared only at the end of handleDecodeResult,
     * so camera and NFC share one gate.
     */
    private var resultHandled = false

    /**
     * Holds the latest result that arrived while paused or without a callback; a newer one
     * overwrites an older one.
     */
    private var pendingResult: ScanResult? = null;

    private lateinit var flashButton: ToggleButton

    private var flashOn = false

    /**
     * True from an enter animation until handleAnimationEnd runs; while true, onResume and onPause
     * leave the camera alone.
     */
    private var enterAnimationPending = false

    /**
     * When this or referenceIdHash is non-null, handleDecodeResult sends results to
     * checkInWithScan instead of normal processing.
     */
    var appointmentId: String? = null

    var referenceIdHash: String? = null

    private lateinit var snackbar: Snackbar

    private lateinit var scannerDisabledSnackbar: Snackbar

    private lateinit var nfcScannerView: ViewGroup

    @Inject
    lateinit var auditItemRepository: AuditItemRepository

    override fun getToolbarConfig(): BannerConfig {
        return BannerConfig(
            true,
            R.drawable.close,
            getString(R.string.lead_add),
            null,
            false,
            false,
            null
        )
    }

    /**
     * Turns configured format names into ZXing formats. There are eleven entries, and its values
     * are also the full list used when no types are configured.
     */
    private class BarcodeFormatMap : HashMap<String, BarcodeFormat>() {
        init {
            put("UPCE", BarcodeFormat.UPC_E)
            put("CODE39", BarcodeFormat.CODE_39)
            put("EAN8", BarcodeFormat.EAN_8)
            put("EAN13", BarcodeFormat.EAN_13)
            put("CODE93", BarcodeFormat.CODE_93)
            put("CODE128", BarcodeFormat.CODE_128)
            put("ITF14", BarcodeFormat.ITF)
            put("DATAMATRIX", BarcodeFormat.DATA_MATRIX)
            put("PDF417", BarcodeFormat.PDF_417)
            put("QR", BarcodeFormat.QR_CODE)
            put("AZTEC", BarcodeFormat.AZTEC)
        }
    }

    private var formatMap: Map<String, BarcodeFormat> = BarcodeFormatMap()

    // Keeps only the formats whose names appear in the configured list
    private fun toBarcodeFormats(formatNames: Array<String>): List<BarcodeFormat> {
        // The map is walked rather than the input, so the order follows the HashMap and not the
        // list. Repeated names add nothing, and unknown names are dropped: ["QR", "QR", "FOO"]
        // gives only QR_CODE.
        val formats = ArrayList<BarcodeFormat>()
        formatNames.asList().let {
            for ((format, value) in formatMap) {
                if (it.contains(format)) {
                    formats.add(value)
                }
            }
        }
        return formats
    }

    /**
     * Every decode writes an audit item on the IO dispatcher, including repeats that the
     * resultHandled check below then ignores.
     */
    @Synchronized
    override fun handleResult(result: Result) {
        LogMeEasy(16, "handleResult result = " + result.text, true)
        lifecycleScope.launch(Dispatchers.IO) {
            auditItemRepository.insertAuditItems(
                AuditItem(
                    action = EventType.BADGE_SCANNED,
                    actionValue = "\"scannedValue->" + result.text + ",scanType->CAMERA\"",
                    eventId = SyncManager.getInstance(context).eventId,
                    time = Date()
                )
            )
        }

        // Lets one decode through until handleDecodeResult resets the flag; scanStringWithOptions
        // is expected to deliver the outcome back to this fragment.
        if (!resultHandled) {
            resultHandled = true
            attendeeController.scanStringWithOptions(this, result.text, true, true)
        }
    }

    override fun onFieldChanged(sourceId: String?, animationId: String?) {
        logDefaults(1, "onFragmentAnimationStart($sourceId, $animationId)")
        // When both ids are null, this is treated as an animation start: the preview views are
        // removed and the camera is stopped.
        if (sourceId == null && animationId == null) {
            handleAnimationStart(0, false)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so auditItemRepository is set before any later
        // lifecycle call uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        logDefaults(16, "onCheckedChanged (flash Button pressed)")
        // Comparing first skips repeated setFlash calls when the button is set to the state it
        // already has.
        if (flashOn != isChecked) {
            flashOn = isChecked
            scannerView?.setFlash(isChecked)
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Only an enter animation defers the camera start.
        if (enter) {
            enterAnimationPending = true
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        logDefaults(17, "onCreateView()")
        val view = inflater.inflate(R.layout.lead_fragment_scan, container, false)

        // The snackbar container is kept only in NFC mode or when the hardware-scanner mode
        // applies; in camera mode it is hidden.
        if (!isNfcMode() && !isScannerDisabledByMode()) {
            view.findViewById<CoordinatorLayout>(R.id.dummySnackBarContainer)!!.visibility = View.GONE
        }

        attendeeController = LeadScannerBase(lifecycleActivity)

        scannerView = view.findViewById(R.id.scan_scanner)
        flashButton = view.findViewById<ToggleButton>(R.id.scan_button_scanner_flash)!!
        nfcScannerView = view.findViewById<ViewGroup>(R.id.scanningNfcView)!!
        // A null or empty type list falls back to all eleven mapped formats.
        val types = attendeeController.barcodeTypes
        if (types?.isEmpty() == false) {
            val barcodeFormats = toBarcodeFormats(types)
            scannerView?.setFormats(barcodeFormats)
        } else {
            scannerView?.setFormats(formatMap.values.toList())
        }

        arguments?.let {
            referenceIdHash = it.getString("ScanFragment.ReferenceIdHashForCheckIn", null)
            appointmentId = it.getString("ScanFragment.AppointmentIdForCheckIn", null)
        }

        // The button is checked here, before onResume attaches the listener, so restoring it does
        // not fire onCheckedChanged.
        if (savedInstanceState != null) {
            flashOn = savedInstanceState.getBoolean("ScanFragment.FlashSetting", false)
            flashButton.isChecked = flashOn
        }

        val string = getString(R.string.snackBarNfcText)
        val snackbarText = getString(R.string.nfc)
        // Bolds the NFC word inside the longer message; for "Tap NFC badge", the span covers 4 to
        // 7.
        val start = string.indexOf(snackbarText)
        val builder = SpannableString(string)
        SpanUtils.applyBoldSpan(builder, start, start + snackbarText.length)
        snackbar = createSnackbar(view, builder)

        scannerDisabledSnackbar = createSnackbar(view, SpannableString(getString(R.string.snackBarHardwareScannerText)))
        // The callback is told about the dismissal before the snackbar hides, so its show
        // decisions can change on the next resume.
        snackbar.setAction(getString(R.string.snackBarActionText)) {
            callback.setNfcSnackbarDismissed(true)
            snackbar.dismiss()
        }.setActionTextColor(Color.YELLOW)
        snackbar.view.setBackgroundResource(if (isNfcMode()) R.color.snackbar_gray_background else R.color.snackbar_background)

        scannerDisabledSnackbar.setAction(getString(R.string.dismiss)) {
            callback.setScannerSnackbarDismissed(true)
            scannerDisabledSnackbar.dismiss()
        }.setActionTextColor(Color.YELLOW)
        scannerDisabledSnackbar.view.setBackgroundResource(R.color.snackbar_scanner_background)

        configureScannerHandler(scannerView)
        callback.registerListener(this, ScanFragment::class.java.simpleName)
        trackScreenView()

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        scannerView?.stopCameraOnMainThread()
    }

    override fun onPause() {
        super.onPause()
        logDefaults(16, "onPause() end")
        isPaused = true
        // Flash is forced off and the listener is detached, so the off state here is not recorded
        // in flashOn; onResume reapplies the button state.
        scannerView?.setFlash(false)
        flashButton.setOnCheckedChangeListener(null)
        // When an enter animation is pending, onResume has already kept the camera stopped, so it
        // is not stopped again here.
        if (!enterAnimationPending) {
            scannerView?.removeAllViews()
            scannerView?.stopCamera()
        }
    }

    override fun onResume() {
        if (CalroNiaApp.whiteRabbitLoggable) throw RuntimeException("White Rabbit Crash")

        super.onResume()
        logDefaults(16, "onResume()")
        isPaused = false

        // The field is cleared before handling, so a result is replayed only once. This branch
        // does not start the camera.
        val result = pendingResult
        pendingResult = null

        if (result != null) {
            handleDecodeResult(result)
            pendingResult = null
        } else if (isNfcMode()) {
            nfcScannerView.visibility = View.VISIBLE
            flashButton.visibility = View.GONE
        } else {
            nfcScannerView.visibility = View.GONE
            flashButton.visibility = View.VISIBLE
            // Reattaches the listener that onPause removed, and restores the flash from the
            // button, because onPause switched it off.
            flashButton.setOnCheckedChangeListener(this)
            scannerView?.setFlash(flashButton.isChecked)
            scannerView?.setResultHandler(this)
            scannerView?.setAutoFocus(true)

            // With an enter animation pending, the camera stays
            // off here. For a pending enter animation, handleAnimationEnd starts the camera.
            if (enterAnimationPending) {
                scannerView?.stopCameraOnMainThread()
            } else {
                scannerView?.startCamera(CameraHelper.findCameraId(0, true))
            }
        }

        // Each snackbar's visibility is rechecked on every resume, so a dismissal reported to the
        // callback takes effect here.
        if (callback.shouldShowNfcSnackbar()) {
            snackbar.show()
        } else if (snackbar.isShown) {
            snackbar.dismiss()
        }

        if (callback.shouldShowHardwareScannerSnackbar()) {
            scannerDisabledSnackbar.show()
        } else if (scannerDisabledSnackbar.isShown) {
            scannerDisabledSnackbar.dismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("ScanFragment.FlashSetting", flashOn)
        super.onSaveInstanceState(outState)
    }

    override fun onValueSet(sourceId: String, animationId: String) {
        logDefaults(1, "onFragmentAnimationEnd($sourceId, $animationId)")
        // Both ids are ignored; any call is treated as an animation end.
        handleAnimationEnd(0, false)
    }

    private fun configureScannerHandler(scannerView: ScannerView?) {
        // Uses a main-looper handler, so the scanner view's main-thread camera work runs on the UI
        // thread.
        val handler = Handler(Looper.getMainLooper())

        scannerView?.setMainHandlerThread(handler)
    }

    override fun handleAnimationEnd(transit: Int, enter: Boolean) {
        logDefaults(1, "onFragmentAnimationEnd() start")
        // Acts only once per pending enter animation. In NFC mode the camera is not started, and
        // the NFC snackbar is shown only in NFC mode, unlike in onResume.
        if (enterAnimationPending) {
            if (!isNfcMode()) {
                scannerView?.startCamera(CameraHelper.findCameraId(0, true))
            }
            enterAnimationPending = false
            if (callback.shouldShowNfcSnackbar() && isNfcMode()) {
                snackbar.show()
            } else if (snackbar.isShown) {
                snackbar.dismiss()
            }
        }
        logDefaults(1, "onFragmentAnimationEnd() end")
    }

    override fun handleAnimationStart(transit: Int, enter: Boolean) {
        logDefaults(1, "onFragmentAnimationStart() start")
        scannerView?.removeAllViews()
        scannerView?.stopCameraOnMainThread()
        // In NFC mode the NFC snackbar stays visible through the animation.
        if (!isNfcMode()) {
            snackbar.dismiss()
        }
        logDefaults(1, "onFragmentAnimationStart() end")
    }

    override fun onNfcTagDiscovered(tag: Tag?) {
        // Uses the same gate as camera results, so a tag is ignored while a result is still being
        // handled.
        if (!resultHandled) {
            resultHandled = true
            super.onNfcTagDiscovered(tag)
        }
    }

    override fun handleDecodeResult(result: ScanResult) {
        LogMeEasy(16, "ScanFragment handleDecodeResult resultCode = ${result.type}", false)
        // Order of routing: check-in ids first, then the NFC view when it is visible, then normal
        // processing. When paused, the result is queued and the camera is left as it is.
        if (callback != null && !isPaused) {
            scannerView?.stopCamera()
            if (appointmentId != null || referenceIdHash != null) {
                callback.checkInWithScan(result, referenceIdHash, appointmentId)
            } else if (nfcScannerView.visibility == View.VISIBLE) {
                super.handleDecodeResult(result)
            } else {
                callback.processScanResult(result, false)
            }
        } else {
            pendingResult = result
        }

        // Cleared in both branches, so a scan that arrives while paused can replace the queued
        // result.
        resultHandled = false
    }

    override val shouldShowToolbar: Boolean
        get() = true
    override val isNavigationEnabled: Boolean
        get() = true

    /**
     * Starts true, so results that arrive before the first onResume are queued in pendingResult.
     */
    private var isPaused = true

    /**
     * Reads the preferences on every call, so a change to the scan mode applies on the next check.
     * NFC must also be available through the callback.
     */
    private fun isNfcMode(): Boolean {
        val app = CalroNiaApp.getInstance()
        val injector = app.appInjector
        return callback.isNfcAvailable() && GathererPrefs(injector.provideContext()).scanMode == 2
    }

    /**
     * True only when the callback wants the hardware-scanner snackbar and the stored scan mode is
     * 0.
     */
    private fun isScannerDisabledByMode(): Boolean {
        val app = CalroNiaApp.getInstance()
        val injector = app.appInjector
        return callback.shouldShowHardwareScannerSnackbar() && GathererPrefs(injector.provideContext()).scanMode == 0
    }

    private fun createSnackbar(view: View, spannable: Spannable): Snackbar {
        // Indefinite length, so the snackbar stays until an action or this code dismisses it.
        return Snackbar.make(view.findViewById<View>(R.id.dummySnackBarContainer)!!, spannable, Snackbar.LENGTH_INDEFINITE)
    }

    companion object {
        /**
         * The bundle may carry the check-in keys that onCreateView reads; a null bundle means
         * normal scanning.
         */
        fun newInstance(bundle: Bundle?): ScanFragment {
            val scanFragment = ScanFragment()
            scanFragment.arguments = bundle
            return scanFragment
        }
    }

    private fun trackScreenView() {
        // Runs once for each onCreateView, under the same name used to register the listener.
        callback.trackScreen(this, ScanFragment::class.java.simpleName)
    }
}
