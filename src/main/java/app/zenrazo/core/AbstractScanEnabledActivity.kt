package app.zenrazo.core

import javax.inject.Inject
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import app.data.DeviceUtils
import app.data.repository.AuditItemRepository
import app.data.repository.SecurePreferencesRepository
import app.home.RatingViewModel
import app.logging.LogcatLogger
import app.logging.Logger
import app.storage2.InputMethodPrefs
import analytics.DialogListener
import app.ui.ToolbarHost
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.ui.leads.CaptureLeadActivity
import com.zenlavo.zebra.emdk.ScannerController
import com.zenlavo.zebra.emdk.ScannerStatus
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import dagger.android.AndroidInjection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Layers some common functionality on top of  ToolbarHost.
 */
abstract class AbstractScanEnabledActivity : ToolbarHost(),
    ScanCallbacks,
    ResultSource,
    Logger,
    DefaultHardwareBackBtnHandler // React Native back button handling

{

    // Read once at construction, so a later change to the log level has no effect on this
    // instance.
    val debugLogging:Boolean = Log.isLoggable(
        "CalroNia",
        Log.VERBOSE
    )

    val logger: LogcatLogger = LogcatLogger(this::class.java, "CalroNia")

    lateinit var scanFeatureStateModel: RatingViewModel
    @Inject
    lateinit var auditItemRepository: AuditItemRepository

    private var scanner: ScannerController? = null
    var nfcAdapter: NfcAdapter? = null
        private set
    private var nfcPendingIntent: PendingIntent? = null
    private var zebraScannerListener: TextResultListener? = null
    private var nfcTagListener: NfcTagListener? = null
    var nfcReader: InputMethodPrefs? = null
        private set
    var tagDiscovered: Boolean = false
        private set
    var forceNfcEnabled = false // can be read and set by subclasses

    open val lcTracking: DialogListener
        get() = CalroNiaApp.getInstance().lcTracking
    val preferences: SecurePreferencesRepository
        get() = CalroNiaApp.getInstance().appInjector.securePreferencesRepository

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        AndroidInjection.inject(this)
        LogMeEasy(1, "onCreate()", false)

        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        nfcReader = InputMethodPrefs(this)

        if (nfcAdapter != null) {
            // SINGLE_TOP delivers tag intents to this running instance through onNewIntent instead
            // of starting a new copy.
            val nfcIntent = Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Must be mutable because the NFC system fills the tag extras into this intent. Stays
            // null when the device has no NFC adapter.
            nfcPendingIntent = PendingIntent.getActivity(
                this,
                0,
                nfcIntent,
                PendingIntent.FLAG_MUTABLE
            )
        }
        scanFeatureStateModel = ViewModelProviders.of(this).get(RatingViewModel::class.java)
        scanner = CalroNiaApp.getInstance().appInjector.scannerController
        scanFeatureStateModel.setVisible(isAvailable())

    }

    override fun LogMeEasy(level: Int, message: String, suppressLog: Boolean?) {
        logger.LogMeEasy(level, message, suppressLog)
    }

    override fun LogMeEasy(
        level: Int,
        message: String,
        throwable: Throwable?,
        suppressLog: Boolean?
    ) {
        logger.LogMeEasy(level, message, throwable, suppressLog)
    }

    override fun onResume() {

        // Zebra scanner support
        super.onResume()
        // Cleared on every resume, so it only reports a tag handled during the current foreground
        // period.
        tagDiscovered = false
        // Make sure whatever activity is in the foreground, gets the
        // "first dibs" on the incoming NFC tag
        enableNfcDispatch()
        // Only the first entry of each scan's data collection is forwarded; any further entries
        // are dropped.
        scanner?.onData = { scanData ->
            zebraScannerListener?.onResult(scanData.stringScanDataCollection[0])
        }
        // The scan button stays hidden on ERROR or UNKNOWN status, and whenever NFC is the active
        // input.
        scanner?.onStatus = { status ->
            scanFeatureStateModel.setVisible(
                (status.state !== ScannerStatus.ERROR) &&
                        (status.state !== ScannerStatus.UNKNOWN) &&
                        !isScanning())
        }
        // Initialize the scanner after a short delay, then enable it if scanning is available
        lifecycleScope.launch(Dispatchers.Main) {
            // Initialisation waits 700 ms. The callback checks availability again because the NFC
            // setting may have changed in the meantime.
            delay(700)
            scanner?.initScanner(applicationContext) {
                if (isAvailable()) {
                    enableScanner()
                }
            }
        }
        // Sets visibility straight away, before the scanner reports any status.
        scanFeatureStateModel.setVisible(isAvailable())
        LogMeEasy(1, "onResume()", false)

    }

    override fun onPause() {
        super.onPause()
        // Android requires foreground dispatch to be disabled before onPause returns, matching the
        // enable in onResume.
        disableNfcDispatch()
        LogMeEasy(1, "onPause()", false)
    }

    override fun onStop() {
        super.onStop()
        LogMeEasy(1, "onStop()", false)
    }

    override fun onStart() {
        super.onStart()
        LogMeEasy(1, "onStart()", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // The scanner runs only while this window has focus, for example not while a dialog covers
        // it. When NFC is the input, focus changes leave the scanner alone.
        if (isAvailable() && hasFocus) {
            enableScanner()
        } else if (isAvailable() && !hasFocus) {
            disableScanner()
        }
    }

    override fun addTagListener(nfcTagListener: NfcTagListener) {
        this.nfcTagListener = nfcTagListener
    }

    override fun removeTagListener(nfcTagListener: NfcTagListener) {
        // Clears only when the same instance is passed, so an old listener cannot remove a newer
        // one.
        if (this.nfcTagListener === nfcTagListener) {
            this.nfcTagListener = null
        }
    }

    public override fun onNewIntent(intent: Intent) {

        super.onNewIntent(intent)
        LogMeEasy(0,"AbstractNfcActivity#onNewIntent NfcTagListener=" + nfcTagListener, false)
        if (NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action) {

            val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
            // tagDiscovered is set only when a listener actually received the tag.
            nfcTagListener?.let {
                tagDiscovered = true
                it.onTagDiscovered(tag)
            }

        } else if ((NfcAdapter.ACTION_TAG_DISCOVERED == intent.action) ||
            (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action)
        ) {
            // Tags that arrive as plain TAG or TECH discoveries are rejected with a message and
            // never reach the listener.
            Toast.makeText(this, getString(R.string.nfcInvalidToast), Toast.LENGTH_LONG).show()
        }
    }

    fun enableNfcDispatch() {
        // Tags are claimed in the foreground only when NFC is the active input, so with NFC unused
        // other apps still receive tags.
        if (isScanning()) {
            // Null filters and null technologies act as a wildcard, so every tag goes to this
            // activity while it is in front.
            nfcAdapter?.enableForegroundDispatch(
                this,
                nfcPendingIntent,
                null /* filters */,
                null /* technologies */
            )
        }
    }

    fun disableNfcDispatch() {
        nfcAdapter?.disableForegroundDispatch(this)
    }

    override fun addResultListener(zebraScannerListener: TextResultListener) {
        this.zebraScannerListener = zebraScannerListener
    }

    override fun removeResultListener(zebraScannerListener: TextResultListener) {
        // Identity check, as in removeTagListener.
        if (this.zebraScannerListener === zebraScannerListener) {
            this.zebraScannerListener = null
        }
    }

    override fun isAvailable(): Boolean {
        // The Zebra scanner and NFC tag reading are exclusive: the scanner counts as available
        // only while NFC is not the active input.
        return (scanner != null) && !isScanning()
    }

    /**
     * Determine if NFC scanning is enabled, either by the NFC reader setting or forced by forceNfcEnabled.
     */
    override fun isScanning(): Boolean {
        // Without an adapter or with NFC switched off this is false, even when forceNfcEnabled is
        // set.
        return if (DeviceUtils.isNfcEnabled(nfcAdapter) && nfcReader != null) {
            nfcReader?.isHandleNfcTags() == true || forceNfcEnabled
        } else {
            false
        }
    }

    override fun deliverResult(result: ScanResult, withVoidButton: Boolean) {
        val captureLeadIntent = Intent(this, CaptureLeadActivity::class.java)
            .apply { putExtra("lead_create_result_param", result) }
        this.startActivity(captureLeadIntent)
    }

    /**
     * called directly by host, to default behavior
     */
    override fun invokeDefaultOnBackPressed() {
        // Called by the React Native host when JavaScript does not handle back, so it bypasses
        // this class's back handling.
        super.onBackPressed()
    }

    /**
     * replace current fragment with new fragment, custom transition support
     */
    open fun replaceFragment(
                        newFrag: Fragment,
                        addToBackStack: Boolean,
                        enter: Int,
                        exit: Int,
                        popEnter: Int,
                        popExit: Int) : Int {
        return(
            commitFragment(
                newFrag,addToBackStack,null,
                enter,exit,popEnter,popExit,false
        ))
    }

    /**
     * replace current fragment with new fragment, default transition support
     */

    fun replaceFragmentWithBackStack(fragment: Fragment,
                                     addToBackStack: Boolean,
                                     name: String?,
                                     add: Boolean
    ) : Int {
        // Zero for every animation means no custom transition.
        return(
            commitFragment(
                fragment,addToBackStack,name,
                0, 0, 0, 0,add
        ))
    }


    /**
     * Replace the currently displayed fragment (if present) with the new fragment.
     *   @param fragment
     * The new fragment to span the screen (example: capture lead edit fragment)
     * @param addToBackStack
     * whether we want the new fragment to be added to the backstack (true) or not (false)
     * @param name
     * Name of backstack element. Used to allow the user to return to the fragment
     * present prior to this transition. (example: remove capture lead edit fragment)
     * @param add
     * pass true to add the new fragment to the Activity. false causes the current fragment to be replaced
     */
    fun commitFragment(
        fragment: Fragment, addToBackStack: Boolean, name: String?,
        animEnter: Int, animExit: Int, animPopEnter: Int, animDisposingExit: Int, add: Boolean
    ): Int {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
            .setCustomAnimations(animEnter, animExit, animPopEnter, animDisposingExit)
        if (add) {
            transaction.add(R.id.fragmentContainer, fragment)
        } else {
            transaction.replace(R.id.fragmentContainer, fragment)
        }
        if (addToBackStack) {
            transaction.addToBackStack(name)
        }
        // Returns the back stack entry id when addToBackStack is true, otherwise a negative
        // number.
        return transaction.commit()
    }

    fun addFragmentIfAbsent(
        newFrag: Fragment?,
        containerId: Int
    ) {
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentById(containerId)
        // Does nothing when newFrag is null or the container already holds a fragment.
        if (newFrag != null) {
            if (fragment == null) {
                fragmentManager.beginTransaction().add(containerId, newFrag)
                    .commit()
            }
        }
    }

    /**
     * Adds the new fragment to the container with custom animations, if the container is empty.
     * @param newFrag
     * The new fragment to span the screen (example: capture lead edit fragment)
     * @param containerId
     * Most of the time R.id.fragmentContainer.
     */
    fun replaceFragmentWithAnimations(
        newFrag: Fragment?, containerId: Int,
        enter: Int, exit: Int,
        popEnter: Int, popExit: Int
    ) {
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentById(containerId)
        if (newFrag != null) {
            if (fragment == null) {
                fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(enter, exit, popEnter, popExit)
                    .add(containerId, newFrag)
                    .commit()
            }
        }
    }

    companion object

    fun enableScanner () {
        // Does nothing until initScanner has finished. Focus events that arrive earlier are
        // covered by the enable in the init callback.
        if (scanner?.initialized == true) {
            scanner?.enableScanner()
        }
    }

    fun disableScanner () {
        if (scanner?.initialized == true) {
            scanner?.disableScanner()
        }
    }

}
