/*
 * A debug screen that shows diagnostic state and offers sync, audit-upload and test-crash actions.
 * onCreate fills the static readouts once: config-sync age, e-literature status, the ulc flag and
 * lead counts. Each onResume starts an AccessCodeTask, whose onPostExecute fills the masked access
 * code and the latest uploaded report name; onPause cancels it. forceSync runs a SyncTask, which
 * drives a SyncAdapter in the background and listens on the EventBus for EndSyncEvent to toast the
 * outcome. Audit uploads run on an IO coroutine scope that onDestroy cancels, and they return to
 * the main thread to show a result dialog.
 */
package com.zenlavo.zenrazo.ui

import javax.inject.Inject
import account.AccountServiceImpl
import analytics.AnalyticsEvent
import android.app.AlertDialog
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.sync.EndSyncEvent
import com.zenlavo.zenrazo.backend.services.sync.SyncAdapter
import com.zenlavo.zenrazo.ui.leads.CaptureLeadsControllerImpl
import com.zenlavo.zenrazo.ui.login.controller.LoginControllerImpl
import com.microsoft.appcenter.crashes.Crashes
import app.zenrazo.core.BaseLeadActivity
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.repository.AttendeeRepository
import app.data.repository.AuditReportRepository
import app.data.repository.LeadRepository
import dagger.android.AndroidInjection
import app.data.AppPreferences
import app.storage2.CoroutineTask
import app.storage2.GathererPrefs
import java.util.Locale

class DebugActivity : BaseLeadActivity() {

    private var attendeeRepository: AttendeeRepository? = null
    /**
     * Set by AndroidInjection.inject at the start of onCreate, so it must not be read before then.
     */
    @Inject
    lateinit var leadRepository: LeadRepository
    @Inject
    lateinit var auditInfoUploadRepository: AuditReportRepository
    private var accessCodeView: TextView? = null
    private var latestReportView: TextView? = null
    private var progressBar: ProgressBar? = null
    private var syncTask: SyncTask? = null
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var applicationStateUtil: AppPreferences
    lateinit var accountInfoDao: GathererPrefs
    private var elitView: AppCompatTextView? = null

    /**
     * A null toolbar leaves the screen without a support action bar; otherwise the `!!` lookups
     * throw if the layout lacks any of the four views.
     */
    private fun setupToolbar(toolbar: Toolbar?) {
        if (toolbar != null) {
            toolbar.title = null
            setSupportActionBar(toolbar)

            val closeButton =
                toolbar.findViewById<ImageButton>(R.id.closeButton)!!.also { it.visibility = View.VISIBLE }
            // The close button acts like the system back key.
            closeButton.setOnClickListener { onBackPressed() }
            toolbar.setContentInsetsAbsolute(0, 0)
            toolbar.findViewById<TextView>(R.id.screenLabel)!!.text = "Debug Panel"
            toolbar.findViewById<View>(R.id.editLeadButton)!!.visibility = View.GONE
            toolbar.findViewById<View>(R.id.nextButton)!!.visibility = View.GONE
        }
    }

    /**
     * The null check keeps a second task from starting while one is pending. Because the field
     * lives in the companion object, the check applies across all DebugActivity instances.
     */
    private fun startAccessCodeTask() {
        if (accessCodeTask == null) {
            AccessCodeTask().also { accessCodeTask = it }.execute()
        }
    }

    @Suppress("unused")
    fun forceSync(view: View) {
        // Stops any pending access-code refresh and clears the field, so that a later resume or
        // refresh can start a new one.
        accessCodeTask?.cancel(true)
        accessCodeTask = null
        lcTracking.logEvent(AnalyticsEvent.Sync.INSTANCE.syncEvent())
        // Stays disabled until SyncTask's onPostExecute or onCancelled re-enables it, so this
        // button cannot start overlapping syncs.
        view.isEnabled = false
        SyncTask(view).also { syncTask = it }.execute()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the @Inject fields are set before anything
        // reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug)
        setupToolbar(findViewById(R.id.customToolbar))
        val deviceConfigDownloadTime = findViewById<TextView>(R.id.deviceConfigDownloadTime)!!
        val leadCounts = findViewById<TextView>(R.id.leadCounts)!!
        @Suppress("UNUSED_VARIABLE")
        val requiredSurvey = findViewById<Button>(R.id.requiredSurvey)
        @Suppress("UNUSED_VARIABLE")
        val cancelSurvey = findViewById<Button>(R.id.cancelSurvey)
        @Suppress("UNUSED_VARIABLE")
        val syncTimer = findViewById<EditText>(R.id.syncTimer)
        @Suppress("UNUSED_VARIABLE")
        val syncTimerButton = findViewById<Button>(R.id.syncTimerButton)
        @Suppress("UNUSED_VARIABLE") // Unused view
        val syncedTicketCount = findViewById<TextView>(R.id.debug_synced_ticket_count)
        accessCodeView = findViewById(R.id.debug_access_code)
        @Suppress("UNUSED_VARIABLE") // Unused view
        val unsetDismissedNfc = findViewById<Button>(R.id.unsetDismissedNfc)
        val ulcFlagText = findViewById<TextView>(R.id.debug_acitvity_ulc_flag)!!
        val ulcFeatureFlagsContainer = findViewById<View>(R.id.debug_flags_container)!!
        // Hidden here and shown again once the ulc flag text has been filled in below.
        ulcFeatureFlagsContainer.visibility = View.GONE
        val deviceNameText = findViewById<TextView>(R.id.debug_app_version)!!
        val testCrashReporting = findViewById<Button>(R.id.test_crash_reporting)

        latestReportView = findViewById(R.id.latest_uploaded_report)
        progressBar = findViewById(R.id.progress_bar)
        elitView = findViewById(R.id.elit_enabled)
        applicationStateUtil = AppPreferences.getInstance(this)
        // Wraps the base class's `preferences`. Both this and applicationStateUtil must be set
        // before AccessCodeTask or an audit upload reads them.
        accountInfoDao = GathererPrefs(preferences)

        val versionName = "3.54"
        deviceNameText.text = versionName

        val lastConfigSync = accountInfoDao.deviceConfigDownloadTimestamp
        // A timestamp of 0 means no config download has been recorded.
        val lastSyncText: String = if (lastConfigSync == 0L) {
            "Last config sync n/a"
        } else {
            // For example, 9,000,000 ms elapsed gives hour = 9,000,000 / 3,600,000 % 24 = 2 and
            // min = 9,000,000 / 60,000 % 60 = 30, shown as "2 hours and 30 min ago". Whole days
            // drop out through the % 24.
            val time = System.currentTimeMillis() - lastConfigSync
            val hour = time / (1000 * 60 * 60) % 24
            val min = time / (1000 * 60) % 60
            if (hour > 0) {
                String.format(Locale.US, "Last config sync %d hours and %d min ago", hour, min)
            } else "Last config sync $min min ago"
        }
        deviceConfigDownloadTime.text = lastSyncText

        // The value shown as the ulc flag comes from hasChanges() on a new controller.
        val ulcEnabled = CaptureLeadsControllerImpl(this).hasChanges()
        elitView?.text = String.format(
            "E-literature status: %s",
            if (accountInfoDao.isVeltazoEnabledServerSide) {
                String.format("Enabled (%d documents)", accountInfoDao.veltazoDocumentMappingCount)
            } else "Disabled"
        )

        ulcFlagText.text = ulcEnabled.toString()
        ulcFeatureFlagsContainer.visibility = View.VISIBLE
        val totalLeadCount: Int = leadRepository.leadCount
        // The "consented" figure in the text below is taken from unsyncedCount.
        val consentedLeadCount: Int = leadRepository.unsyncedCount
        val countText = java.lang.String.format(
            Locale.US,
            "total lead count = %d, consented lead count = %d",
            totalLeadCount, consentedLeadCount
        )
        leadCounts.text = countText
    }

    /**
     * Cancelling the scope stops an in-flight audit upload, so its main-thread dialog is never
     * built for a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Cancels with interruption and clears the shared field, so the next onResume creates a
        // fresh task.
        accessCodeTask?.cancel(true)
        accessCodeTask = null
    }

    override fun onResume() {
        super.onResume()
        startAccessCodeTask()
    }

    @Suppress("unused")
    fun refreshClick(view: View) {
        startAccessCodeTask()
    }

    /**
     * doInBackground only returns an empty SparseArray. All the real work is in onPostExecute, and
     * configCounts is never read.
     */
    private inner class AccessCodeTask : CoroutineTask<Void?, Void?, SparseArray<Int>>() {
        override fun doInBackground(vararg params: Void?): SparseArray<Int> {
            return SparseArray(3)
        }

        override fun onPostExecute(configCounts: SparseArray<Int>?) {
            val accountService = AccountServiceImpl(applicationContext)
            val accessCode = accountService.accessCode
            accessCodeView?.also { view ->
                // Shown masked the way the login controller logs it: only the last 4 characters.
                val maskedCode = LoginControllerImpl.maskAccessCode(accessCode)
                view.text = String.format(
                    "AccessCode: %s (%s-%s)", maskedCode,
                    applicationStateUtil.selectedPod, applicationStateUtil.selectedEnv
                )
            }
            latestReportView?.text = auditInfoUploadRepository.latestUploadedFilename
            // Clearing the shared field lets later startAccessCodeTask calls run again.
            accessCodeTask = null
        }
    }

    /**
     * Runs on the IO dispatcher. Its only link to the lifecycle is the cancel call in onDestroy.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private fun generateAndSendAuditReport() {
        progressBar?.visibility = View.VISIBLE

        scope.launch {
            val file = auditItemRepository.createAuditReportFile(this@DebugActivity)
            // Null endpoint names and missing account details fall back to empty strings rather
            // than aborting the upload.
            val endpoint = CalroNiaApp.getInstance().currentEndpoint.name ?: ""
            val eventId: String = accountInfoDao.accountDetails?.eventId ?: ""
            val accountId: String =
                LoginControllerImpl(applicationContext).getAccountId()
            val uploaded =
                auditInfoUploadRepository.uploadReport(endpoint, eventId, accountId, file)
            // The report file is deleted whether or not the upload succeeded. file.name is still
            // readable afterwards for the dialog message.
            file.delete()
            // Dialogs and view changes must happen on the main thread, so the coroutine switches
            // there after the IO work.
            withContext(Dispatchers.Main) {
                progressBar?.visibility = View.GONE
                if (uploaded) {
                    AlertDialog.Builder(this@DebugActivity)
                        .setTitle("Upload Complete")
                        .setMessage("Audit Log has been uploaded with name: ${file.name}")
                        .setPositiveButton("Ok", null)
                        .create()
                        .show()
                    // Re-runs the access-code task so that latestReportView picks up the newly
                    // uploaded filename.
                    startAccessCodeTask()
                } else {
                    AlertDialog.Builder(this@DebugActivity)
                        .setTitle("Upload Error")
                        .setMessage("Error uploading audit log. Please try again.")
                        .setPositiveButton("Ok", null)
                        .create()
                        .show()
                }
            }
        }
    }

    @Suppress("unused")
    fun sendAuditReport(view: View?) {
        // The upload only starts after the user confirms it in this dialog.
        AlertDialog.Builder(this)
            .setTitle("Send Report?")
            .setMessage("If you send an audit report, it will be sent to app support.")
            .setPositiveButton("Send report") { _, _ ->
                generateAndSendAuditReport()
            }
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }

    @Suppress("unused")
    fun testCrashReporting(view: View) {
        Crashes.generateTestCrash()
    }

    companion object {
        /**
         * Kept in the companion object, so it is shared by all instances. Because the task is an
         * inner class, it also holds a reference to the activity that created it.
         */
        private var accessCodeTask: AccessCodeTask? = null
    }

    internal inner class SyncTask internal constructor(private val syncButton: View) :
        CoroutineTask<Void?, Void?, Void?>() {
        override fun doInBackground(vararg params: Void?): Void? {
            val eventBus = EventBus.getDefault()
            // Registers itself so that greenrobot EventBus delivers EndSyncEvent to
            // onEventMainThread on the main thread.
            eventBus.register(this)
            try {
                // The third constructor argument keeps its default value
                val adapter = SyncAdapter(
                    this@DebugActivity, false,
                    auditItemRepository = auditItemRepository, preferences = preferences,
                )

                // Runs the whole sync synchronously on this background thread, with an empty
                // extras Bundle and null for the other arguments.
                adapter.onPerformSync(null, Bundle(), null, null, null)
            } finally {
                // Runs in finally so the subscriber is removed even if the sync throws. Posting it
                // to the UI thread queues it behind any EndSyncEvent delivery already posted
                // there, so the result toast still appears.
                runOnUiThread { eventBus.unregister(this@SyncTask) }
            }
            return null
        }

        fun onEventMainThread(event: EndSyncEvent) {
            // The when covers all three Result values, so no else branch is needed.
            val syncResultMessage = when (event.result) {
                EndSyncEvent.Result.CANCELED -> "Sync Canceled"
                EndSyncEvent.Result.FAILURE -> "Sync Failed"
                EndSyncEvent.Result.SUCCESS -> "Sync Successfull"
            }
            Toast.makeText(this@DebugActivity, syncResultMessage, Toast.LENGTH_LONG).show()
        }

        /**
         * Cancellation and normal completion both re-enable the sync button and clear syncTask.
         */
        override fun onCancelled(aVoid: Void?) {
            syncButton.isEnabled = true
            syncTask = null
        }

        override fun onPostExecute(aVoid: Void?) {
            syncButton.isEnabled = true
            syncTask = null
        }
    }
}
