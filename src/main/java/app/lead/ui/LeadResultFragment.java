/*
 * Builds the screen shown after a badge scan from a lead, a numeric result code and the scanned
 * value, read from the arguments or from saved state. onCreateView picks one of five layouts by
 * consent and result code. The summary layout either waits on missing required fields or starts a
 * single-thread executor that loads appointment data off the main thread and posts
 * bindAppointmentLayout back to the main looper. Shared flags such as qualifyEnabled,
 * progressShown, requiredFieldsPending, fieldsBypassed and appointment steer the toolbar banner,
 * the button layout and the onResume branch. Delayed posts of 2500 ms then hand the lead back
 * through callback.
 */
package app.lead.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.ExhibitorRequiredLeadFields;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;
import com.zenlavo.zenrazo.ui.scan.controller.MecardFormat;

import app.data.dao.AppointmentDetailGuest;
import app.data.dao.LeadAppointment;
import app.data.repository.AuditItemRepository;
import app.zenrazo.core.Action;
import app.zenrazo.core.BannerConfig;
import app.zenrazo.core.FabFragment;
import app.zenrazo.core.ImageDownloadControllerImpl;
import app.zenrazo.core.CalroNiaView;
import app.zenrazo.core.ListenerSetter;
import app.zenrazo.core.ScanResult;
import app.zenrazo.core.SpanUtils;
import app.model2.AuditItem;
import app.model2.EventType;
import app.model2.Lead;
import app.model2.LeadMappingKt;
import app.storage2.GathererPrefs;

import address.Address;

import analytics.DialogListener;

import dagger.android.support.AndroidSupportInjection;

import errors.SurveyException;

import callbacks.EventRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Displays the result of a scan. Depending on the result code it shows the lead summary,
 * the pending lead, a check-in error, the business card transcription or the missing consent.
 */
public class LeadResultFragment extends FabFragment<CalroNiaView> {

    /**
     * Each key is the class's simple name plus a suffix, e.g. "LeadResultFragment.PARAM_RESULT".
     * onSaveInstanceState reuses four of these keys, so onCreateView can read either bundle the
     * same way.
     */
    public static final String PARAM_SCANNED_VALUE = LeadResultFragment.class.getSimpleName() + ".PARAM_SCANNED_VALUE";
    public static final String PARAM_RESULT = LeadResultFragment.class.getSimpleName() + ".PARAM_RESULT";
    public static final String PARAM_LEAD = LeadResultFragment.class.getSimpleName() + ".PARAM_LEAD";
    public static final String PARAM_CLOSE_BUTTON = LeadResultFragment.class.getSimpleName() + ".PARAM_CLOSE_BUTTON";
    public static final String PARAM_REGISTRATION_FIELDS_BYPASSED = LeadResultFragment.class.getSimpleName() + ".PARAM_REGISTRATION_FIELDS_BYPASSED";

    /**
     * Read from PARAM_LEAD in onCreateView. When it is null the activity is finished, and the
     * methods below dereference it without a check, so they rely on onCreateView having set it.
     */
    public Lead lead;
    public String scannedValue;
    /**
     * Chooses the layout, the banner and the timers. 4, 5 and 7 give the check-in error; 3, 0 and
     * 2 the summary; 1 the pending view; 6 the transcription view. Any other value throws in
     * onCreateView.
     */
    public int resultCode;
    /**
     * Root view returned by onCreateView. createSummaryView assigns it before starting the
     * background load, so later posts find it set; showProgressDelayed, startSaveAnimation and
     * onTagDiscovered all search within it.
     */
    public View contentView;
    /**
     * A new single-thread executor is made by each startRequiredFieldsCheck call; onDestroyView
     * shuts down and clears the one stored here.
     */
    public ExecutorService executor = null;
    public Runnable executorTask = null;
    /**
     * Returned by canScan and used for alreadyRegistered. onCreateView resets it to true and sets
     * it to false only for the check-in error codes 4, 5 and 7.
     */
    public boolean backEnabled = true;

    /**
     * Loaded from prefs in onCreateView. When true, the delayed progress handoff in
     * showProgressDelayed and onResume becomes possible.
     */
    public boolean qualifyEnabled = false;
    /**
     * Loaded from prefs; decides whether the send buttons are shown and wired or hidden.
     */
    public boolean literatureEnabled = false;
    /**
     * Set to true by showProgressDelayed or by the close-button branch of bindAppointmentLayout;
     * it stops the delayed dismiss from being scheduled a second time.
     */
    public boolean progressShown = false;
    /**
     * Restored from PARAM_CLOSE_BUTTON, recomputed in getToolbarConfig, set in
     * bindAppointmentLayout and written back in onSaveInstanceState.
     */
    public boolean closeButtonVisible = false;
    /**
     * Set just before the save animation starts and cleared by hideSavedMessage. The animation end
     * posts it only while it is non-null, and onPause runs it at once if it is still pending, so
     * the message is hidden on only one of those paths.
     */
    public Runnable pendingHideRunnable;
    /**
     * True when the exhibitor's required fields are configured and the lead lacks one. Unless
     * fieldsBypassed is set, it blocks the appointment load and drives startRequiredFieldsWait and
     * the banner title.
     */
    public boolean requiredFieldsPending = false;
    public boolean fieldsBypassed = false;

    /**
     * Filled by AndroidSupportInjection in onAttach, before onCreateView can use it in
     * createTranscriptionView.
     */
    @Inject
    public ImageDownloadControllerImpl imageLoader;

    @Inject
    public AuditItemRepository eventLogger;

    /**
     * Built fresh in onCreateView before any create*View call, because createPendingView and
     * createSummaryView read the required fields from it.
     */
    public GathererPrefs leadSettings;
    /**
     * Written on the executor thread in loadLeadInBackground and read on the main thread after the
     * post. Null means the lead has no appointment and the plain button layout is used.
     */
    public LeadAppointment appointment;

    /**
     * Posted 2500 ms after startRequiredFieldsWait. The callback can be null by then, so it is
     * checked first.
     */
    private void finishRequiredFieldsDelayed() {
        if (callback != null) {
            callback.onLeadSaved(lead);
        }
    }

    /**
     * Data listener for the matched result codes. It finds the qualify button in the activity and
     * starts the save animation, which disables the button and shows the saved overlay.
     */
    private boolean onQualifyResult() {
        final View qualifyButton = getLifecycleActivity().findViewById(R.id.qualifyLeadButton);
        startSaveAnimation(qualifyButton);
        return false;
    }

    /**
     * Data listener used when the lead has no consent; it hands the lead to callback.showLead.
     */
    private boolean onLeadUnmatched() {
        if (callback != null) {
            callback.showLead(lead);
        }
        return false;
    }

    public static void runAction(Action action) {
        action.proceed();
    }

    /**
     * Runs on its own thread from onCreateView when the lead is null. The detail is wrapped in
     * literal quotes; for example, code 3 and value "X" give "lead result code->3,scanned
     * value->X" with the quote marks kept.
     */
    private void logLeadResultError() {
        eventLogger.insertAuditItems(new AuditItem(null,
                EventType.LEAD_RESULT_NULL,
                "\"lead result code->" + resultCode + ",scanned value->" + scannedValue + "\"",
                SyncController.getInstance(requireContext()).getEventId(),
                new Date()));
    }

    /**
     * Final step of the save animation: it shows the lead, then clears pendingHideRunnable so
     * neither onPause nor the animation end runs it again.
     */
    private void hideSavedMessage() {
        if (callback != null) {
            callback.showLead(this.lead);
        }
        pendingHideRunnable = null;
    }

    /**
     * Posted 2500 ms after showProgressDelayed shows the progress bar; it passes the lead to
     * callback.addLead.
     */
    private void dismissLead() {
        if (callback != null) {
            callback.addLead(lead);
        }
    }

    /**
     * Clears the configured action first, then opens the lead with a shared-element transition
     * whose name comes from a string resource and must match the target screen.
     */
    private void openFullScreenImage(ImageView imageView, View view) {
        callback.onConfigured(null);
        callback.showLeadWithSharedElement(lead, imageView, getString(R.string.transition_name_image_to_fullscreen));
    }

    private void onCheckInErrorOk(View view) {
        callback.dismissCheckInError();
    }

    /**
     * Runs on the executor thread. The appointment is looked up when the code is 3, when the lead
     * already has an appointment id, or when the event is editable and the code is 0. A new lead
     * without an id (e.g. code 0, editable) uses getLeadAppointment. Otherwise
     * createAttendeeRequest is used, e.g. code 2 with id "A1" calls it with "A1" and the reference
     * hash.
     */
    private void loadLeadInBackground(View saved) {

        // Stays null when the lookup is skipped or no appointment is found; bindAppointmentLayout
        // then treats a null guest as a matched check-in.
        AppointmentDetailGuest detailGuest = null;
        // 3: checked in lead, 0: new lead
        if (resultCode == 3 || !TextUtils.isEmpty(lead.getAppointmentId())
                || callback.isEditable() && resultCode == 0) {
            if (resultCode != 3 && TextUtils.isEmpty(lead.getAppointmentId())) {
                appointment = callback.getLeadAppointment(lead);
            } else {
                appointment = callback.createAttendeeRequest(lead.getAppointmentId(), lead.getReferenceIdHash());
            }
            if (appointment != null) {
                callback.setProgressVisible(true);
                // blocking call
                detailGuest = callback.createStaffRequest(lead.getReferenceIdHash(), appointment.getAppointmentId(), "attendee");
            }
        }
        // The lambda needs an effectively final copy of the guest.
        final AppointmentDetailGuest finalDetailGuest = detailGuest;
        //  callback to UI thread
        new Handler(Looper.getMainLooper()).post(() -> LeadResultFragment.this.bindAppointmentLayout(saved, finalDetailGuest));

    }

    /**
     * Wired only in the appointment branch of bindAppointmentLayout, so appointment is set
     * whenever this runs.
     */
    private void onAppointmentClicked(View view) {
        callback.trackEvent(
                appointment.getAppointmentId(),
                lead.getReferenceIdHash(),
                lead.getLocalId()
        );
    }

    /**
     * Reached through showResultButtonsFor when the check-in button's FieldClickListener fires. It
     * switches from the bottom-buttons state to the same top-buttons state the matched branch of
     * bindAppointmentLayout shows.
     */
    private void showResultButtons(ImageView rightContainerArrow,
                                   ImageView rightContainerDivider,
                                   TextView checkedInTo,
                                   Button checkInToAppointmentsButton,
                                   View clickHandlerView,
                                   Button topQualifyButton,
                                   View bottomButtonsContainer,
                                   View topButtonsContainer,
                                   View topParent,
                                   View bottomParent) {

        updateToolbar();
        // The callback gets the local id and appointment id before the lead itself records the
        // appointment id.
        callback.onPendingAction(lead.getLocalId(), appointment.getAppointmentId());
        lead.setAppointmentId(appointment.getAppointmentId());
        rightContainerArrow.setVisibility(View.VISIBLE);
        rightContainerDivider.setVisibility(View.VISIBLE);
        checkedInTo.setVisibility(View.VISIBLE);
        checkInToAppointmentsButton.setVisibility(View.GONE);
        clickHandlerView.setClickable(true);

        topQualifyButton.setBackgroundResource(R.drawable.rounded_button_solid_white);
        topQualifyButton.setTextAppearance(R.style.LeadRetrieval_LeadResultButtonWhite);

        bottomButtonsContainer.setVisibility(View.GONE);
        topButtonsContainer.setVisibility(View.VISIBLE);

        bindQualifyButton(topParent);
        bindSendLiterature(topParent);

        // Same survey rule as bindAppointmentLayout: the top label is checked when qualifying is
        // off or the code is 3.
        if (!qualifyEnabled || resultCode == 3) {
            showSurveyRequirement(topParent);
        }
    }

    /**
     * Runs on the main thread via the post from loadLeadInBackground. The view passed in is the
     * summary root, and the spinner is hidden first in every case.
     */
    private void bindAppointmentLayout(View spinnerContainer, AppointmentDetailGuest detailGuest) {

        spinnerContainer.findViewById(R.id.spinnerContainer).setVisibility(View.GONE);

        // With no appointment, only the top qualify and send buttons are bound.
        if (appointment == null) {
            bindQualifyButton(spinnerContainer);
            bindSendLiterature(spinnerContainer);
            if (!qualifyEnabled || resultCode == 3) {
                showSurveyRequirement(spinnerContainer);
            }
        } else {

            View clickHandlerView = spinnerContainer.findViewById(R.id.leadAppointmentContainer);
            ImageView rightContainerArrow = (ImageView) spinnerContainer.findViewById(R.id.appointment_details_arrow);
            ImageView rightContainerDivider = (ImageView) spinnerContainer.findViewById(R.id.checkin_container_divider);
            TextView checkedInTo = (TextView) spinnerContainer.findViewById(R.id.checked_into_label);
            View topButtonsContainer = spinnerContainer.findViewById(R.id.topButtonsContainer);
            View bottomButtonsContainer = spinnerContainer.findViewById(R.id.bottomButtonsContainer);

            clickHandlerView.setVisibility(View.VISIBLE);
            clickHandlerView.setOnClickListener(this::onAppointmentClicked);

            Button checkInToAppointmentsButton = (Button) spinnerContainer.findViewById(R.id.checkInToAppointmentButton);
            Button topQualifyButton = (Button) spinnerContainer.findViewById(R.id.qualifyLeadButton);

            final FieldClickListener fieldClickListener = new FieldClickListener(this, rightContainerArrow, rightContainerDivider, checkedInTo,
                    checkInToAppointmentsButton, clickHandlerView, topQualifyButton, bottomButtonsContainer, topButtonsContainer, spinnerContainer);

            checkInToAppointmentsButton.setOnClickListener(fieldClickListener);

            // Treated as already checked in when there is no guest, or when both the appointment
            // id and the reference hash pair up. For example, leadAppointmentId "A1" with
            // appointmentId "A2" falls through to the bottom layout with the check-in button
            // shown.
            if ( detailGuest == null || ( TextUtils.equals(detailGuest.getLeadAppointmentId(), detailGuest.getAppointmentId()) && TextUtils.equals(detailGuest.getLeadReferenceIdHash(), detailGuest.getReferenceIdHash()) ) ) {

                clickHandlerView.setClickable(true);
                checkInToAppointmentsButton.setVisibility(View.GONE);
                rightContainerArrow.setVisibility(View.VISIBLE);
                rightContainerDivider.setVisibility(View.VISIBLE);
                checkedInTo.setVisibility(View.VISIBLE);

                topQualifyButton.setBackgroundResource(R.drawable.rounded_button_solid_white);
                topQualifyButton.setTextAppearance(R.style.LeadRetrieval_LeadResultButtonWhite);

                bottomButtonsContainer.setVisibility(View.GONE);
                topButtonsContainer.setVisibility(View.VISIBLE);

                bindQualifyButton(spinnerContainer);
                bindSendLiterature(spinnerContainer);

                if (!qualifyEnabled || resultCode == 3) {
                    showSurveyRequirement(spinnerContainer);
                }

            } else {

                clickHandlerView.setClickable(false);
                checkInToAppointmentsButton.setVisibility(View.VISIBLE);
                rightContainerArrow.setVisibility(View.GONE);
                rightContainerDivider.setVisibility(View.GONE);
                checkedInTo.setVisibility(View.GONE);

                bottomButtonsContainer.setVisibility(View.VISIBLE);
                topButtonsContainer.setVisibility(View.GONE);

                bindQualifyButtonBottom(spinnerContainer);
                bindSendLiteratureBottom(spinnerContainer);
                // false selects the bottom required-survey label, which belongs to the bottom
                // buttons now visible.
                checkSurveyRequired(spinnerContainer, false);

            }

            // A null guest gives isCreator false and isCohost true, which shows the cohosting
            // label. A creator guest gives true and false. Any other guest gives false for both.
            if (detailGuest == null || detailGuest.isCreator()) {
                bindAppointmentDetails(appointment, spinnerContainer, detailGuest != null, detailGuest == null);
            } else {
                bindAppointmentDetails(appointment, spinnerContainer, false, false);
            }

        }

        // No appointment, or qualifying with no progress yet, goes to showProgressDelayed; that
        // method does nothing unless qualifyEnabled is set and progressShown is false. Otherwise
        // the close button is shown and progressShown is set. An editable new lead, which onResume
        // skips, reaches its progress handoff here.
        if (appointment == null || (qualifyEnabled && progressShown == false)) {
            showProgressDelayed();
        } else {

            closeButtonVisible = true;
            callback.onConfigured(null);
            setupCloseButton(true, R.drawable.close, false);
            showSurveyRequirement(spinnerContainer);

            progressShown = true;
        }

    }

    private void onEditLeadClicked(View view) {
        callback.onLeadAdded(this.lead);
    }

    private void onAddManualClicked(View view) {
        callback.addManualLead();
    }

    /**
     * Top-layout handler; onQualifyLeadTapped is the matching bottom-layout handler and does the
     * same.
     */
    private void onQualifyLeadClicked(View view) {
        LogMeEasy(17, "LeadResultFragment qualify lead button clicked", Boolean.FALSE);
        callback.addLead(this.lead);
    }

    private void onQualifyLeadTapped(View view) {
        LogMeEasy(17, "LeadResultFragment qualify lead button clicked", Boolean.FALSE);
        callback.addLead(this.lead);
    }

    private void onSendLiteratureClicked(View view) {
        LogMeEasy(17, "LeadResultFragment Send E-Literature button clicked", Boolean.FALSE);
        callback.sendLiterature(this.lead);
    }

    private void onSendLiteratureTapped(View view) {
        LogMeEasy(17, "LeadResultFragment Send E-Literature button clicked", Boolean.FALSE);
        callback.sendLiterature(this.lead);
    }

    /**
     * Create a new {@link LeadResultFragment} with the given {@link ScanResult} result.
     *
     * @param result result produced by the lead manager.
     * @return result fragment
     */
    @NonNull
    public static LeadResultFragment newInstance(final ScanResult result, boolean registrationFieldsBypassed) {
        // The badge is stored only when present. A null badge makes onCreateView find no lead, log
        // the error and finish the activity.
        Bundle args = new Bundle();
        if (result.badge != null) {
            args.putParcelable(PARAM_LEAD, result.badge);
        }
        args.putString(PARAM_SCANNED_VALUE, result.referenceId);
        args.putInt(PARAM_RESULT, result.type);
        args.putBoolean(PARAM_REGISTRATION_FIELDS_BYPASSED, registrationFieldsBypassed);
        LeadResultFragment fragment = new LeadResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void onSurveyDone() {
        // Noop
    }

    /**
     * Runs its body only once per fragment because it sets progressShown. It posts through the
     * content view's handler, so it is meant to run once that view is attached, as from onResume
     * or the main-thread post.
     */
    public final void showProgressDelayed() {
        if (qualifyEnabled && progressShown == false) {
            View progressBar = contentView.findViewById(R.id.progressBarContainer);
            progressBar.setVisibility(View.VISIBLE);

            Activity activity = getLifecycleActivity();
            if (activity != null) {
                activity.findViewById(R.id.closeButton).setVisibility(View.GONE);
            }

            View parent = contentView.findViewById(R.id.topButtonsContainer);
            // When the layout has no top container, the qualify and send buttons are hidden one by
            // one instead.
            if (parent != null) {
                parent.setVisibility(View.GONE);
            } else {
                contentView.findViewById(R.id.qualifyLeadButton).setVisibility(View.GONE);
                contentView.findViewById(R.id.sendVeltazoButton).setVisibility(View.GONE);
            }

            progressShown = true;

            final Handler handler = contentView.getHandler();
            handler.postDelayed(this::dismissLead, 2500);
        }
    }

    /**
     * Show the business card whose transcription is in progress.
     */
    public final View createTranscriptionView(final LayoutInflater inflater, final ViewGroup container) {
        // Reuses the business-card review layout but hides its subtitle and its send and retake
        // buttons, leaving the qualify button visible.
        final View view = inflater.inflate(R.layout.fragment_review_business_card, container, false);
        final TextView title = (TextView) view.findViewById(R.id.txt_subtitle);
        final TextView subtitle = (TextView) view.findViewById(R.id.txt_body);

        bindQualifyButton(view);
        bindSendLiterature(view);

        title.setText(R.string.transcription_in_progress);
        subtitle.setVisibility(View.GONE);
        view.findViewById(R.id.btn_send_for_transcribing).setVisibility(View.GONE);
        view.findViewById(R.id.btn_retake_photo).setVisibility(View.GONE);

        view.findViewById(R.id.qualifyLeadButton).setVisibility(View.VISIBLE);

        ImageView image = view.findViewById(R.id.imageViewFullScreen);
        // The image is looked up by the lead's local id, the transcription front file id and the
        // thumbnail URL.
        imageLoader.loadImage(lead.getLocalId(), lead.getTranscriptionFrontFileId(), lead.getThumbnailUrl(), image, false);

        image.setOnClickListener(v -> openFullScreenImage(image, v));

        // The top required-survey label is checked only when qualifying is turned off.
        if (!qualifyEnabled) {
            showSurveyRequirement(view);
        }

        return view;
    }

    /**
     * Show the reason why the check-in failed.
     */
    public final View createCheckInErrorView(final LayoutInflater inflater, final ViewGroup container) {

        // Only codes 4, 5 and 7 are mapped, and any other code throws. onCreateView calls this
        // only for those three codes.
        final View view = inflater.inflate(R.layout.fragment_check_in_error, container, false);
        final TextView title = (TextView) view.findViewById(R.id.description);
        final TextView subtitle = (TextView) view.findViewById(R.id.message);

        int titleRco = 0;

        switch (resultCode) {
            case 4:
                titleRco = R.string.scanDoesntMatchDesc;
                break;
            case 5:
                titleRco = R.string.scanFailedDesc;
                break;
            case 7:
                titleRco = R.string.ulcFailedCheckinDesc;
                // Only code 7 fills the message text; for 4 and 5 the layout's own text stays.
                subtitle.setText(getContext().getResources().getString(R.string.ulcFailedCheckinMessage));
                break;
            default:
                throw new UnsupportedOperationException(resultCode + " is not a valid checkIn Failure Code");
        }

        title.setText(getContext().getResources().getString(titleRco));

        view.findViewById(R.id.okButton).setOnClickListener(this::onCheckInErrorOk);

        return view;
    }

    /**
     * Shows the spinner and runs loadLeadInBackground on a fresh single-thread executor;
     * bindAppointmentLayout hides the spinner again when the result arrives.
     */
    public final void startRequiredFieldsCheck(View view) {
        view.findViewById(R.id.spinnerContainer).setVisibility(View.VISIBLE);

        executor = Executors.newSingleThreadExecutor();
        executorTask = () -> loadLeadInBackground(view);
        executor.execute(executorTask);
    }

    /**
     * For code 3, an OK button leads to onEditLeadClicked. For every other code, an add-manual
     * button starts a manual lead instead.
     */
    public final View createNoConsentView(final LayoutInflater inflater, final ViewGroup container) {
        final View view = inflater.inflate(R.layout.no_consent_given_fragment, container, false);
        final TextView descriptionLabel = (TextView) view.findViewById(R.id.descriptionLabel);
        final View okButton = view.findViewById(R.id.okButton);
        final View addManualButton = view.findViewById(R.id.addManualButton);
        if (resultCode == 3) {
            descriptionLabel.setText(getString(R.string.noConsentCheckInDesc));
            okButton.setVisibility(View.VISIBLE);
            okButton.setOnClickListener(this::onEditLeadClicked);
            addManualButton.setVisibility(View.GONE);
        } else {
            descriptionLabel.setText(getString(R.string.noConsentScanDesc));
            addManualButton.setVisibility(View.VISIBLE);
            addManualButton.setOnClickListener(this::onAddManualClicked);
            okButton.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Pending layout for code 1. Required fields are checked here only when the raw badge text
     * matches the MeCard format.
     */
    public final View createPendingView(final LayoutInflater inflater, final ViewGroup container) {
        final View view = inflater.inflate(R.layout.lead_fragment_pending, container, false);

        bindQualifyButton(view);
        bindSendLiterature(view);

        if (resultCode == 1) {
            String mecardText = lead.getRawScannedBadgeText();
            if (MecardFormat.matches(mecardText)) {
                ExhibitorRequiredLeadFields requiredFields = leadSettings.getExhibitorRequiredLeadFields();
                // No configured required fields leaves this false.
                requiredFieldsPending = requiredFields != null && LeadMappingKt.isMissingRequiredField(lead, requiredFields);
            }
        }

        // A lead missing required fields cannot be qualified from this screen.
        if (requiredFieldsPending) {
            view.findViewById(R.id.qualifyLeadButton).setVisibility(View.GONE);
        }

        // A first name turns the pending view into a found view: it shows the name and the found
        // icon and hides the pending label. A missing last name is formatted as an empty string.
        if (!TextUtils.isEmpty(lead.getFirstName())) {
            TextView label = view.findViewById(R.id.leadNameLabel);
            label.setVisibility(View.VISIBLE);
            label.setText(LeadResultFragment.this.getString(R.string.fmt_full_name,
                    lead.getFirstName(), TextUtils.isEmpty(lead.getLastName()) ? "" : lead.getLastName()));

            view.findViewById(R.id.leadPendingLabel).setVisibility(View.GONE);

            ImageView icon = view.findViewById(R.id.lead_pending_result_icon);
            icon.setImageResource(R.drawable.lead_found);
        }

        if (!TextUtils.isEmpty(lead.getTitle())) {
            final TextView label = view.findViewById(R.id.leadTitleLabel);
            label.setVisibility(View.VISIBLE);
            label.setText(lead.getTitle());
        }
        if (!TextUtils.isEmpty(lead.getCompany())) {
            final TextView label = view.findViewById(R.id.leadCompanyLabel);
            label.setVisibility(View.VISIBLE);
            label.setText(lead.getCompany());
        }
        String email = lead.getEmail();
        if (!TextUtils.isEmpty(email)) {
            final TextView label = view.findViewById(R.id.leadEmailLabel);
            label.setVisibility(View.VISIBLE);
            label.setText(email);
        }

        if (!qualifyEnabled) {
            showSurveyRequirement(view);
        }

        return view;
    }

    /**
     * Expects the qualify button in the layout; the bottom variant below also tolerates its
     * absence.
     */
    public final void bindQualifyButton(final View view) {
        final Button qualifyButton = view.findViewById(R.id.qualifyLeadButton);
        qualifyButton.setVisibility(View.VISIBLE);
        qualifyButton.setOnClickListener(this::onQualifyLeadClicked);
    }

    public final void bindQualifyButtonBottom(final View view) {
        final Button qualifyButtonBottom = view.findViewById(R.id.qualifyLeadButtonBottom);
        View.OnClickListener listener = this::onQualifyLeadTapped;
        if (qualifyButtonBottom != null) {
            qualifyButtonBottom.setOnClickListener(listener);
        }
    }

    /**
     * Shorthand that targets the top required-survey label.
     */
    public final void showSurveyRequirement(final View view) {
        checkSurveyRequired(view, true);
    }

    /**
     * Shows the required survey label of the top or the bottom buttons when the survey must be filled in.
     */
    public final void checkSurveyRequired(final View view, boolean topView) {
        // When the checker is not ready nothing is changed, so the label keeps its layout default.
        if (callback.getSurveyChecker().isReady()) {
            try {
                callback.getSurveyChecker().handleEvent(new EventRequest<Boolean>() {

                    @Override
                    public void onSuccess(final Boolean isRequired) {

                        // The answer can arrive off the main thread, so the view change goes
                        // through runOnUiThread. It is dropped when the fragment no longer has an
                        // activity.
                        Activity activity = getLifecycleActivity();
                        if (activity != null) {
                            final int elementId = topView ? R.id.requiredCQQLabel : R.id.requiredCQQLabelBottom;
                            activity.runOnUiThread(() -> setRequiredVisibility(view, elementId, isRequired));
                        }
                    }

                    private void setRequiredVisibility(View view, int elementId, Boolean isRequired) {
                        view.findViewById(elementId).setVisibility(isRequired ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(SurveyException exception) {
                        LogMeEasy(3, "Error occurred calling isSurveyRequired ", exception, Boolean.FALSE);
                    }

                });
            } catch (SurveyException ex) {
                // The same failure can be thrown at once or reported later through onError, and
                // both are logged alike.
                LogMeEasy(3, "Error occurred calling isSurveyRequired ", ex, Boolean.FALSE);
            }
        }
    }

    public static void onConsentRefreshed() {
        // Noop
    }

    /**
     * Expects the send button in the layout; when literature is off the button is hidden and gets
     * no listener.
     */
    public final void bindSendLiterature(final View view) {
        final Button sendVeltazoButton = view.findViewById(R.id.sendVeltazoButton);
        View.OnClickListener listener = this::onSendLiteratureClicked;
        if (literatureEnabled) {
            sendVeltazoButton.setVisibility(View.VISIBLE);
            sendVeltazoButton.setOnClickListener(listener);
        } else {
            sendVeltazoButton.setVisibility(View.GONE);
        }
    }

    /**
     * Null-tolerant variant for the bottom buttons, which only some layouts have.
     */
    public final void bindSendLiteratureBottom(final View view) {
        final Button sendVeltazoButtonBottom = view.findViewById(R.id.sendVeltazoButtonBottom);
        View.OnClickListener listener = this::onSendLiteratureTapped;
        if (literatureEnabled) {
            if (sendVeltazoButtonBottom != null) {
                sendVeltazoButtonBottom.setVisibility(View.VISIBLE);
                sendVeltazoButtonBottom.setOnClickListener(listener);
            }
        } else if (sendVeltazoButtonBottom != null) {
            sendVeltazoButtonBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the name, title, company, address and email. Required fields are checked for codes 0
     * and 3, so code 2 keeps requiredFieldsPending at its default false.
     */
    public final View createSummaryView(final LayoutInflater inflater, final ViewGroup container) {
        View view = inflater.inflate(R.layout.lead_fragment_summary, container, false);
        contentView = view;

        // A name is written when either part is non-null, with null parts formatted as empty; e.g.
        // first "Ana" and last null give fmt_full_name("Ana", "").
        if (lead.getFirstName() != null || lead.getLastName() != null) {
            setLabelText(view, R.id.leadNameLabel, getString(R.string.fmt_full_name,
                    Objects.toString(lead.getFirstName(), ""),
                    Objects.toString(lead.getLastName(), "")));
        }
        setLabelText(view, R.id.leadTitleLabel, lead.getTitle());
        setLabelText(view, R.id.leadCompanyLabel, lead.getCompany());

        fillAddressAndEmail(view);

        if (resultCode == 0 ||
                resultCode == 3) {
            ExhibitorRequiredLeadFields requiredFields = leadSettings.getExhibitorRequiredLeadFields();
            requiredFieldsPending = requiredFields != null && LeadMappingKt.isMissingRequiredField(lead, requiredFields);
        }

        // While required fields are missing and not bypassed, the appointment load is skipped and
        // only the survey-done action is registered; startRequiredFieldsWait in onResume takes
        // over.
        if (requiredFieldsPending && !fieldsBypassed) {
            callback.onConfigured(LeadResultFragment::onSurveyDone);
        } else {
            startRequiredFieldsCheck(view);
        }

        return view;
    }

    /**
     * The address is built from street and city: "1 Main St" and "Springfield" give "1 Main St,
     * Springfield". One present part is used alone. Neither gives an empty text, so setLabelText
     * hides the label.
     */
    public final void fillAddressAndEmail(final View view) {
        String description = "";
        Address address = lead.getWorkAddress();
        if (address != null) {
            String street = address.getAddress1();
            String city = address.getCity();
            if (!TextUtils.isEmpty(street)) {
                if (!TextUtils.isEmpty(city)) {
                    description = street + ", " + city;
                } else {
                    description = street;
                }
            } else if (!TextUtils.isEmpty(city)) {
                description = city;
            }
        }
        setLabelText(view, R.id.leadWorkAddressLabel, description);

        String email = lead.getEmail();
        // A missing email shows the warning and leaves the email label as the layout has it.
        if (TextUtils.isEmpty(email)) {
            view.findViewById(R.id.noEmailWarning).setVisibility(View.VISIBLE);
        } else {
            setLabelText(view, R.id.leadEmailLabel, email);
            view.findViewById(R.id.noEmailWarning).setVisibility(View.GONE);
        }
    }

    /**
     * Times are printed in the short time style in the callback's time zone. The day-of-week test
     * uses Calendar in the device's default zone.
     */
    public final void bindAppointmentDetails(final LeadAppointment appointment, final View view, boolean isCreator, boolean isCohost) {

        final TextView dayOfWeekTextView = view.findViewById(R.id.dayOfWeekTextView);
        final TextView attendeeNameTextView = view.findViewById(R.id.attendeeNamesTextView);
        final TextView appointmentNameTextView = view.findViewById(R.id.appointmentNameView);

        final TextView startTime = view.findViewById(R.id.startTimeTextView);
        final TextView endTime = view.findViewById(R.id.endTimeTextView);
        final TextView locationNameTextView = view.findViewById(R.id.locationTextView);
        final TextView checkedIntoTextView = view.findViewById(R.id.checked_into_label);

        DateTimeZone timeZone = callback.getTimeZone();
        DateTime startDate = new DateTime(appointment.getStartTime(), timeZone);
        DateTime endDate = new DateTime(appointment.getEndTime(), timeZone);

        final DateTimeFormatter df = DateTimeFormat.shortTime();
        final String startString = df.print(startDate);
        final String endString = df.print(endDate);
        startTime.setText(startString);
        endTime.setText(endString);

        String locationString = appointment.getLocName();

        if (isCohost) {
            checkedIntoTextView.setText(getContext().getResources().getString(R.string.cohostingLabel));
        } else {
            checkedIntoTextView.setText(getContext().getResources().getString(R.string.checkedInToLabel));
        }

        if (TextUtils.isEmpty(locationString)) {
            locationNameTextView.setVisibility(View.GONE);
        } else {
            locationNameTextView.setVisibility(View.VISIBLE);
            locationNameTextView.setText(locationString);
        }

        final Calendar today = Calendar.getInstance();
        final Calendar reservationDate = Calendar.getInstance();
        reservationDate.setTimeInMillis(appointment.getStartTime());
        // The weekday is written only for a different day in the same year as today; otherwise the
        // label keeps its layout text.
        if (today.get(Calendar.YEAR) == reservationDate.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) != reservationDate.get(Calendar.DAY_OF_YEAR)) {
            dayOfWeekTextView.setText(reservationDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
        }

        String attendeeNames = null;
        // A null attendee count counts as 0, and a count of 0 leaves the names empty.
        final int spacesAvailable = appointment.getAttendeeCount() == null ? 0 : appointment.getAttendeeCount();
        String firstName = appointment.getAttendeeFirstName();
        String lastName = appointment.getAttendeeLastName();
        String company = appointment.getAttendeeCompany();
        if (spacesAvailable != 0) {
            attendeeNames = firstName + " " + lastName;
            if (!TextUtils.isEmpty(company)) {
                if (company != null) {
                    attendeeNames = attendeeNames + ", " + company;
                }
            }
        }
        if (!TextUtils.isEmpty(attendeeNames)) {
            if (isCreator) {
                attendeeNames = String.format(getContext().getResources().getString(R.string.appointmentItemToName), attendeeNames);
            } else {
                attendeeNames = String.format(getContext().getResources().getString(R.string.appointmentItemFromName), attendeeNames);
            }
        }

        SpannableString styledAttendeeNames = new SpannableString(attendeeNames == null ? "" : attendeeNames);

        // Bolds the text up to and including the first colon. For "X: Y", indexOf(": ") is 1, so
        // the span covers indexes 0 to 2, which is "X:".
        if (attendeeNames != null && attendeeNames.contains(": ")) {
            int fontWeightEndIndex = attendeeNames.indexOf(": ") + 1;
            SpanUtils.applyBoldSpan(styledAttendeeNames, 0, fontWeightEndIndex);
        }

        attendeeNameTextView.setText(styledAttendeeNames);
        appointmentNameTextView.setText(appointment.getName());
    }

    /**
     * Null or empty text hides the label; any other text shows and sets it.
     */
    public final void setLabelText(final View view, final int id, final String text) {
        final TextView label = view.findViewById(id);
        if (TextUtils.isEmpty(text)) {
            label.setVisibility(View.GONE);
        } else {
            label.setVisibility(View.VISIBLE);
            label.setText(text);
        }
    }

    public static Runnable getHideRunnable(LeadResultFragment fragment) {
        return fragment.pendingHideRunnable;
    }

    /**
     * Disables the pressed button and clears the lead's notes. It hides the custom toolbar and
     * stretches the saved overlay to the window's decor-view height before animating it in. Needs
     * getView() and contentView to be set.
     */
    public final void startSaveAnimation(final View view) {
        LogMeEasy(16, "LeadSummaryFragment save button clicked", Boolean.FALSE);
        if (view != null) {
            view.setEnabled(false);
        }
        lead.setNotes(null);
        final Toolbar toolbar = (Toolbar) getView().getRootView().findViewById(R.id.customToolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        final View saved = contentView.findViewById(R.id.msgWindowSaved);
        saved.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = saved.getLayoutParams();
        params.height = getLifecycleActivity().getWindow().getDecorView().getHeight();
        saved.setLayoutParams(params);
        saved.invalidate();
        // Delay between the end of the slide-in and the hide step, read from an integer resource.
        final long pauseTime = getResources().getInteger(R.integer.savedAnimationPauseTime);
        final Animation animation = AnimationUtils.loadAnimation(getLifecycleActivity(), R.anim.enter_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final Runnable hide = getHideRunnable(LeadResultFragment.this);
                if (hide != null) {
                    saved.getHandler().postDelayed(hide, pauseTime);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        // Assigned before startAnimation so onAnimationEnd, through getHideRunnable, finds it set
        // and posts it after the pause.
        this.pendingHideRunnable = this::hideSavedMessage;
        saved.startAnimation(animation);
    }

    /**
     * Static bridge used by FieldClickListener, which holds the fragment and the views passed in
     * from bindAppointmentLayout.
     */
    public static void showResultButtonsFor(LeadResultFragment fragment, ImageView rightContainerArrow,
                                            ImageView rightContainerDivider, TextView checkedInTo, Button checkInToAppointmentsButton, View clickHandlerView, Button topQualifyButton,
                                            View bottomButtonsContainer, View topButtonsContainer, View topParent, View bottomParent) {

        fragment.showResultButtons(rightContainerArrow,
                rightContainerDivider,
                checkedInTo,
                checkInToAppointmentsButton,
                clickHandlerView,
                topQualifyButton,
                bottomButtonsContainer,
                topButtonsContainer,
                topParent,
                bottomParent);

    }

    /**
     * The whole view tree is disabled before the superclass handles the tag, so no button of this
     * result can be pressed during the next scan.
     */
    @Override
    public void onTagDiscovered(Tag tag) {
        // disable all content views before the tag is handled
        if (contentView instanceof ViewGroup) {
            disableChildren((ViewGroup) contentView);
        } else {
            contentView.setEnabled(false);
        }

        super.onTagDiscovered(tag);
    }

    /**
     * Disables every descendant depth-first, groups as well as leaves.
     */
    public final void disableChildren(final ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            child.setEnabled(false);
            if (child instanceof ViewGroup) {
                disableChildren((ViewGroup) child);
            }
        }
    }

    public final void startRequiredFieldsWait() {
        // && binds tighter than ||, so code 1 qualifies only with MeCard badge text, while codes 0
        // and 3 qualify on their own.
        if (requiredFieldsPending && !fieldsBypassed) {
            // This timer should only be displayed for lead results
            if (resultCode == 0 ||
                    resultCode == 3 ||
                    resultCode == 1 &&
                            MecardFormat.matches(lead.getRawScannedBadgeText())) {
                TextView progressLabel = contentView.findViewById(R.id.progressBarText);
                progressLabel.setText(getString(R.string.loadingRequiredFields));

                contentView.findViewById(R.id.progressBarContainer).setVisibility(View.VISIBLE);

                Activity activity = getLifecycleActivity();
                if (activity != null) {
                    activity.findViewById(R.id.closeButton).setVisibility(View.GONE);
                }

                final Handler handler = contentView.getHandler();
                // Posts through the content view's handler; after 2500 ms
                // finishRequiredFieldsDelayed hands the lead on.
                handler.postDelayed(this::finishRequiredFieldsDelayed, 2500);
            }
        }
    }

    /**
     * The cast requires the callback to implement ListenerSetter. Each branch that needs a data
     * listener registers a new one after the reset.
     */
    @Override
    public BannerConfig getToolbarConfig() {
        // Clear the previously set data listener
        ((ListenerSetter) callback).setDataListener(null);

        BannerConfig config = null;

        final Action onQualifyAction = this::onQualifyResult;

        // True when nothing is pending. While fields are pending, it is true only if they are
        // bypassed and the lead has an appointment, qualifying is off or progress was shown. For
        // example, pending and bypassed with no appointment, qualifying on and no progress gives
        // false.
        closeButtonVisible = (!requiredFieldsPending ||
                                ( requiredFieldsPending && fieldsBypassed && ( appointment != null || !qualifyEnabled || progressShown ) )
                            );

        // A lead without consent always gets the close button and the attention title, whatever
        // its result code.
        if (!this.lead.isConsentGiven()) {
            config = new BannerConfig(true, R.drawable.close,
                    getString(R.string.attention), null, false, false, null);
            callback.setDataListener(this::onLeadUnmatched);
        } else {
            switch (this.resultCode) {
                case 1:
                    config = new BannerConfig(closeButtonVisible, R.drawable.close,
                            getString(R.string.unmatchedLead), null, false, false, null);

                    callback.setDataListener(onQualifyAction);
                    break;
                case 0:
                case 2:
                    final Context ctx = getContext();
                    // While required fields are missing and not bypassed, the title asks to
                    // complete them; otherwise it shows the lead's display name. The application
                    // instance stands in when the fragment has no context.
                    config = new BannerConfig(closeButtonVisible, R.drawable.close, (requiredFieldsPending && !fieldsBypassed) ? getString(R.string.completeRequiredFields) : LeadMappingKt.getDisplayName(lead, ctx == null ? CalroNiaApp.getInstance() : ctx), null, false, false, null);

                    callback.setDataListener(onQualifyAction);
                    break;
                case 3:
                    config = new BannerConfig(closeButtonVisible, R.drawable.close,
                            getString(R.string.leadCheckedIn), null, false, false, null);
                    callback.setDataListener(onQualifyAction);
                    break;
                case 7:
                case 4:
                case 5:
                    // The check-in error codes use a constructor without the close drawable and
                    // register no data listener. A code matched by no case returns null.
                    config = new BannerConfig(true,
                            getString(R.string.attention), null, false, false);
                    break;
                case 6:
                    config = new BannerConfig(closeButtonVisible, R.drawable.close, getString(R.string.tab_header_business_card),
                            null, false, false, null);

                    callback.setDataListener(onQualifyAction);
                    break;
            }
        }

        return config;
    }

    @Override
    public boolean canScan() {
        return backEnabled;
    }

    /**
     * Only request 1001 is handled. The resultCode parameter shadows the field and is not read.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        View qualifyButton;
        switch (requestCode) {
            case 1001:
                qualifyButton = getLifecycleActivity().findViewById(R.id.qualifyLeadButton);
                startSaveAnimation(qualifyButton);
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so imageLoader and eventLogger are set before the
        // view is built.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Saved state wins over the arguments. onSaveInstanceState writes only the result, the
        // lead, the close-button flag and the bypass flag, so after recreation scannedValue reads
        // null.
        final Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        if (args == null) {
            throw new UnsupportedOperationException("This fragment requires arguments");
        }

        // Prefs are read before any layout is built, because qualifyEnabled and literatureEnabled
        // decide which buttons are bound.
        this.leadSettings = new GathererPrefs(CalroNiaApp.getInstance().getAppInjector().getPrefs());
        this.qualifyEnabled = leadSettings.isRequiredSurvey();
        this.literatureEnabled = leadSettings.hasVeltazoDocuments();
        if (qualifyEnabled) {
            callback.onConfigured(LeadResultFragment::onConsentRefreshed);
        }

        fieldsBypassed = args.getBoolean(PARAM_REGISTRATION_FIELDS_BYPASSED, false);
        closeButtonVisible = args.getBoolean(PARAM_CLOSE_BUTTON, false);

        String friendly;
        this.resultCode = args.getInt(PARAM_RESULT);
        this.scannedValue = args.getString(PARAM_SCANNED_VALUE);
        this.lead = args.getParcelable(PARAM_LEAD);
        backEnabled = true;

        // With no lead, nothing is built. The audit insert goes to its own thread, the activity is
        // finished, and the null contentView is returned.
        if (this.lead == null) {
            LogMeEasy(3, "Error occurred while loading lead result. Lead is null.", Boolean.FALSE);
            final Thread thread = new Thread(this::logLeadResultError);
            // the database insert runs off the main thread
            thread.start();
            requireActivity().finish();
        } else {
            // Consent is checked before the result code, so a lead without consent never reaches
            // the check-in error layout and backEnabled stays true.
            if (!lead.isConsentGiven()) {
                contentView = createNoConsentView(inflater, container);
            } else {
                switch (this.resultCode) {
                    case 4:
                    case 5:
                    case 7:
                        backEnabled = false;
                        contentView = createCheckInErrorView(inflater, container);
                        break;
                    case 3:
                    case 0:
                    case 2:
                        contentView = createSummaryView(inflater, container);
                        break;
                    case 1:
                        contentView = createPendingView(inflater, container);
                        break;
                    case 6:
                        contentView = createTranscriptionView(inflater, container);
                        break;
                    default:
                        contentView = null;
                        throw new IllegalArgumentException("Result code not valid \"" + resultCode + "\"");
                }
            }

            lead.getRawScannedBadgeText();

            // Code 0 or 1 with scanning enabled gives the checked-in message. Every other code
            // gives the error message, e.g. code 3, or code 5 where backEnabled is false. Code 2
            // is then overridden with the appointment message.
            final boolean alreadyRegistered = backEnabled && (resultCode == 0 ||
                    resultCode == 1);

            friendly = alreadyRegistered ?
                    DialogListener.Messages.Companion.getCheckedInMessage() :
                    DialogListener.Messages.Companion.getErrorMessage();
            if (this.resultCode == 2) {
                friendly = DialogListener.Messages.Companion.getAppointmentMessage();
            }
            String screenName = getLifecycleActivity().getClass().getSimpleName();

            getLeadStore().trackScreen(friendly, screenName);

        }
        return contentView;
    }

    /**
     * shutdownNow interrupts a running appointment load, and clearing the field lets a recreated
     * view start a new executor.
     */
    @Override
    public void onDestroyView() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // A save message still waiting is cancelled and run at once, so the lead is still shown
        // and pendingHideRunnable ends up cleared.
        if (pendingHideRunnable != null) {
            View saved = contentView.findViewById(R.id.msgWindowSaved);
            if (saved != null) {
                saved.getHandler().removeCallbacks(pendingHideRunnable);
                pendingHideRunnable.run();
            }
        }

        if (callback != null) {
            // The data listener is removed while paused; getToolbarConfig installs one again.
            callback.setDataListener(null);
        }

        super.onPause();
    }

    /**
     * The first matching branch wins. For example, code 3 with qualifying on, no progress shown,
     * no selection, nothing pending and no leads matches none of them, so the close button is not
     * touched.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (lead != null && lead.isConsentGiven()) {
            if (callback.hasSelection()) {
                // A null button is passed, so no button is disabled and only the saved overlay
                // runs.
                startSaveAnimation(null);
            } else if (requiredFieldsPending && !fieldsBypassed) {
                startRequiredFieldsWait();
            } else if (progressShown == false && qualifyEnabled == true && (resultCode == 0 || resultCode == 2 ||
                    resultCode == 1 || resultCode == 6)) {

                // a new lead of an editable event is handled once its appointment is loaded
                if (callback.isEditable() && resultCode == 0) {
                    return;
                }
                showProgressDelayed();

            } else if (callback.hasLeads()) {
                // With leads present, the lead goes to callback.onLeadDeleted instead of the close
                // button being shown.
                callback.onLeadDeleted(lead);
            } else if (!qualifyEnabled || (qualifyEnabled && progressShown)) {
                Activity activity = getLifecycleActivity();
                if (activity != null) {
                    activity.findViewById(R.id.closeButton).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Keys match the argument keys so onCreateView can read either bundle the same way. The
        // scanned value is not written here.
        outState.putInt(PARAM_RESULT, resultCode);
        outState.putBoolean(PARAM_REGISTRATION_FIELDS_BYPASSED, fieldsBypassed);
        outState.putParcelable(PARAM_LEAD, lead);
        outState.putBoolean(PARAM_CLOSE_BUTTON, closeButtonVisible);
        super.onSaveInstanceState(outState);
    }

}
