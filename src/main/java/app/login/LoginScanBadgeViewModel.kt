package app.login

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.zenrazo.core.NfcTagListener
import com.zenlavo.zenrazo.R
import kotlinx.coroutines.launch

class LoginScanBadgeViewModel : ViewModel() {

  // this is a latch, its really only here to prevent double lookups
  // the button disabled is what keeps them out if the lookup fails
  private var lookupStarted = false
  /**
   * Only onLoginDone (a failed login, its error shown) clears this latch.
   */
  private var loginStarted = false

  val scanActive = MutableLiveData(false)
  val lookupInProgress = MutableLiveData(false)
  val cameraActive = MutableLiveData(false)
  val scanReady = MutableLiveData(false)
  val nfcMode = MutableLiveData(false)
  val nfcTagPresent = MutableLiveData(false)
  val buttonEnabled = MutableLiveData(false)

  // if user scanned a multi-match badge with NFC
  // show its not valid for login via NFC, and to
  // switch scan modes to camera mode
  val multiMatch = MutableLiveData(false)
  val scanStatusText = MutableLiveData<String>()

  fun setMultiMatch(multiMatch: Boolean) {
    this.multiMatch.value = multiMatch
  }

  fun setButtonEnabled(enabled: Boolean) {
    buttonEnabled.value = enabled
  }

  fun setScanActive(active: Boolean) {
    scanActive.value = active
  }

  /**
   * Badges are read by NFC only while this is on; the access code scanner reads none.
   */
  fun setBadgeScanEnabled(enabled: Boolean) {
    nfcMode.value = enabled
  }

  fun setLookupInProgress(inProgress: Boolean) {
    lookupInProgress.value = inProgress
  }

  fun updateScanState(inScanMode: Boolean, count: Int, tagPresent: Boolean) {
    // if camera is active
    // nfc mode cannot be active by definition
    if (cameraActive.value == false) {
      // nfcMode is true only when count is above 1; a count of 0 or 1 turns it off.
      nfcMode.value = count > 1
      scanReady.value = inScanMode
      // do not munge with tag presence
      // unless in "scan ready" mode
      if (inScanMode) {
        // Outside scan mode, the last tag-present value stays as it was.
        nfcTagPresent.value = tagPresent
      }
    }
  }

  fun login(accessCode: String, loginCallbacks: LoginCallbacks) {
    if (!loginStarted) {
      loginStarted = true
      viewModelScope.launch {
        userLoginTask(
          accessCode, loginCallbacks,
          object : BadgeScanListener {
            override fun onLoginDone() {
              loginStarted = false
              setLookupInProgress(false)
            }

            override fun onPostLogin() {
              // nothing to do?
            }

            override fun onPreLogin() {
              setLookupInProgress(true)
            }
          })
      }
    }
  }

  fun lookup(scannedValue: Any, accessCode: String, loginCallbacks: LoginCallbacks) {
    if (!lookupStarted) {
      // Cleared only after lookupTask returns, so a second scan during a lookup is dropped rather
      // than queued.
      lookupStarted = true
      // launch coroutine to look up
      viewModelScope.launch {
        // Nothing here resets lookupInProgress afterwards; callers must clear it.
        setLookupInProgress(true)
        lookupTask(scannedValue, accessCode, loginCallbacks)
        lookupStarted = false
      }
    }
  }

  /**
   * @param mode 0 for NFC scanning, 1 for camera scanning
   * @param resources the application or activity Resources
   * @param loginCallbacks callback to start NFC monitoring
   * @param nfcTagListener tag listener
   */
  fun selectScanMode(
    mode: Int, resources: Resources,
    loginCallbacks: LoginCallbacks, nfcTagListener: NfcTagListener
  ) {
    // Any mode other than 0 or 1 leaves every field and the NFC listener unchanged.
    when (mode) {
      0 -> {
        nfcMode.value = true
        scanReady.value = true
        scanStatusText.value = resources.getString(R.string.scanWithNfc)
        loginCallbacks.addTagListener(nfcTagListener)
        cameraActive.value = false
      }

      1 -> {
        nfcMode.value = false
        scanReady.value = false
        scanStatusText.value = resources.getString(R.string.scanWithCamera)
        loginCallbacks.removeTagListener(nfcTagListener)
        cameraActive.value = true
      }
    }
  }
}
