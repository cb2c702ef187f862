/*
 * Shows a camera preview with a fully transparent viewfinder and captures one business card photo
 * per request, storing it as JPEG bytes tied to a new lead before passing that lead to the
 * callback. Camera start and stop follow the fragment transition: onCreateAnimation blocks
 * starting, handleAnimationStart stops the preview, and handleAnimationEnd posts a start and
 * reports the camera as ready. onResume and onPause start, stop and re-apply the flash using the
 * same flags, and the flash choice survives recreation through the saved state. When the camera
 * loads, a picture size near 600x800 is chosen, in either orientation.
 */
package lead.scan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.CompoundButton
import android.widget.ToggleButton
import app.base.BaseFragment
import app.data.CameraHelper
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.lead.EntryType
import com.zenlavo.zenrazo.ui.login.CameraStatusListener
import com.zenlavo.zenrazo.ui.login.ScannerView
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.LegacyValueListener
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import me.dm7.barcodescanner.core.CameraWrapper
import me.dm7.barcodescanner.core.ViewFinderView as ViewFinderOverlay
import app.model2.BcsImageType
import app.model2.Lead
import app.model2.LeadAssociatedData
import app.model2.LeadMappingKt
import app.data.repository.LeadAssociatedDataRepository

class ScanBusinessCardFragment : BaseFragment<LeadScanService>(), LegacyValueListener,
  CompoundButton.OnCheckedChangeListener, CameraStatusListener{

  private lateinit var scannerView: ScannerView
  private lateinit var flashButton: ToggleButton
  private var flashOn = false
  private var animatingIn = false

  companion object {
    private const val FLASH_SETTING_KEY = "ScanBusinessCardFragment.FlashSetting"
    private const val TARGET_WIDTH = 600
    private const val TARGET_HEIGHT = 800
    private const val JPEG_QUALITY = 70

    fun newInstance(bundle: Bundle?): ScanBusinessCardFragment {
      return ScanBusinessCardFragment()
    }

    /**
     * Kept static so it can be posted; the visibility check makes a late-running start do nothing
     * once the fragment is no longer visible.
     */
    private fun startCameraIfVisible(scanBusinessCardFragment: ScanBusinessCardFragment) {
      if (scanBusinessCardFragment.isVisible) {
        scanBusinessCardFragment.scannerView.startCamera(CameraHelper.findCameraId(0, true))
      }
    }
  }

  @Inject
  lateinit var leadAssociatedDataRepository: LeadAssociatedDataRepository

  private fun useMainLooperHandler(scannerView: ScannerView) {
    scannerView.setMainHandlerThread(Handler(Looper.getMainLooper()))
  }

  private fun registerForEvents() {
    callback.registerListener(this, ScanBusinessCardFragment::class.java.simpleName)
  }

  override fun onAttach(context: Context) {
    dagger.android.support.AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  /**
   * Only the call with both arguments null starts the animation handling; any other pair is just
   * logged.
   */
  override fun onFieldChanged(s: String?, s1: String?) {
    log(1, "onFragmentAnimationStart($s, $s1)")
    if (s == null && s1 == null) {
      this.handleAnimationStart(0, false)
    }
  }

  override fun onValueSet(sourceId: String?, animationId: String?) {
    log(1, "onFragmentAnimationEnd($sourceId, $animationId)")
    this.handleAnimationEnd(0, false)
  }

  override fun onCameraStopped() {

  }

  override fun onCreateView(
    layoutInflater: LayoutInflater,
    viewGroup: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = layoutInflater.inflate(R.layout.scan_business_card_fragment, viewGroup, false)
    this.scannerView = view.findViewById<View>(R.id.camera_scanner) as ScannerView
    this.flashButton = view.findViewById<View>(R.id.scan_button_scanner_flash) as ToggleButton
    val viewFinderOverlay = ViewFinderOverlay(context)
    viewFinderOverlay.setLaserColor(0)
    viewFinderOverlay.setSquareViewFinder(false)
    viewFinderOverlay.setBorderColor(0)
    viewFinderOverlay.setMaskColor(0)
    this.scannerView.setCustomViewFinder(viewFinderOverlay)
    useMainLooperHandler(this.scannerView)
    registerForEvents()
    // The button is checked here before onResume attaches the listener, so flashOn must be set
    // directly rather than through onCheckedChanged.
    if (savedInstanceState != null) {
      flashOn = savedInstanceState.getBoolean(FLASH_SETTING_KEY, false)
      flashButton.isChecked = flashOn
    }
    scannerView.setCameraStatusListener(this)
    return view
  }

  override fun onDestroy() {
    super.onDestroy()
    // Final stop, which also covers a pause during an enter animation, where onPause leaves the
    // camera running.
    scannerView.stopCameraOnMainThread()
  }

  override fun onPause() {
    super.onPause()
    scannerView.setFlash(false)
    // Detaching the listener keeps changes to the button while paused from reaching the scanner
    // view; onResume attaches it again.
    flashButton.setOnCheckedChangeListener(null)

    // During an enter animation the preview was already stopped by handleAnimationStart or
    // onResume, so nothing is torn down here.
    if (!animatingIn) {
      scannerView.removeAllViews()
      scannerView.stopCamera()
    }
  }

  override fun onResume() {
    super.onResume()

    flashButton.visibility = View.VISIBLE

    flashButton.setOnCheckedChangeListener(this)

    // onPause turned the flash off, so the button's state is applied again on each resume.
    scannerView.setFlash(flashButton.isChecked)
    // With an enter animation running, or the camera not allowed, the camera stays stopped.
    if (!animatingIn && cameraStartAllowed) {
      scannerView.startCamera(CameraHelper.findCameraId(0, true))
    } else {
      scannerView.stopCameraOnMainThread()
    }
    // Allows a new capture after returning, even if the last one succeeded.
    photoRequested.set(false)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putBoolean(FLASH_SETTING_KEY, this.flashOn)
    super.onSaveInstanceState(outState)
  }

  override fun showsAppBar(): Boolean {
    return true
  }

  override fun handleAnimationStart(i: Int, z: Boolean) {
    super.handleAnimationStart(i, z)
    log(1, "onFragmentAnimationStart start")
    // Clears the preview and stops the camera so nothing runs while the transition plays.
    scannerView.removeAllViews()
    scannerView.stopCameraOnMainThread()
    log(1, "onFragmentAnimationStart end")
  }

  override fun handleAnimationEnd(i: Int, z: Boolean) {
    log(1, "onFragmentAnimationEnd start")
    // Only a finished enter animation that blocked the camera starts it; posting on the view runs
    // the start after work already queued on the UI thread.
    if (animatingIn && !cameraStartAllowed) {
      scannerView.post { startCameraIfVisible(this) }
      cameraStartAllowed = true
      callback.setCameraReady(true)
    }
    // Reset in every case, so a later pause or resume handles the camera normally.
    animatingIn = false
    log(1, "onFragmentAnimationEnd end")
  }

  override fun onCameraLoaded(camera: CameraWrapper) {
    val cameraParameters = camera.mCamera.parameters
    // Applies to pictures the camera produces; the bitmap in takeBusinessCardPhoto is encoded
    // again at quality 100.
    cameraParameters.set("jpeg-quality", JPEG_QUALITY)
    cameraParameters.setPictureFormat(ImageFormat.JPEG)

    var bestWidth = 0
    var bestHeight = 0

    // Take the exact target size in either orientation, otherwise the first size below it
    val sizes = cameraParameters.supportedPictureSizes
    // Sizes are checked in the order the camera lists them and the first match wins. Example: for
    // 1280x720, 640x480 the first size fails every test, and for 640x480 only the last test holds
    // (480<600, 640<800), giving 480x640 on a phone and 640x480 on a tablet. A listed 800x600
    // matches the swapped exact test and gives 800x600. If nothing matches, both values stay 0.
    for (size in sizes) {
      log(
        1,
        "Supported Camera Size H:" + size.height.toString() + " x W:" + size.width
      )
      if (size.width == TARGET_WIDTH && size.height == TARGET_HEIGHT) {
        bestWidth = TARGET_WIDTH
        bestHeight = TARGET_HEIGHT
        break
      }
      if (size.height == TARGET_WIDTH && size.width == TARGET_HEIGHT) {
        bestWidth = TARGET_HEIGHT
        bestHeight = TARGET_WIDTH
        break
      }
      if (size.width < TARGET_WIDTH && size.height < TARGET_HEIGHT) {
        bestWidth = size.width
        bestHeight = size.height
        break
      }
      if (size.height < TARGET_WIDTH && size.width < TARGET_HEIGHT) {
        if (resources.getBoolean(R.bool.isTablet)) {
          bestWidth = size.width
          bestHeight = size.height
        } else {
          bestWidth = size.height
          bestHeight = size.width
        }
        break
      }
    }
    try {
      // Assigning the parameters back is what applies them, so both the size and the JPEG settings
      // above are set together here.
      cameraParameters.setPictureSize(bestWidth, bestHeight)
      camera.mCamera.parameters = cameraParameters
    } catch (e: RuntimeException) {
      log(
        19,
        "There was some problem setting the camera parameters [WxH: " + bestWidth + "x" + bestHeight + "] with cause: " +
            e.message.toString() + ", will try setting it the other way around W<->H"
      )
      //Let's try the other way around if this failed in first place.
      try {
        // Retries with width and height swapped; if this also throws, the error is only logged and
        // the camera keeps its previous parameters.
        cameraParameters.setPictureSize(bestHeight, bestWidth)
        camera.mCamera.parameters = cameraParameters
      } catch (e2: RuntimeException) {
        log(
          19,
          "There was some problem setting the camera parameters [WxH: " + bestHeight + "x" + bestWidth + "] with cause: " +
              e2.message.toString()
        )
      }
    }

  }

  override fun isCaptureLocked(): Boolean {
    return false
  }

  override fun getHeaderConfig(): BannerConfig? {
    return BannerConfig(true, R.drawable.close, getString(R.string.lead_add), null, false, false, null)
  }

  override fun keepsScreenOn(): Boolean {
    return true
  }

  override fun onCheckedChanged(buttonView: CompoundButton, b: Boolean) {
    log(16, "onCheckedChanged")
    // Skips setFlash when the button reports the state already in effect.
    if (flashOn != b) {
      flashOn = b
      scannerView.setFlash(flashOn)
    }
  }

  /**
   * Property initializers run in declaration order during construction, so both fields hold their
   * values before any lifecycle method reads them.
   */
  private val photoRequested = AtomicBoolean(false)
  /**
   * Starts true so a fragment shown without a transition starts its camera in the first onResume.
   */
  private var cameraStartAllowed = true

  override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
    if (enter) {
      animatingIn = true
    }
    // Camera start is blocked for the rest of the transition and re-enabled in
    // handleAnimationEnd.
    cameraStartAllowed = false

    return super.onCreateAnimation(transit, enter, nextAnim)
  }

  override fun takeBusinessCardPhoto() {
    super.takeBusinessCardPhoto()
    // getAndSet lets only the first press start a capture. The flag is cleared in onResume and
    // when a capture fails, not when a capture finishes.
    if (!photoRequested.getAndSet(true)) {
      scannerView.takePicture(object : ScannerView.CapturedImageListener {
        override fun onImageCaptured(photo: Bitmap) {
          this@ScanBusinessCardFragment.log(
            1,
            "The byte count for the picture is: " + photo.byteCount
          )

          // Each captured photo makes a new lead marked as scanned from a business card, with
          // transcription left pending.
          val lead: Lead = LeadMappingKt.fromSource(EntryType.BUSINESS_CARD_SCANNED)
          lead.transcriptionStatus = "pending"

          val outputStream = ByteArrayOutputStream()
          // The bitmap must be compressed before recycle below frees its pixels; toByteArray
          // copies the bytes first.
          photo.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
          val leadAssociatedData =
            LeadAssociatedData(
              lead.localId,
              BcsImageType.FULL_SIZE_BCS_IMAGE,
              outputStream.toByteArray()
            )
          photo.recycle()
          // The image row is keyed by the lead's localId, and this insert is called before the
          // callback receives the lead.
          leadAssociatedDataRepository.insertLeadAssociatedData(leadAssociatedData)

          this@ScanBusinessCardFragment.callback.onLeadCreated(lead)
        }

        override fun onCaptureError(errorMessage: String) {
          this@ScanBusinessCardFragment.log(3, errorMessage)
          // Clearing the flag lets the user try again after a failed capture.
          photoRequested.set(false)
        }
      })
    } else {
      log(
        1,
        "Dude don't press me more than once, it won't make the app go faster!"
      )
    }
  }
}
