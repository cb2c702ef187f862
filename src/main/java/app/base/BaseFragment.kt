package app.base

import android.nfc.Tag

import app.zenrazo.core.BannerConfig
import app.zenrazo.core.FabFragment
import app.zenrazo.core.ScanResult

/**
 * Base of the capture fragments (camera scan, business card, and their mocks): they show the
 * capture-mode bar, and the FAB is the shutter of the fragments that take a picture. A scan result,
 * an NFC tag and the fragment's own animations reach them through the hooks below.
 */
abstract class BaseFragment<P> : FabFragment<P>() {

    open val shouldShowToolbar: Boolean
        get() = false

    open val isNavigationEnabled: Boolean
        get() = false

    open fun getHeaderConfig(): BannerConfig? = null

    override fun getToolbarConfig(): BannerConfig? = getHeaderConfig()

    open fun usesCamera(): Boolean = false

    open fun isToolbarEnabled(): Boolean = false

    open fun showsAppBar(): Boolean = false

    /** True while no picture can be taken, so the shutter (the FAB) is hidden. */
    open fun isCaptureLocked(): Boolean = true

    open fun keepsScreenOn(): Boolean = false

    override fun isFabEnabled(): Boolean = true

    override fun isFabVisible(): Boolean = !isCaptureLocked()

    override fun onFabClicked() {
        super.onFabClicked()
        takeBusinessCardPhoto()
    }

    open fun takeBusinessCardPhoto() {
        LogMeEasy(1, "takeBusinessCardPhoto()", false)
    }

    override fun canScan(): Boolean = true

    override fun onResult(scanResult: ScanResult) {
        handleDecodeResult(scanResult)
    }

    /** Hands the result to the host, as BaseScanFragment does. */
    open fun handleDecodeResult(result: ScanResult) {
        super.onResult(result)
    }

    override fun onTagDiscovered(tag: Tag?) {
        onNfcTagDiscovered(tag)
    }

    open fun onNfcTagDiscovered(tag: Tag?) {
        super.onTagDiscovered(tag)
    }

    override fun onFragmentAnimationStart(transit: Int, enter: Boolean) {
        super.onFragmentAnimationStart(transit, enter)
        handleAnimationStart(transit, enter)
    }

    override fun onFragmentAnimationEnd(transit: Int, enter: Boolean) {
        super.onFragmentAnimationEnd(transit, enter)
        handleAnimationEnd(transit, enter)
    }

    open fun handleAnimationStart(transit: Int, enter: Boolean) {
    }

    open fun handleAnimationEnd(transit: Int, enter: Boolean) {
    }
}
