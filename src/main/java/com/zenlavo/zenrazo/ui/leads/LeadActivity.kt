/*
 * Hosts the details screen for one lead, identified by the LEAD_DETAILS_PARAM_ID extra. onCreate
 * builds a LeadDetailsViewModel through a factory and adds LeadDetailsBaseFragment to
 * fragmentContainer as the first back-stack entry, keeping its commit id in tabBackStackId. The
 * LeadEditView callbacks either swap fragments through the eight-argument replaceFragment or start
 * wrapper activities for a result. onActivityResult then saves through performSave or syncs and
 * reloads the view model. Back presses go to a handler registered with onConfigured when one is
 * set; otherwise handleBackNavigation pops back to the tabs or finishes.
 */
package com.zenlavo.zenrazo.ui.leads

import javax.inject.Inject
import analytics.AnalyticsEvent
import android.content.Intent
import android.os.Bundle
import android.transition.AutoTransition
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.ui.appointments.AppointmentActivity
import com.zenlavo.zenrazo.ui.leads.controller.LeadController
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl
import app.tabs.TabsConfigImpl
import app.zenrazo.core.BackPressHandler
import app.zenrazo.core.BaseLeadActivity
import app.zenrazo.core.BaseScanFragment
import app.zenrazo.core.ImageDownloadControllerImpl
import crash.reporter.CrashReporter
import app.model2.Lead
import app.model2.LeadMappingKt
import de.greenrobot.event.EventBus
import app.lead.ui.LeadDetailsViewModel
import app.lead.ui.LeadEditView
import app.veltazo.ui.CaptureRequiredVeltazoFieldsFragment
import app.veltazo.ui.VeltazoListFragment
import app.veltazo.ui.LeadResultVeltazoActionsFragment
import app.veltazo.ui.PreviouslySentItemsFragment
import dagger.android.AndroidInjection
import org.joda.time.DateTimeZone
import app.data.repository.AppointmentRepository
import app.data.repository.LeadRepository
import scan.LeadDetailsFragment as CardImageFragment
import app.storage2.GathererPrefs
import app.storage2.ResultCallback
import survey.lead.LcqController
import survey.lead.LcqControllerImpl
import java.util.Date
import java.util.Locale

class LeadActivity : BaseLeadActivity(), LeadEditView {

    /**
     * Assigned only on a fresh start, because onCreate returns early when restoring. Reading it
     * after recreation would throw UninitializedPropertyAccessException.
     */
    private lateinit var tabBaseFragment: BaseScanFragment<*>
    /**
     * Created in onCreate before the restore check, so it is set on every start; performSave and
     * onActivityResult rely on it.
     */
    private lateinit var leadDetailsViewModel: LeadDetailsViewModel
    @Inject
    lateinit var ptLeadsController: LeadControllerImpl
    @Inject
    lateinit var leadRepository: LeadRepository
    @Inject
    lateinit var appointmentRepository: AppointmentRepository
    @Inject
    lateinit var imageDownloadController: ImageDownloadControllerImpl

    val ptLeadsControllerBase: LeadController
        get() = ptLeadsController

    /**
     * true finishes at once. With false, the scanListener, when there is one, decides via
     * proceed(); the exit then goes through onBackPressed, so a registered back handler still gets
     * the event.
     */
    override fun setInteractive(interactive: Boolean) {
        CrashReporter.leaveBreadcrumb("LeadsActivity Close button clicked")
        if (interactive) {
            finish()
        } else {
            val action = scanListener
            if (action == null || action.proceed()) {
                onBackPressed()
            }
        }
    }

    /**
     * Request code 2. When AppointmentActivity returns RESULT_CANCELED, onActivityResult syncs and
     * reloads the lead details.
     */
    override fun showMessage(appointmentId: String?) {
        CrashReporter.leaveBreadcrumb("LeadsActivity onLeadDetailsAppointmentClick appointmentId = $appointmentId")
        val args = Bundle()
        args.putString("APPOINTMENT_DETAILS_PARAM_ID", appointmentId)
        args.putBoolean("APPOINTMENT_DETAILS_FROM_LEADS_JOURNEY", true)
        val intent = Intent(this, AppointmentActivity::class.java)
        intent.putExtras(args)
        startActivityForResult(intent, 2)
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
    }

    /**
     * The result-actions fragment is pushed only from the save's success callback, so a failed
     * save leaves the current screen in place.
     */
    override fun showField(lead: Lead) {
        CrashReporter.leaveBreadcrumb("LeadsActivity Veltazo sent, lead id = ${lead.remoteId}")
        setVeltazoInProgress(true)
        performSave(lead, Runnable {
            replaceFragment(
                LeadResultVeltazoActionsFragment.newInstance(lead, null),
                true,
                R.anim.enter_bottom,
                R.anim.exit_top, 0, 0
            )
        })
    }

    /**
     * Saves first, like showField. The list then replaces the current fragment without a new
     * back-stack entry.
     */
    override fun hideField(lead: Lead) {
        CrashReporter.leaveBreadcrumb("LeadsActivity Veltazo fields captured, lead = $lead")
        performSave(lead, Runnable {
            replaceFragment(
                VeltazoListFragment.newInstance(lead, null),
                false,
                R.anim.enter_right,
                R.anim.exit_left, R.anim.enter_left, R.anim.exit_right
            )
        })
    }

    /**
     * Flag 0 makes the pop non-inclusive: every entry above the tabs transaction is removed, and
     * the tabs fragment stays.
     */
    override fun removeField(lead: Lead) {
        supportFragmentManager.popBackStack(tabBackStackId, 0)
    }

    override fun clearFields() {
        CrashReporter.leaveBreadcrumb("LeadsActivity Veltazo flow cancelled")

        setVeltazoInProgress(false)
    }

    /**
     * A new TabsConfigImpl is built on each call; the view-model factory in onCreate calls this
     * once.
     */
    override fun getTimeZone(): DateTimeZone {
        val config = TabsConfigImpl(applicationContext)
        val tz = config.eventTimeZone
        return tz
    }

    /**
     * A null lead is ignored. Request code 12 leads to a sync on RESULT_OK and a reload of the
     * details in any case.
     */
    override fun openLead(lead: Lead?) {
        LogMeEasy(16, "LeadsActivity onEditLeadQualifiers lead = $lead", true)

        if (lead != null) {
            lcTracking.logEvent(AnalyticsEvent.Leads.INSTANCE.editLeadQualifiers())
            val intent = Intent(this, LeadLCQWrapperActivity::class.java)
            intent.putExtra("LeadFieldsFragment.PARAM_LEAD", lead)
            startActivityForResult(intent, 12)
            overridePendingTransition(R.anim.enter_bottom, R.anim.stay_a_while)
        }
    }

    /**
     * The details fragment's enter transition is set only because both sharedView and
     * transitionName are non-null here.
     */
    override fun showLeadWithSharedElement(lead: Lead, sharedView: View, transitionName: String) {

        val fragment: Fragment = CardImageFragment.newInstance(lead)
        replaceFragment(
            fragment,
            true,
            R.anim.enter_right, R.anim.exit_left,
            R.anim.enter_left, R.anim.exit_right,
            sharedView, transitionName
        )
    }

    /**
     * Pushes PreviouslySentItemsFragment for the given request date onto the back stack; nothing
     * is saved first.
     */
    override fun scheduleFollowUp(lead: Lead, veltazoRequestDate: Date) {
        CrashReporter.leaveBreadcrumb("LeadsActivity onSeePreviouslySentVeltazoClick date = $veltazoRequestDate")

        replaceFragment(
            PreviouslySentItemsFragment.newInstance(
                lead,
                veltazoRequestDate,
                null
            ),
            true,
            R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right
        )
    }

    /**
     * Request code 1. On RESULT_OK, onActivityResult reads the edited lead back from the same
     * extra key and saves it.
     */
    override fun saveLead(lead: Lead, forceTranscriptionComplete: Boolean) {
        CrashReporter.leaveBreadcrumb("LeadsActivity onEditLead lead = $lead")
        lcTracking.logEvent(AnalyticsEvent.Leads.INSTANCE.editLead())
        var intent = Intent(this, LeadEditWrapperActivity::class.java)
        intent.putExtra("LeadFieldsFragment.PARAM_LEAD", lead)
        intent.putExtra("LeadFieldsFragment.PARAM_LEAD_FORCE_TRANSCRIPTION_COMPLETE", forceTranscriptionComplete)
        startActivityForResult(intent, 1)
        overridePendingTransition(R.anim.enter_bottom, R.anim.stay_a_while)
    }

    /**
     * Delegates to onSendVeltazoClick with the same lead.
     */
    override fun deleteLead(lead: Lead) = onSendVeltazoClick(lead)

    /**
     * Same path as showField: save, then the result-actions fragment.
     */
    override fun addField(lead: Lead) = showField(lead)

    // Leads reach this screen saved, so the flows it hosts edit an existing lead.
    override fun isEditable() = true

    /**
     * An incomplete lead first goes to the required-fields capture fragment. A complete lead, or
     * null, goes straight to the list, which receives the null as is.
     */
    fun onSendVeltazoClick(lead: Lead?) {
        CrashReporter.leaveBreadcrumb("LeadsActivity onSendVeltazoClick lead = $lead")
        replaceFragment(
            if (lead != null && LeadMappingKt.isIncomplete(lead)) {
                CaptureRequiredVeltazoFieldsFragment.newInstance(lead, null)
            } else {
                VeltazoListFragment.newInstance(lead, null)
            },
            true,
            R.anim.enter_bottom,
            R.anim.exit_top, 0, 0
        )
        setVeltazoInProgress(false)
    }

    /**
     * onCreate's view-model factory casts this to LcqControllerImpl and throws RuntimeException if
     * it is any other type.
     */
    override fun getLCQController(): LcqController {
        return presenter
    }

    /**
     * Once stored, this handler takes every back press until it is replaced; passing null restores
     * the default handleBackNavigation.
     */
    override fun onConfigured(handler: BackPressHandler?) {
        this.pendingCallback = handler
    }

    override fun onBackPressed() {
        val handler = this.pendingCallback
        if (handler != null) {
            handler.handleBackPress()
        } else {
            handleBackNavigation()
        }
    }

    /**
     * Forwards to the eight-argument overload with no shared element, so no shared-element
     * transition is set up.
     */
    override fun replaceFragment(
        newFrag: Fragment,
        addToBackStack: Boolean,
        enterAnim: Int,
        exitAnim: Int,
        popEnterAnim: Int,
        popExitAnim: Int
    ): Int {

        return replaceFragment(
            newFrag,
            addToBackStack,
            enterAnim,
            exitAnim,
            popEnterAnim,
            popExitAnim, null, null
        )
    }

    /**
     * With a null lead nothing is saved, and onCompleteCallback never runs.
     */
    fun performSave(lead: Lead?, onCompleteCallback: Runnable?) {
        LogMeEasy(16, "LeadsActivity performSave", false)

        if (lead != null) {
            ptLeadsController.saveLeadInBackground(object : ResultCallback<Lead?> {

                override fun onSuccess(savedLead: Lead?) {
                    LogMeEasy(
                        16,
                        "LeadsActivity performSave: success",
                        false
                    )
                    // The tabs share the details view model, so reloading it refreshes them all. The
                    // callback runs even when savedLead is null.
                    if (savedLead != null) {
                        leadDetailsViewModel.loadLeadDetails(savedLead, true)
                    }
                    onCompleteCallback?.run()
                }

                override fun onError(message: String, cause: Exception?) {
                    // The toast is posted with runOnUiThread, so onError may be called off the
                    // main thread; onSuccess does no such switch.
                    runOnUiThread {
                        Toast.makeText(
                            this@LeadActivity,
                            R.string.error_generic,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                    LogMeEasy(
                        19,
                        "Unable to save for some reason:  \"" + message + "\".  Exiting!",
                        cause,
                        false
                    )

                    // The toast is shown first, then the failure is left as a breadcrumb, keeping the
                    // cause when there is one.
                    if (cause != null) {
                        CrashReporter.leaveBreadcrumb("LeadsActivity performSave failed: $message, cause = $cause")
                        return
                    }
                    CrashReporter.leaveBreadcrumb("LeadsActivity performSave failed: $message")
                }
            }, lead)
        }
    }

    // request codes: 1 edit lead, 2 appointment details, 12 lead qualifiers
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Locale.US keeps the digits in the breadcrumb stable, and a null data becomes an empty
        // string.
        val format = String.format(
            Locale.US,
            "LeadsActivity onActivityResult requestCode=%d resultCode=%d data=%s",
            requestCode,
            resultCode, data?.toString() ?: "")
        CrashReporter.leaveBreadcrumb(format)

        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            val lead =
                data?.getParcelableExtra<Lead>("LeadFieldsFragment.PARAM_LEAD")
            performSave(lead, null)
        } else if (requestCode == 12) {
            // Sync only follows a confirmed result, but the details reload either way, since the
            // qualifier screen may have changed local data.
            if (resultCode == RESULT_OK) {

                ptLeadsController.startSync(applicationContext)
            }
            leadDetailsViewModel.loadLeadDetails()
        } else if (requestCode == 2 && resultCode == RESULT_CANCELED) {
            ptLeadsController.startSync(applicationContext)
            leadDetailsViewModel.loadLeadDetails()
        }
    }

    /**
     * Returns FragmentTransaction.commit's id, which is the back-stack entry id when
     * addToBackStack is true and negative otherwise. A shared element is added only when both
     * imageView and transitionName are given.
     */
    fun replaceFragment(
        newFrag: Fragment,
        addToBackStack: Boolean,
        enterAnim: Int,
        exitAnim: Int,
        popEnterAnim: Int,
        popExitAnim: Int,
        imageView: View?,
        transitionName: String?
    ): Int {
        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)


        if (imageView != null && transitionName != null) {
            ft.addSharedElement(imageView, transitionName)
            newFrag.sharedElementEnterTransition = AutoTransition()
        }

        ft.replace(
            R.id.fragmentContainer,
            newFrag
        )
        if (addToBackStack) {
            ft.addToBackStack(null)
        }
        return ft.commit()
    }

    /**
     * With the tabs entry plus at least one more (say tabs and list, count 2), it pops back to the
     * tabs. At count 1 it finishes instead of emptying the container.
     */
    fun handleBackNavigation() {
        reset()
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack(tabBackStackId, 0)
        } else {
            finish()
        }
    }

    /**
     * The commit id of the tabs transaction. It is saved in onSaveInstanceState, because after
     * recreation the default 0 would not match the restored back stack.
     */
    var tabBackStackId: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        setContentView(R.layout.lead_activity)

        val args = intent.extras
        val gathererPreferences = GathererPrefs(preferences)

        // A missing extras bundle or id fails fast, before any view model or fragment is created.
        val leadId = args?.getString("LEAD_DETAILS_PARAM_ID", null) ?: throw IllegalArgumentException("Must have a valid id")

        // ViewModelProvider calls this factory only when its store has no LeadDetailsViewModel
        // yet, so on recreation the existing instance and its leadId are kept.
        leadDetailsViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {

                return LeadDetailsViewModel(
                    CalroNiaApp.getInstance(),
                    logger,
                    EventBus.getDefault(),
                    lcTracking,
                    leadId,
                    getTimeZone(),
                    leadRepository,
                    appointmentRepository,
                    preferences,
                    imageDownloadController,
                    (getLCQController() as? LcqControllerImpl)?.getFendeVio()
                        ?: throw RuntimeException("this shouldn't happen....")
                ) as T
            }
        })[LeadDetailsViewModel::class.java]

        // On recreation the fragment manager restores the tabs fragment itself.
        if (savedInstanceState != null) {
            tabBackStackId = savedInstanceState.getInt("LeadActivity.tabBackStackId")
            return
        }
        val fragmentManager = supportFragmentManager
        // The tabs fragment gets the whole extras bundle, including the lead id.
        tabBaseFragment = LeadDetailsBaseFragment.newInstance(args)
        val ft = fragmentManager.beginTransaction()
        // Because addToBackStack is called, commit returns a real back-stack id for removeField
        // and handleBackNavigation to pop back to.
        tabBackStackId =
            ft.add(R.id.fragmentContainer, tabBaseFragment)
                .addToBackStack(null)
                .commit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("LeadActivity.tabBackStackId", tabBackStackId)
    }

    fun setVeltazoInProgress(inProgress: Boolean) {
    }

    companion object
}
