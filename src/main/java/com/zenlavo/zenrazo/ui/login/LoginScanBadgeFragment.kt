/*
 * Runs a login screen that identifies a user from a barcode read by the camera or from an NFC tag,
 * and passes the value read to the view model to log in or look up. The scanner view is started
 * after the enter animation ends or on resume, each time after a 500 ms delay on the main looper.
 * The camera's loaded and stopped callbacks reset the cameraStarted and cameraRunning flags, which
 * keep a second start from running while one is pending. A scanned result goes to login when the
 * fragment was created to scan an access code, and otherwise to lookup together with the stored
 * access code. newInstance builds the arguments and onSaveInstanceState writes them back, and
 * onCreate needs them before any view exists.
 */
package com.zenlavo.zenrazo.ui.login

import android.hardware.Camera
import android.nfc.Tag
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.data.AppPreferences
import app.data.CameraHelper
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.BaseScanFragment
import app.zenrazo.databinding.ScannerBaseBinding
import app.login.LoginCallbacks
import app.login.LoginScanBadgeViewModel
import app.logging.Logger
import com.zenlavo.zenrazo.R
import com.google.zxing.Result
import crash.reporter.CrashReporter
import me.dm7.barcodescanner.core.CameraUtils
import me.dm7.barcodescanner.core.CameraWrapper
import me.dm7.barcodescanner.zxing.ZXingScannerView
import java.lang.ref.WeakReference

/**
 * The fragment is its own camera status listener, flash toggle listener and barcode result
 * handler, so every scanner callback arrives here and updates the shared camera flags.
 */
open class LoginScanBadgeFragment : BaseScanFragment<LoginCallbacks>(), CameraStatusListener,
    CompoundButton.OnCheckedChangeListener, ZXingScannerView.ResultHandler
{
    lateinit var viewModel: LoginScanBadgeViewModel
    lateinit var binding: ScannerBaseBinding
    lateinit var scannerView: ScannerView

    // Holds START_CAMERA (0) or STOP_CAMERA (1). The scan button flips it, onStart sets it back to
    // START_CAMERA, and every change is handed to selectScanMode.
    private var toggleState = START_CAMERA

    private var flashOn = false

    private var cameraFacing = FACING_REAR

    // Set when a start is requested and cleared when the camera reports loaded or stopped, so a
    // second delayed start is skipped while one is in progress.
    private var cameraStarted = false

    // True from onCameraLoaded until onCameraStopped, onStop or onDestroyView. onResume uses it to
    // choose between resuming the preview and starting the camera again.
    private var cameraRunning = false

    // Set in onCreate. It is empty when an access code is being scanned and none was given, and it
    // is required otherwise.
    private lateinit var accessCode: String

    private var scanBadgeAccessCode = false
    private var handlerThread: HandlerThread? = null


    // Runs after the enter animation. If neither branch applies, cameraStarted stays true until a
    // camera callback or an exit animation clears it.
    private fun startCameraAndSetListener() {
        Logger.logDefaults(this, 1, "startCameraAndSetListener(): $cameraStarted , $scannerView , $cameraRunning")
        if (cameraStarted)
            return
        cameraStarted = true
        if (scannerView.isCameraStopped() && !cameraRunning)
        {
            // first start of the scanner
            viewModel.setLookupInProgress(true)
            // Lookup progress stays on until onCameraLoaded turns it off.
            scannerView.startCameraOnMainThread(cameraFacing)
            scannerView.setResultHandler(this)
        }
        else if (scannerView.isCameraStopped() && cameraRunning)
        {
            // The scanner reports stopped while the flag still says running, so only the preview
            // is resumed and the camera is not opened again.
            scannerView.resumeCameraPreview(this)
        }

    }

    // Called when the exit animation starts, before the view goes away.
    private fun stopCamera(){

        Logger.logDefaults(this, 1, "try to STOP camera: $scannerView")
        scannerView.stopCameraOnMainThread()
        scannerView.destroyDrawingCache()
        scannerView.stopCameraPreview()

        Logger.logDefaults(this, 1, "STOPPED camera: $scannerView")
    }

    // Needs binding, so it runs from onCreateView after inflation.
    private fun setupViews() {
        scannerView = binding.scannerView

        // The scanner view gets a Handler bound to the main looper.
        initHandlerThread(scannerView)

        // listen for camera load / stop events
        scannerView.setCameraStatusListener(this)

        // stop the camera preview until it is resumed
        scannerView.stopCameraOnMainThread()

        // set listener for flash
        binding.scanToggle.setOnCheckedChangeListener(this)

        // The weak reference keeps the layout listener from holding the scanner view strongly.
        val weakScanner = WeakReference(scannerView)
        binding.scanContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int, leftWas: Int, topWas: Int, rightWas: Int, bottomWas: Int
            ) {
                Logger.logDefaults(this@LoginScanBadgeFragment, 1, "${javaClass.simpleName} onLayoutChange() of the container triggered")
                val scanner = weakScanner.get()
                // Shifts the scanner up by half the container height. For example, top 0 and
                // bottom 800 give a translationY of -400.
                scanner?.translationY = -(bottom - top) / 2f
            }
        })
        binding.nfcButton.setOnClickListener { switchCameraFacing() }
        binding.continueButton.setOnClickListener { callback.onManualLookupRequested(accessCode) }
        binding.scan.setOnClickListener {
            // STOP_CAMERA means this button stopped the camera, so a press restarts it and sets
            // cameraRunning at once instead of waiting for onCameraLoaded.
            if (toggleState == STOP_CAMERA)
            {
                toggleState = START_CAMERA
                scannerView.startCamera(cameraFacing)
                scannerView.setResultHandler(this)
                cameraRunning = true
            }
            else
            {
                toggleState = STOP_CAMERA
                scannerView.stopCameraOnMainThread()
            }
            viewModel.selectScanMode(toggleState, resources, callback, this)
        }
    }

    // Quits any earlier thread before creating the new one, so a recreated view does not leave the
    // previous one looping.
    private fun initHandlerThread(view: ScannerView) {
        handlerThread?.quitSafely()
        handlerThread = HandlerThread("HandlerThread")
        handlerThread!!.start()
        view.setMainHandlerThread(android.os.Handler(Looper.getMainLooper()))
    }

    private fun switchCameraFacing() {
        // Flips between 1 and 0, then stops and restarts the scanner with the new value.
        cameraFacing = if (cameraFacing == FACING_FRONT) FACING_REAR else FACING_FRONT
        CrashReporter.leaveBreadcrumb("LoginScanBadgeFragment Camera = ${(if (cameraFacing == FACING_FRONT) "FRONT" else "REAR")}")

        scannerView.stopCameraOnMainThread()
        scannerView.startCameraOnMainThread(cameraFacing)
    }

    override fun canScan() = false

    // Turns off the button and multi-match and removes the tag listener before the lookup, so
    // later tags are not delivered here while it runs. onResume turns both back on. A null tag
    // throws at the non-null assertion.
    override fun onTagDiscovered(tag: Tag?) {
        viewModel.setButtonEnabled(false)
        viewModel.setMultiMatch(false)
        callback.removeTagListener(this)
        viewModel.lookup(tag!!, accessCode, callback)
    }

    override fun getToolbarConfig(): BannerConfig {
        return BannerConfig(true, getString(R.string.login_scan_badge), null, false, false)
    }

    override fun handleResult(result: Result) {
        CrashReporter.leaveBreadcrumb("LoginScanBadgeFragment handleResult result = $result")
        // An access code being scanned means the barcode text is itself the login credential.
        // Otherwise it is looked up against the stored access code.
        if (scanBadgeAccessCode) {
            viewModel.login(result.text, callback)
        } else {
            viewModel.lookup(result.text, accessCode, callback)
        }
    }

    override fun onCameraLoaded(camera: CameraWrapper)
    {
        // Passes flash support for the opened camera, the device camera count and the current
        // flash choice to the view model.
        viewModel.updateScanState(CameraUtils.isFlashSupported(camera.mCamera), Camera.getNumberOfCameras(), flashOn)
        cameraRunning = true
        // Clearing cameraStarted lets later start requests through again.
        cameraStarted = false
        viewModel.setLookupInProgress(false)
    }

    override fun onCameraStopped()
    {
        cameraRunning = false
        cameraStarted = false
        Logger.logDefaults(this, 1, "Camera Stopped... can Start it again now...")
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        CrashReporter.leaveBreadcrumb("LoginScanBadgeFragment onCheckedChanged")
        // Reads the scanner's actual flash state, so the hardware is written only when it differs
        // from the switch.
        flashOn = scannerView.flash
        if (flashOn != isChecked) {
            scannerView.flash = isChecked
        }
        flashOn = isChecked
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments. If both are absent, an
        // IllegalArgumentException is thrown.
        val args = savedInstanceState ?: arguments ?: throw IllegalArgumentException("arguments are required")
        scanBadgeAccessCode = args.getBoolean(SCAN_BADGE_ACCESS_CODE, false)
        // With scanBadgeAccessCode true and no ACCESS_CODE, the default is "" and the code stays
        // empty. With false, the default is null and the Elvis branch throws.
        accessCode = args.getString(ACCESS_CODE, if (scanBadgeAccessCode) "" else null) ?: throw IllegalArgumentException("Access code required")
        val factory = ViewModelFactory()
        viewModel = ViewModelProviders.of(this, factory).get(LoginScanBadgeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        CrashReporter.leaveBreadcrumb("LoginScanBadgeFragment onCreateView")
        Logger.logDefaults(this, 1, "${javaClass.simpleName} onCreateView()")

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.login_fragment_scan_badge,
            container,
            false
        )
        val sandboxBanner = binding.sandboxPillContainer
        // The sandbox pill is shown only when the preferences mark the sandbox as active, and a
        // tap opens the sandbox dialog.
        sandboxBanner.visibility = if (AppPreferences.getInstance(sandboxBanner.context).isSandbox) View.VISIBLE else View.GONE
        sandboxBanner.setOnClickListener { callback.showSandboxDialog(true) }
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // cameraFacing takes the value returned by CameraHelper, which switchCameraFacing later
        // toggles between 0 and 1.
        cameraFacing = CameraHelper.findCameraId(Camera.CameraInfo.CAMERA_FACING_BACK, true)
        CrashReporter.leaveBreadcrumb("LoginScanBadgeFragment Camera = ${(if (cameraFacing == FACING_FRONT) "FRONT" else "REAR")}")

        setupViews()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.logDefaults(this, 1, "${javaClass.simpleName} onDestroyView()")
        // The view is gone, so the camera is stopped, the running flag is cleared and the handler
        // thread is quit and dropped.
        scannerView.stopCameraOnMainThread()
        Logger.logDefaults(this, 1, "attemptStopCamera()")
        cameraRunning = false
        handlerThread?.quitSafely()
        handlerThread = null
    }

    override fun onPause() {
        super.onPause()

        if (scannerView.isCameraStopped() && cameraRunning)
        {
            scannerView.stopCamera()
            Logger.logDefaults(this, 1, "stopCameraPreview()")
        }
    }

    override fun onResume() {
        super.onResume()

        // When scanning is not allowed, a camera stopped by the button is marked START_CAMERA
        // again before selectScanMode runs.
        if (callback.isScanAllowed()) {
            viewModel.setScanActive(true)
        } else {
            viewModel.setScanActive(false)
            if (toggleState == STOP_CAMERA)
                toggleState = START_CAMERA
        }

        if (cameraRunning)
        {
            scannerView.resumeCameraPreview(this)
            Logger.logDefaults(this, 1, "${javaClass.simpleName} resuming CameraPreview")
        }
        else
        {
            val mainLooper = lifecycleActivity?.mainLooper
            if (mainLooper != null) {
                val handler = Handler(mainLooper)
                // Waits 500 ms and checks cameraStarted inside the runnable, so this start and the
                // one after the enter animation cannot both open the camera.
                handler.postDelayed({
                    if (!cameraStarted) {
                        cameraStarted = true
                        scannerView.startCameraOnMainThread(cameraFacing)
                        scannerView.setResultHandler(this)
                        Logger.logDefaults(this, 1, "Started Camera $scannerView")
                    }
                }, 500)
            }
        }

        viewModel.selectScanMode(toggleState, resources, callback, this)

        // Turns back on what onTagDiscovered turned off.
        viewModel.setButtonEnabled(true)
        viewModel.setMultiMatch(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores both arguments, so onCreate can restore them from saved state.
        outState.putString(ACCESS_CODE, accessCode)
        outState.putBoolean(SCAN_BADGE_ACCESS_CODE, scanBadgeAccessCode)
    }

    override fun onStart() {
        super.onStart()
        toggleState = START_CAMERA
    }

    override fun onStop() {
        super.onStop()
        // Stops NFC delivery to this fragment. If the camera is running, it stops it and clears
        // both flags so the next onResume starts it fresh.
        callback.removeTagListener(this)
        if (cameraRunning)
        {
            scannerView.stopCameraOnMainThread()
            cameraRunning = false
            cameraStarted = false
            Logger.logDefaults(this, 1, "stopCameraPreview()")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.logDefaults(this, 1, "${javaClass.simpleName} onViewCreated()")

    }

    override fun onFragmentAnimationEnd(transit: Int, enter: Boolean) {
        super.onFragmentAnimationEnd(transit, enter)
        // On enter, the toolbar is updated and the camera start is delayed 500 ms. On exit,
        // cameraStarted is cleared so a later start is not blocked.
        if (enter) {
            updateToolbar()

            Logger.logDefaults(this, 1, "try to start camera: $scannerView")

            val mainLooper = lifecycleActivity?.mainLooper
            if (mainLooper != null) {
                val handlerMain = Handler(mainLooper)
                handlerMain.postDelayed({
                    startCameraAndSetListener()
                    Logger.logDefaults(this, 1, "Started Camera " + scannerView)
                }, 500)
            }
        } else {
            cameraStarted = false
        }
    }

    override fun onFragmentAnimationStart(transit: Int, enter: Boolean) {
        super.onFragmentAnimationStart(transit, enter)

        // An exit animation stops the camera at once. An enter animation shows progress until
        // onCameraLoaded.
        if (!enter) {
            stopCamera()
        } else {
            viewModel.setLookupInProgress(true)
        }
    }

    // Returns a new LoginScanBadgeViewModel for whatever class is requested, through an unchecked
    // cast.
    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(aClass: Class<T>): T {
            return LoginScanBadgeViewModel() as T
        }
    }

    companion object {
        private const val SCAN_BADGE_ACCESS_CODE = "SCAN_BADGE_ACCESS_CODE"
        private const val ACCESS_CODE = "ACCESS_CODE"
        private const val STOP_CAMERA = 1
        private const val START_CAMERA = 0
        private const val FACING_FRONT = 1
        private const val FACING_REAR = 0

        /**
         * Builds the fragment with the access code and mode in its arguments, where onCreate
         * expects them.
         */
        fun newInstance(accessCode: String, scanBadgeAccessCode: Boolean): LoginScanBadgeFragment {

            CrashReporter.leaveBreadcrumb("LoginScanBadgeFragment in getInstance")

            val fragment = LoginScanBadgeFragment()
            val bundle = Bundle()
            bundle.putString(ACCESS_CODE, accessCode)
            bundle.putBoolean(SCAN_BADGE_ACCESS_CODE, scanBadgeAccessCode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
