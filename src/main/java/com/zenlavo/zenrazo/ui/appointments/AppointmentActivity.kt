/*
 * Hosts one appointment's details screen and answers the callbacks its fragments make. onCreate
 * reads the appointment id, builds the details view model, and adds the details fragment. The
 * activity then reacts to guest taps: camera check-in through ScanFragment, check-in by reference
 * id through the lead scanner, qualification, and appointment actions queued on SyncController.
 * Leads are saved through leadsController, and successful saves can reload the details. The flags
 * shouldPopFragment and leadQualifierLaunched decide what the next back press does. needsSync
 * holds off a sync request until onDestroy. Many interface members have empty bodies or return
 * fixed values.
 */
package com.zenlavo.zenrazo.ui.appointments

import javax.inject.Inject
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.appointments.AppointmentDataSource
import app.appointments.AppointmentListPresenterView
import app.appointments.AppointmentDetailsViewModel
import app.appointments.AttendeeActionsView
import app.appointments.AttendeeDetailsFragment
import app.appointments.CheckInPendingFragment
import callbacks.BadgeCallback
import base.CompanyTarget
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.lead.EntryType
import com.zenlavo.zenrazo.backend.services.sync.SyncController
import com.zenlavo.zenrazo.backend.services.sync.SyncService
import com.zenlavo.zenrazo.ui.leads.LeadActivity
import com.zenlavo.zenrazo.ui.leads.LeadFieldsFragment
import com.zenlavo.zenrazo.ui.leads.LeadLCQWrapperActivity
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl
import com.zenlavo.zenrazo.util.events.ShowSnackBarEvent
import app.zenrazo.core.Action
import app.zenrazo.core.BackPressHandler
import app.zenrazo.core.LegacyValueListener
import app.zenrazo.core.ScanResult
import app.zenrazo.core.TranscriptionSnackbar
import crash.reporter.CrashReporter
import app.data.Encryptor
import app.data.dao.AppointmentDetailGuest
import app.data.dao.LeadAppointment
import app.zenrazo.databinding.ToolbarFragmentBinding
import de.greenrobot.event.EventBus
import app.veltazo.ui.LeadResultAppointmentFragment
import app.lead.ui.LeadFieldHandler
import app.lead.ui.LeadResultFragment
import app.model2.AuditItem
import app.model2.EventType
import app.model2.Lead
import app.model2.LeadMappingKt
import okhttp3.ResponseBody
import app.data.repository.AppointmentGuestRepository
import app.data.repository.AppointmentRepository
import app.appointment.AppointmentActionRequest
import app.calronia.LeadScanner
import app.calronia.LeadScannerBase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import lead.scan.LeadScanService
import lead.scan.ScanFragment
import dagger.android.AndroidInjection
import app.storage2.GathererPrefs
import app.storage2.ResultCallback
import java.util.Date
import androidx.fragment.app.Fragment
import survey.lead.LcqController
import survey.lead.LcqControllerImpl
import app.fendevio.CalroNiaManager
import org.joda.time.DateTimeZone
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves several interfaces at once, so fragments and the scanner call back into this one object.
 */
class AppointmentActivity : CompanyTarget(), AppointmentDataSource, AttendeeActionsView, AppointmentListPresenterView, LeadScanService, LeadFieldHandler {
    private lateinit var binding: ToolbarFragmentBinding
    /**
     * Passed into AppointmentDetailsViewModel by DetailsViewModelFactory.
     */
    private val busInstance: Encryptor = Encryptor.getInstance()
    @Inject
    lateinit var leadsController: LeadControllerImpl
    @Inject
    lateinit var appointmentRepository: AppointmentRepository
    /**
     * Built from preferences in onCreate and null before that, so every read uses a safe call. It
     * is consulted for universal lead retrieval, required lead fields and the session token.
     */
    var eventSession: GathererPrefs? = null
    /**
     * Handed to the first details fragment unchanged.
     */
    var intentExtras: Bundle? = null
    /**
     * When true, the next onBackPressed pops every back-stack entry instead of doing the default
     * back. checkInWithScan and a back press after qualification set it; openLeadQualification and
     * openLeadEditor clear it.
     */
    private var shouldPopFragment = false
    /**
     * Set by openLeadQualification. The first back press after that clears it and arms
     * shouldPopFragment.
     */
    private var leadQualifierLaunched = false
    /**
     * Carries a camera grant from onRequestPermissionsResult to the next onResume, which consumes
     * it.
     */
    private var cameraPermissionGranted = false
    /**
     * Set by onAttendeeSelected and read in onResume after a camera grant. It is not cleared
     * afterwards.
     */
    private var pendingScanArgs: Bundle? = null   // store args
    /**
     * Set by onAppointmentAction and consumed in onDestroy.
     */
    private var needsSync = false
    /**
     * Starts false and is only reported through isQualificationEnabled.
     */
    private var leadQualificationEnabled = false
    /**
     * False after onCreate and true from the start of onDestroy.
     */
    var busRegistration = false
    @Inject
    lateinit var guestRepository: AppointmentGuestRepository
    /**
     * Anchored on the root view. It listens to the bus between onResume and onPause and is
     * dismissed by clearCache.
     */
    private var offlineSnackbar: TranscriptionSnackbar? = null
    private lateinit var detailsViewModel: AppointmentDetailsViewModel
    /**
     * Injection must happen before the view model factory runs, because the factory reads the
     * injected repositories and leadsController's time zone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutInflater = layoutInflater
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.appointment_activity, null, false)
        binding.setLifecycleOwner(this@AppointmentActivity)

        AndroidInjection.inject(this)

        setContentView(binding.root)

        // Must be set before the factory runs, since the factory reads sessionToken, which comes
        // from eventSession.
        eventSession = GathererPrefs(preferences)

        intentExtras = intent.extras
        offlineSnackbar = TranscriptionSnackbar.Builder()
            .setAnchor(findViewById(R.id.root))
            .setMessage(getString(R.string.offline_appointment_detail_snackbar))
            .build()
        // The appointment id below is taken from saved state first, then from the intent. If
        // neither has it, creation throws.
        busRegistration = false

        // Validate and extract appointment ID
        val appointmentId = savedInstanceState?.getString("APPOINTMENT_DETAILS_PARAM_ID", null)
            ?: intentExtras?.getString("APPOINTMENT_DETAILS_PARAM_ID", null)
            ?: throw UnsupportedOperationException("appointmentId must not be null")

        // Initialize ViewModel
        detailsViewModel = ViewModelProvider(
            this,
            DetailsViewModelFactory(appointmentId, this)
        ).get(AppointmentDetailsViewModel::class.java)

        // Bind the view model to the layout
        binding.viewModel = detailsViewModel

        // Install initial fragment
        if (savedInstanceState == null) {
            // Added only on a fresh start, without a back-stack entry. On recreation the fragment
            // manager restores it, and a full pop in onBackPressed returns to it.
            val detailsFragment = AppointmentDetailsFragment2.newInstance(intentExtras)
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, detailsFragment)
                .commit()
        }
    }

    /**
     * Pairs with registerStickyBus in onResume, so the snackbar hears bus events only while the
     * screen is in front.
     */
    override fun onPause() {
        offlineSnackbar?.unregisterFromBus()
        super.onPause()
    }

    /**
     * Reports the back key's key-down as handled. Every other key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        busRegistration = true

        // One request covers every appointment action enqueued during this activity's life. The
        // flag is reset so a repeated call requests nothing.
        if (needsSync) {
            SyncService.requestSyncForScope(applicationContext, 2)
            needsSync = false
        }

        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Request code 1 matches the camera request in onAttendeeSelected. Only a flag is set
        // here; onResume adds the ScanFragment and clears the flag, so one grant yields one
        // fragment. A denial leaves the flag false and shows nothing.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cameraPermissionGranted = true
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from LeadActivity, the qualification screen or a scan
        // shows current data.
        detailsViewModel.loadAppointmentDetails()

        // If camera permission was granted, complete the ScanFragment creation here
        if (cameraPermissionGranted) {
            // Cleared first, so one grant produces at most one ScanFragment.
            cameraPermissionGranted = false

            val fragment = ScanFragment().apply {
                // Arguments come from onAttendeeSelected, which builds them before the
                // permission request so they are still present at this resume. An empty Bundle is
                // the fallback.
                arguments = pendingScanArgs ?: Bundle()
            }

            // The fragment is added over the current one only when the container already holds a
            // fragment. Otherwise the grant is dropped, because the flag is already cleared. It is
            // added without a back-stack entry, unlike the replaceFragment path in
            // onAttendeeSelected.
            if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, fragment)
                    .commit()
            }
        }

        // Sticky registration delivers a ShowSnackBarEvent that was posted while the screen was
        // paused.
        offlineSnackbar?.registerStickyBus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 12 is the request code openLeadQualification uses. A finished qualification starts a
        // lead sync, while a cancel does nothing.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            leadsController.startSync(applicationContext)
        }
    }

    /**
     * Worked order: openLeadQualification sets leadQualifierLaunched. The first back clears it,
     * sets shouldPopFragment and does the default back. The second back pops all entries and lands
     * on the details fragment added in onCreate.
     */
    override fun onBackPressed() {
        clearCache()
        reset()

        if (shouldPopFragment) {
            shouldPopFragment = false

            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            if (leadQualifierLaunched) {
                leadQualifierLaunched = false
                shouldPopFragment = true
            }

            super.onBackPressed()
        }
    }

    /**
     * Opens another instance of this activity for the tapped appointment, shown with a close
     * button and marked as not coming from the leads journey.
     */
    override fun trackEvent(appointmentId: String?, title: String?, subtitle: String?) {
        CrashReporter.leaveBreadcrumb("AppointmentActivity Clicked appointment, appointment id: " + appointmentId + "}")
        val bundle = Bundle()
        bundle.putString("APPOINTMENT_DETAILS_PARAM_ID", appointmentId)
        bundle.putBoolean("APPOINTMENT_ACTION_BAR_USE_CLOSE", true)
        bundle.putBoolean("APPOINTMENT_DETAILS_FROM_LEADS_JOURNEY", false)
        val intent = Intent(this, AppointmentActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 1001)
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
    }

    /**
     * The scan arguments are stored before the permission check, so onResume can still use them if
     * the permission dialog interrupts.
     */
    override fun onAttendeeSelected(referenceIdHash: String, appointmentId: String) {
        pendingScanArgs = Bundle().apply {
            putString("ScanFragment.AppointmentIdForCheckIn", appointmentId)
        }
        pendingScanArgs?.putString("ScanFragment.ReferenceIdHashForCheckIn", referenceIdHash)

        // Request code 1 matches the check in onRequestPermissionsResult, and the flow continues
        // in onResume.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf("android.permission.CAMERA"), 1)
        } else if (Camera.getNumberOfCameras() > 0) {
            // Reached only with the permission already held and at least one camera. With zero
            // cameras nothing is shown.
            replaceFragment(
                ScanFragment.newInstance(pendingScanArgs), true,
                R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right
            )
        }
    }

    /**
     * Opens PrivateNotesFragment for the appointment, pushed onto the back stack.
     */
    override fun showAppointmentOptions(appointmentId: String) {
        val bundle = Bundle()
        bundle.putString("APPOINTMENT_ID_PARAM_ID", appointmentId)
        replaceFragment(
            PrivateNotesFragment.newInstance(bundle), true,
            R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right
        )
    }

    override fun onAppointmentAction(
        action: String,
        appointmentId: String,
        contactSub: String,
        callback: Callback<ResponseBody>
    ) {
        // The answer is handed to the screen on the main thread, which it updates.
        val mainThread = Handler(mainLooper)
        // The request goes through SyncController's queue, and the wrapper moves both outcomes
        // onto the main looper before the caller's callback sees them.
        SyncController.getInstance(applicationContext).enqueueFileRequest(AppointmentActionRequest(action, appointmentId, contactSub),
            object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    mainThread.post { callback.onResponse(call, response) }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    mainThread.post { callback.onFailure(call, t) }
                }
            })
        // Set as soon as the request is queued, whatever the response turns out to be.
        needsSync = true
    }

    /**
     * Dispatch example: with universal retrieval on, even "pending" goes to checkInGuest. With it
     * off, "pending" or "pending_proposed" opens CheckInPendingFragment, and a state such as
     * "cancelled" throws.
     */
    override fun onFragmentCheckIn(guest: AppointmentDetailGuest, state: String, appointmentId: String) {
        CrashReporter.leaveBreadcrumb("AppointmentActivity Clicked check in button, guest local id: " + guest.localId + ", appointment id: " + appointmentId)

        val isUniversalLeadRetrievalEnabled = eventSession?.isUniversalLeadRetrievalEnabled == true
        if (isUniversalLeadRetrievalEnabled || state == "confirmed") {
            checkInGuest(guest, state, appointmentId, isUniversalLeadRetrievalEnabled)
        } else if (state == "pending" || state == "pending_proposed") {
            val checkInPendingFragment = CheckInPendingFragment.newInstance(guest.referenceIdHash, guest.firstName, guest.lastName, appointmentId)

            replaceFragment(
                checkInPendingFragment, true,
                R.anim.enter_bottom, R.anim.exit_top, R.anim.enter_top, R.anim.exit_bottom
            )
        } else {
            throw UnsupportedOperationException(
                "Invalid state=" + state + " being used to checkin referenceId="
                        + guest.referenceId + " into appointment=" + appointmentId
            )
        }
    }

    /**
     * Checks in a guest who already has a local lead (by its local id): the lead is linked to the
     * appointment and saved, then the details reload.
     */
    override fun onPendingAction(leadId: String, appointmentId: String) {
        // An unknown local id leaves the appointment unchanged and skips the reload.
        val lead = leadsController.findLead(leadId) ?: return
        lead.appointmentId = appointmentId
        // The reload runs only after a successful save, from SaveCallback.onSuccess.
        saveLead(lead, Runnable { refreshDetails(this@AppointmentActivity) })
    }

    /**
     * Its only caller is onFragmentCheckIn, which already ensures universal retrieval or
     * "confirmed". So the final throw is reached when referenceId is null and the first branch
     * does not apply.
     */
    private fun checkInGuest(
        guest: AppointmentDetailGuest, state: String, appointmentId: String,
        isUniversalLeadRetrievalEnabled: Boolean
    ) {
        val leadId = guest.localId

        // Reuses the guest's existing local lead when its reference hash matches the guest's own
        // hash; no lookup by reference id is needed.
        if (!isUniversalLeadRetrievalEnabled && leadId != null && "confirmed" == state && TextUtils.equals(guest.leadReferenceIdHash, guest.referenceIdHash)) {
            onPendingAction(leadId, appointmentId)
        } else if (guest.referenceId != null && (isUniversalLeadRetrievalEnabled || "confirmed" == state)) {
            // listPresenter is a new LeadScannerBase on each access. The lambda runs once the
            // lookup of guest.referenceId finishes.
            listPresenter.scanString({ result ->
                // No badge came back: build the lead from the guest's own data
                if (result.badge == null) {
                    result.badge = LeadMappingKt.fromManualEntry(guest)
                    result.type = if (isUniversalLeadRetrievalEnabled) 7 else 2
                }
                // A lead without consent shows the result screen as type 3. If a result screen is
                // already on top, no second one is stacked, and the type decides the outcome
                // below.
                if (!result.badge.isConsentGiven && !isLeadResultShowing()) {
                    result.type = 3

                    val leadResultFragment =
                        LeadResultFragment.newInstance(result, false)
                    replaceFragment(
                        leadResultFragment,
                        true, R.anim.enter_bottom, R.anim.exit_top,
                        R.anim.enter_top, R.anim.exit_bottom
                    )
                } else {
                    when (result.type) {
                        // Example: a manual entry built above (type 2, consent given) is linked to
                        // the appointment, marked type 3, and then either opened for editing or
                        // saved.
                        0, 2 -> {
                            result.badge.appointmentId = appointmentId
                            result.type = 3

                            // Check for missing required fields and open editor if needed
                            val leadToSave = result.badge
                            // A null required-field list counts as nothing missing.
                            val requiredFields = eventSession?.exhibitorRequiredLeadFields
                            val hasMissingRequired = requiredFields?.let {
                                LeadMappingKt.isMissingRequiredField(leadToSave, it)
                            } ?: false

                            // With a field missing, nothing is saved here. The lead goes to the
                            // editor with its appointment id already set.
                            if (hasMissingRequired) {
                                openLeadEditor(leadToSave)
                            } else {
                                val details: Runnable = Runnable {
                                    refreshDetails(this@AppointmentActivity)
                                }

                                saveLead(result.badge, details)
                            }
                        }
                        else -> {
                            // Example: universal retrieval on and no badge gives type 7, which
                            // lands here and keeps 7. The result screen is shown without saving.
                            result.type =
                                if (isUniversalLeadRetrievalEnabled) 7 else 5

                            val leadResultFragment =
                                LeadResultFragment.newInstance(result, false)
                            replaceFragment(
                                leadResultFragment,
                                true,
                                R.anim.enter_right, R.anim.exit_left,
                                R.anim.enter_top, R.anim.exit_bottom
                            )
                        }
                    }
                }
            }, guest.referenceId)
        } else {
            throw UnsupportedOperationException("checkedInAttendee was called with unsupported parameters")
        }
    }

    /**
     * The badge's reference hash is compared with the attendee being checked in. Only a matching
     * or absent badge of type 0 with consent reaches the save path.
     */
    override fun checkInWithScan(result: ScanResult, referenceIdHash: String, appointmentId: String) {
        val resultLead = result.badge
        CrashReporter.leaveBreadcrumb("AppointmentActivity onLeadResultForCheckIn")
        val showResult = Runnable { openScanResultFragment(this@AppointmentActivity, result) }
        // Set before any branch, so the back press triggered by setInteractive (or the user) pops
        // the whole stack back to the details.
        shouldPopFragment = true
        if (resultLead != null && !TextUtils.equals(referenceIdHash, resultLead.referenceIdHash)) {
            // Scanned badge belongs to another attendee
            result.type = 4
            showResult.run()
        } else if (result.type != 0) {
            // Any type other than 0 is shown as type 5.
            result.type = 5
            showResult.run()
        } else if (result.badge.isConsentGiven) {
            // Links the lead to this appointment before the required-field check or the save.
            resultLead.appointmentId = appointmentId
            val requiredFields = eventSession?.exhibitorRequiredLeadFields
            val hasMissingRequired = requiredFields?.let {
                LeadMappingKt.isMissingRequiredField(resultLead, it)
            } ?: false

            // setInteractive goes back right away. The loading state covers the 2500 ms until
            // openLeadAfterDelay opens the editor and clears loading.
            if (hasMissingRequired) {
                setInteractive(false)
                detailsViewModel.setIsLoading(true)
                Handler(mainLooper).postDelayed({ openLeadAfterDelay(this@AppointmentActivity, resultLead) }, 2500L)
            } else {
                // No follow-up runnable; the details reload on the next onResume.
                saveLead(resultLead, null)
                setInteractive(false)
            }
        } else {
            showResult.run()
        }
    }

    /**
     * Other states ignore the tap. The lead is looked up by the guest's local id.
     */
    override fun onQualifyLeadClicked(guest: AppointmentDetailGuest, state: String) {
        CrashReporter.leaveBreadcrumb("AppointmentActivity Clicked qualify lead button, guest local id: " + guest.localId)
        if (state == "checkedIn" || state == "qualified") {
            openLeadQualification(
                leadsController.findLead(guest.localId),
                R.anim.enter_bottom, R.anim.exit_top, R.anim.enter_top, R.anim.exit_bottom
            )
        }
    }

    /**
     * Example: with universal retrieval on, "pending" or "cancelled" opens the attendee details.
     * With it off, any state other than "checkedIn", "qualified" or "confirmed" throws.
     */
    override fun onAttendeeNameClicked(guest: AppointmentDetailGuest, state: String) {
        CrashReporter.leaveBreadcrumb("AppointmentActivity Clicked attendee name, guest local id: " + guest.localId)
        when (state) {
            "checkedIn", "qualified" -> {
                val bundle = Bundle()
                bundle.putString("LEAD_DETAILS_PARAM_ID", guest.localId)
                val intent = Intent(this, LeadActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }
            "confirmed" -> {
                val attendeeDetailsFragment = AttendeeDetailsFragment.newInstance(guest.firstName, guest.lastName, guest.company, guest.title, guest.referenceId)
                replaceFragment(
                    attendeeDetailsFragment, true,
                    R.anim.enter_bottom, R.anim.exit_top, R.anim.enter_top, R.anim.exit_bottom
                )
            }
            else -> {
                // && binds tighter than ||, so this throws when universal retrieval is off or the
                // state is neither "pending" nor "cancelled".
                if (eventSession?.isUniversalLeadRetrievalEnabled != true || state != "pending" && state != "cancelled") {
                    throw UnsupportedOperationException("onAttendeeNameClicked does not support the state=$state")
                }
                val attendeeDetailsFragment = AttendeeDetailsFragment.newInstance(guest.firstName, guest.lastName, guest.company, guest.title, guest.referenceId)
                replaceFragment(
                    attendeeDetailsFragment, true,
                    R.anim.enter_bottom, R.anim.exit_top, R.anim.enter_top, R.anim.exit_bottom
                )
            }
        }
    }

    private fun openLeadQualification(lead: Lead?, enterAnim: Int, exitAnim: Int,
                                      popEnterAnim: Int, popExitAnim: Int) {
        // Both flags change even when the lead is null and nothing is launched.
        leadQualifierLaunched = true
        shouldPopFragment = false

        if (lead != null) {
            val intent = Intent(this, LeadLCQWrapperActivity::class.java)
            intent.putExtra("LeadFieldsFragment.PARAM_LEAD", lead)
            // Request code 12 is matched in onActivityResult to start a sync.
            startActivityForResult(intent, 12)
            overridePendingTransition(R.anim.enter_bottom, R.anim.stay_a_while)
        }
    }

    /**
     * Returning from the scan request goes through the normal back handling, flags included.
     */
    override fun onScanRequested() {
        onBackPressed()
    }

    override fun deliverResult(result: ScanResult, isDuplicateScan: Boolean) {
        setInteractive(false)
        // The audit insert runs on a plain new thread, so the repository write happens off the
        // main thread.
        Thread(Runnable { logLeadCreated(result) }).start()
    }

    override fun findLead(referenceId: String?): Lead? {
        return leadsController.findLead(referenceId)
    }

    /**
     * Maps every EntryType to a label. The audit detail is one quoted string joining the scanned
     * value, the local lead id and the source label.
     */
    private fun logLeadCreated(result: ScanResult) {
        val source: String =
            when (result.badge.source) {
                EntryType.SCANNED -> "scanned"
                EntryType.MANUAL -> "manual"
                EntryType.ULC_SCANNED -> "ULC scanned"
                EntryType.BUSINESS_CARD_SCANNED -> "BC scanned"
            }

        // The event type depends on whether the badge is unmatched. The event id comes from
        // SyncController, and the time is the moment of logging.
        auditItemRepository.insertAuditItems(
            AuditItem(
                null,
                if (result.badge.isUnmatched) EventType.UNMATCHED_LEAD_CREATED else EventType.MATCHED_LEAD_CREATED,
                "\"scannedValue->" + result.referenceId + ",leadLocalId->" + result.badge.localId + ",source->" + source + "\"",
                SyncController.getInstance(applicationContext).eventId, Date()
            )
        )
    }

    override fun createUnmatchedLead(
        rawTextData: String,
        sourceType: EntryType,
        callback: ResultCallback<Lead>
    ) {
        leadsController.createLeadOfType(rawTextData, sourceType, callback)
    }

    fun navigateBack() {
        onBackPressed()
    }

    /**
     * Looks up the contact stub of the user's guest entry (by reference id hash) off the main
     * thread; no stub is reported as an error.
     */
    override fun loadAppointments(referenceIdHash: String, dbCallback: ResultCallback<String>) {
        // lifecycleScope runs the block on the main thread, and the query runs on the IO
        // dispatcher. If the activity is destroyed first, the scope is cancelled and the callback
        // is never called.
        lifecycleScope.launch {
            val contactStub = withContext(Dispatchers.IO) {
                guestRepository.getAppointmentIdByReference(referenceIdHash)
            }
            // The repository result is passed through as the contact stub; null becomes an error
            // with no exception.
            if (contactStub == null) {
                dbCallback.onError("No contact stub for the user", null)
            } else {
                dbCallback.onSuccess(contactStub)
            }
        }
    }

    override fun getListPresenter(): LeadScanner {
        return LeadScannerBase(this)
    }

    /**
     * The guest with this reference id hash in an appointment (type "attendee" or "staff").
     */
    override fun createStaffRequest(referenceIdHash: String, appointmentId: String, type: String): AppointmentDetailGuest? {
        // Queries the repository directly on the caller's thread.
        return guestRepository.findGuest(referenceIdHash, appointmentId, type)
    }

    override fun createAttendeeRequest(appointmentId: String, referenceIdHash: String): LeadAppointment? {
        return leadsController.searchLeads(appointmentId, referenceIdHash)
    }

    override fun getTimeZone(): DateTimeZone {
        return leadsController.eventTimeZone
    }

    /**
     * Guards against stacking a second LeadResultFragment on top of one already showing.
     */
    fun isLeadResultShowing(): Boolean {
        return currentFragment is LeadResultFragment
    }

    /**
     * The stored listener is the one setInteractive consults before going back.
     */
    override fun setDataListener(listener: Action?) {
        scanListener = listener
    }

    /**
     * The flag passed in is not read. The method goes back through onBackPressed unless a listener
     * is set and its proceed() returns false.
     */
    override fun setInteractive(interactive: Boolean) {
        CrashReporter.leaveBreadcrumb("AppointmentActivity Clicked close button")
        val listener = scanListener
        if (listener != null && !listener.proceed()) {
            return
        }
        onBackPressed()
    }

    override fun clearCache() {
        if (offlineSnackbar?.isShowing() == true) {
            // The sticky event is removed first, so re-registering in onResume does not deliver it
            // again and reshow the snackbar.
            EventBus.getDefault().removeStickyEvent(ShowSnackBarEvent::class.java)
            offlineSnackbar?.dismissWithSticky()
        }
    }

    override fun getLeadAppointment(lead: Lead): LeadAppointment? {
        return null
    }

    /**
     * Pushes the result screen with no pop animations.
     */
    override fun updateLead(lead: Lead, isUnmatched: Boolean) {
        replaceFragment(
            LeadResultAppointmentFragment.newInstance(lead, isUnmatched, null),
            true,
            R.anim.enter_right, R.anim.exit_left,
            0, 0
        )
    }

    /**
     * Null when the preferences or the account details are absent. The view model factory reads it
     * during onCreate.
     */
    override fun getSessionToken(): String? = eventSession?.accountDetails?.confirmationCode

    val isQualificationEnabled: Boolean
        get() = leadQualificationEnabled

    /**
     * Saves without a follow-up, so no reload is triggered here.
     */
    override fun onOptionSelected(lead: Lead) {
        saveLead(lead, null)
    }

    /**
     * Empty body. Many overrides below are empty or return fixed values, so those callbacks have
     * no effect on this screen.
     */
    fun setSaving(saving: Boolean) {
    }

    override fun onConfigured(handler: BackPressHandler?) {
    }

    fun isReadOnly(): Boolean {
        return false
    }

    override fun showField(lead: Lead) {
    }

    fun onLeadLoaded(lead: Lead?) {
    }

    override fun isSearching(): Boolean {
        return false
    }

    override fun showLeadWithSharedElement(
        lead: Lead,
        sharedView: View,
        transitionName: String
    ) {
    }

    override fun setProgressVisible(loading: Boolean) {
    }

    override fun onLeadCreated(result: Lead) {
    }

    override fun removeField(lead: Lead) {
    }

    /**
     * Always reports online.
     */
    fun isOnline(): Boolean {
        return true
    }

    fun onLeadRestored(lead: Lead?) {
    }

    override fun onLeadDeleted(lead: Lead) {
    }

    fun isEditMode(): Boolean {
        return false
    }

    fun setInlineEditing(inlineEditing: Boolean) {
    }

    fun onReadUpdated(isRead: Boolean) {
    }

    fun isScanEnabled(): Boolean {
        return false
    }

    override fun setEnabled(enabled: Boolean) {
    }

    fun onLeadSelected(lead: Lead) {
    }

    fun dismissKeyboard() {
    }

    override fun parseBadgeAsync(rawBadgeData: String, callback: BadgeCallback) {
    }

    override fun registerListener(callbacks: LegacyValueListener, id: String) {
    }

    fun isAppointmentFlow(): Boolean {
        return true
    }

    override fun onLeadSaved(lead: Lead) {
    }

    /**
     * presenter is the controller returned for lead qualification questions.
     */
    override fun getLCQController(): LcqController {
        return presenter
    }

    override fun getSurveyChecker(): CalroNiaManager {
        // The cast throws ClassCastException if presenter is any other LcqController
        // implementation.
        return (presenter as LcqControllerImpl).fendeVio
    }

    override fun dismissCheckInError() {
    }

    override fun addManualLead() {
    }

    override fun sendLiterature(lead: Lead) {
    }

    override fun setNfcSnackbarDismissed(dismissed: Boolean) {
    }

    override fun setScannerSnackbarDismissed(dismissed: Boolean) {
    }

    override fun shouldShowNfcSnackbar(): Boolean {
        return false
    }

    override fun shouldShowHardwareScannerSnackbar(): Boolean {
        return false
    }

    override fun processScanResult(result: ScanResult, accepted: Boolean) {
    }

    override fun isNfcAvailable(): Boolean {
        return false
    }

    override fun trackScreen(fragment: Fragment, screenName: String) {
    }

    override fun setCameraReady(ready: Boolean) {
    }

    override fun onLeadAdded(lead: Lead) {
    }

    override fun refreshLeadFields() {
    }

    override fun showLead(lead: Lead) {
    }

    override fun addLead(lead: Lead) {
    }

    override fun hasLeads(): Boolean {
        return false
    }

    override fun hasSelection(): Boolean {
        return false
    }

    override fun showLoading() {
    }

    override fun addField(lead: Lead) {
    }

    override fun clearFields() {
    }

    override fun hideField(lead: Lead) {
    }

    override fun isEditable(): Boolean {
        return false
    }

    /**
     * The runnable runs only from SaveCallback.onSuccess, on whatever thread the controller uses
     * for callbacks.
     */
    fun saveLead(leadParam: Lead?, runnable: Runnable?) {
        leadsController.saveLeadInBackground(SaveCallback(leadParam, runnable, this), leadParam)
    }

    /**
     * Holds the lead that was passed in, not the saved result, for logging. It keeps a reference
     * to the activity until the save completes.
     */
    private class SaveCallback(private val lead: Lead?, private val runnable: Runnable?, private val activity: AppointmentActivity) : ResultCallback<Lead> {
        /**
         * The toast is posted to the UI thread first. Then a RuntimeException is thrown on the
         * callback's thread, wrapping the cause when there is one.
         */
        override fun onError(error: String, t: Exception?) {
            activity.runOnUiThread {
                Toast.makeText(
                    activity,
                    R.string.error_generic,
                    Toast.LENGTH_LONG
                ).show()
            }
            Log.wtf("CalroNia", "Unable to save for some reason:  \"" + error + "\".  Exiting!", t)
            if (t != null) {
                throw RuntimeException(error, t)
            } else {
                throw RuntimeException(error)
            }
        }

        override fun onSuccess(result: Lead?) {
            // Breadcrumbs record the ids of the lead handed to saveLead, each only when non-empty.
            if (!TextUtils.isEmpty(lead?.remoteId)) {
                CrashReporter.leaveBreadcrumb("AppointmentActivity save: Lead id = " + lead?.remoteId)
            }

            if (!TextUtils.isEmpty(lead?.localId)) {
                CrashReporter.leaveBreadcrumb("AppointmentActivity save: Lead loc id = " + lead?.localId)
            }

            // Runs last, after the breadcrumbs.
            runnable?.run()
        }
    }

    fun openLeadEditor(lead: Lead?) {
        // Cleared so that backing out of the editor does not pop the whole stack.
        shouldPopFragment = false

        replaceFragment(
            LeadFieldsFragment.create(lead, false, null, true),
            true,
            R.anim.enter_right, R.anim.exit_left,
            R.anim.enter_left, R.anim.exit_right
        )
    }



    // Helper class for ViewModel creation
    class DetailsViewModelFactory(
        private val appointmentId: String,
        private val activity: AppointmentActivity
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds AppointmentDetailsViewModel. Any other class
         * requested would fail the unchecked cast at its use.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Reads timeZone, sessionToken and the injected repositories from the activity, which
            // is why onCreate injects and sets eventSession first.
            return AppointmentDetailsViewModel(EventBus.getDefault(),
                CalroNiaApp.getInstance(),
                appointmentId,
                activity.timeZone,
                activity.sessionToken,
                activity.busInstance,
                activity.appointmentRepository,
                activity.guestRepository
            ) as T
        }
    }

    /**
     * Helpers take the activity explicitly, so the posted runnables reach its private members.
     */
    companion object {
        private fun refreshDetails(activity: AppointmentActivity) {
            activity.detailsViewModel.loadAppointmentDetails()
        }

        private fun openScanResultFragment(activity: AppointmentActivity, result: ScanResult) {
            // The scan result is shown only when no LeadResultFragment is already showing.
            if (!activity.isLeadResultShowing()) {
                val newFragment =
                    LeadResultFragment.newInstance(result, false)

                activity.replaceFragment(
                    newFragment,
                    true,
                    R.anim.enter_right, R.anim.exit_left,
                    0, 0
                )
            }
        }

        /**
         * Runs 2500 ms after checkInWithScan. It opens the editor and then hides the loading state
         * set there.
         */
        private fun openLeadAfterDelay(activity: AppointmentActivity, lead: Lead?) {
            activity.openLeadEditor(lead)
            activity.detailsViewModel.setIsLoading(false)
        }
    }
}
