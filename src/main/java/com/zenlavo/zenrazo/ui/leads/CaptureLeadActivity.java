/*
 * Runs the lead capture screen. It picks a capture mode (camera scan, business card, secondary
 * scan or manual entry) from the controller's page index and shows that screen in a single
 * container. The hosted fragments reach the activity through the interfaces it implements, and
 * each scan result or edited lead is saved through the controller before the next screen is shown.
 * currentFragment and the view model's flagThree decide how the custom FAB looks and which screen
 * gets its clicks. pendingSave, leadQualified and transitioning together decide isSearching,
 * canQualify and the routing in showLead. Back skips back stack entries named "SKIP", and the
 * result of a camera permission request is only acted on in the next onResume.
 */
package com.zenlavo.zenrazo.ui.leads;

import javax.inject.Inject;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import analytics.DialogListener;
import app.data.dao.AppointmentDetailGuest;
import app.data.dao.LeadAppointment;
import app.fendevio.CalroNiaManager;
import base.CompanyTarget;
import callbacks.BadgeCallback;
import app.zenrazo.core.Action;
import app.zenrazo.core.BackPressHandler;
import app.zenrazo.core.FabFragment;
import app.zenrazo.core.LegacyValueListener;
import app.zenrazo.core.ScanResult;
import crash.reporter.CrashReporter;
import app.zenrazo.databinding.CoordinatorBinding;
import app.veltazo.ui.CaptureRequiredVeltazoFieldsFragment;
import app.veltazo.ui.VeltazoListFragment;
import app.veltazo.ui.LeadResultAppointmentFragment;
import app.veltazo.ui.LeadResultQualifyActionsFragment;
import app.veltazo.ui.SendVeltazoFragment;
import errors.SurveyException;
import app.lead.ui.BadgeLookupFragment;
import app.lead.ui.LeadFieldHandler;
import app.lead.ui.LeadResultFragment;
import app.lead.ui.LeadSearchPresenter;
import app.lead.ui.ScanModeViewModel;
import app.model2.AuditItem;
import app.model2.EventType;
import app.model2.Lead;
import app.model2.LeadMappingKt;
import lead.scan.ContactSyncTarget;
import scan.LeadDetailsFragment;
import lead.scan.LeadScanService;
import lead.scan.ScanBusinessCardFragment;
import lead.scan.ScanFragment;
import dagger.android.AndroidInjection;
import app.storage2.GathererPrefs;
import app.storage2.ResultCallback;
import survey.lead.LcqController;
import survey.lead.LcqControllerImpl;
import org.joda.time.DateTimeZone;
import app.data.NetworkStatus;
import app.data.SwipeGestureListener;

import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;
import com.zenlavo.zenrazo.ui.appointments.AppointmentActivity;
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaptureLeadActivity extends CompanyTarget implements LeadFieldHandler, LeadScanService, LegacyValueListener {
    /**
     * Set by onRequestPermissionsResult for request code 1. onResume reads it once, resets it and
     * shows the camera screen.
     */
    public boolean cameraPermissionGranted = false;
    /**
     * Counterpart of cameraPermissionGranted: onResume resets it and shows the manual entry screen
     * instead.
     */
    public boolean cameraPermissionDenied = false;
    /**
     * Holds the launch extras whenever createInitialFragment cannot hand them to a fragment, which
     * includes storing null when there are no extras. onResume makes it non-null after a denied
     * camera permission.
     */
    public Bundle pendingArguments = null;
    /**
     * Only set to true, by setEnabled(false). hasLeads, isSearching, canQualify and showField all
     * read it.
     */
    public boolean pendingSave = false;
    /**
     * Set by showField and cleared by clearFields. hasSelection returns it.
     */
    public boolean leadQualified = false;
    /**
     * Written only by setProgressVisible. Any true value makes isSearching true and canQualify
     * false.
     */
    public boolean transitioning = false;
    /**
     * True when the activity was started with a scan result in its extras. While it is true,
     * onResume never swaps in a camera or manual screen over that result.
     */
    public boolean hasCreateResult = false;
    /**
     * Built in onCreate before the view model, because the view model factory reads canLoadMore
     * and isSyncing from it. It is destroyed in onDestroy.
     */
    public LeadSearchPresenter controller;
    /**
     * Filled by AndroidInjection.inject in onCreate, so it is null before that call.
     */
    @Inject
    public LeadControllerImpl leadRepository;
    /**
     * flagThree carries whether the current screen's FAB is enabled, and getScanMode carries the
     * active capture mode (0 to 2 only).
     */
    public ScanModeViewModel viewModel;
    /**
     * The screen whose isFabEnabled and isFabVisible drive the custom FAB and whose onFabClicked
     * gets FAB presses. It may be null, for example while the camera permission request is
     * pending.
     */
    public FabFragment currentFragment;
    public CoordinatorBinding binding;
    /**
     * hasVeltazoDocuments from these preferences decides whether a saved lead goes to the send
     * screen (showLead) and whether qualification must happen first (isSearching/canQualify).
     */
    public GathererPrefs permissionState;
    public View customFab;
    /**
     * Keyed by the tag given to registerListener. Weak references let registered fragments be
     * collected; a collected or missing entry is skipped when a value is forwarded.
     */
    public Map<String, WeakReference<LegacyValueListener>> fragmentListeners = new HashMap<>();

    /**
     * Disables the FAB in the view model and also removes the button from layout, exactly as
     * showLoading does.
     */
    private void hideFab() {
        viewModel.getFlagThree().setValue(false);
        setFabVisibility(false);
    }

    @Override
    public void showLoading() {
        viewModel.getFlagThree().setValue(false);
        setFabVisibility(false);
    }

    /**
     * Passing 0 for both pop animations means the screen leaves without an animation when popped.
     */
    public final void showQualifyFragmentFor(Lead lead) {
        Fragment qualifyFrag = CaptureRequiredVeltazoFieldsFragment.Factory.newInstance(lead, null);
        showFragmentWithAnim(qualifyFrag, true, R.anim.enter_bottom, R.anim.exit_top, 0, 0);
    }


    private void showManualLeadFragment(Lead lead, boolean isManualCapture) {
        Fragment leadFrag = LeadResultAppointmentFragment.Companion.newInstance(lead, isManualCapture, null);
        showFragmentWithAnim(leadFrag, true, R.anim.enter_right, R.anim.exit_left, 0, 0);
    }

    /**
     * Clears both the data listener and the back-press handler before showing the qualify screen,
     * so handlers set by the previous screen cannot fire on it.
     */
    private void showQualifyFragment(Fragment qualifyFrag) {
        setDataListener(null);
        onConfigured(null);
        showFragmentWithAnim(qualifyFrag, true, R.anim.enter_bottom, R.anim.exit_top, 0, 0);
    }

    @Override
    public void showLeadWithSharedElement(Lead mergedLead, View source, String transitionName) {
        // The details screen becomes currentFragment before the commit, so the FAB state and FAB
        // clicks follow it at once.
        currentFragment = LeadDetailsFragment.newInstance(mergedLead);
        viewModel.getFlagThree().setValue(currentFragment.isFabEnabled());
        commitFragmentWithTransition(currentFragment, true, false, R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right, source, transitionName);
    }

    private void addFragment(Fragment fragment) {
        addFragmentIfAbsent(fragment, binding.container.getId());
    }

    private void showScannedLeadResult(ScanResult result) {
        // controller.hasChanges() is passed to the lookup screen. The FAB is hidden on the UI
        // thread after the commit.
        Fragment leadFrag = BadgeLookupFragment.newInstance(result, controller.hasChanges());
        commitFragment(leadFrag, true, null, R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right, true);
        runOnUiThread(() -> showLoading());
    }

    /**
     * Clears the back-press handler of the screen it leaves (the required-fields editor's empty
     * one), so back on the new result uses the default navigation until the result sets its own.
     */
    private void showScanResultFragment(ScanResult result, boolean scanned) {
        onConfigured(null);
        Fragment leadFrag = LeadResultFragment.newInstance(result, scanned);
        // Unlike most other show methods here, this one passes pop animations, so Back plays the
        // reverse slide.
        showFragmentWithAnim(leadFrag, true, R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right);
        runOnUiThread(() -> hideFab());
    }

    private void showLeadFragmentRight(Lead lead) {
        Fragment leadFrag = VeltazoListFragment.Companion.newInstance(lead, null);
        // Passes false for addToBackStack, whereas showLeadFragmentBottom adds the same list
        // screen to the back stack.
        showFragmentWithAnim(leadFrag, false, R.anim.enter_right, R.anim.exit_left, 0, 0);
    }

    private void showLeadFragmentBottom(Lead lead) {
        Fragment leadFrag = VeltazoListFragment.Companion.newInstance(lead, null);
        showFragmentWithAnim(leadFrag, true, R.anim.enter_bottom, R.anim.exit_top, 0, 0);
    }

    /**
     * Funnels every simple show method into commitFragment with no back stack name and a false
     * final flag, and returns commitFragment's int.
     */
    public int showFragmentWithAnim(Fragment fragment, boolean addToBackStack, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        return commitFragment(fragment, addToBackStack, null, enterAnim, exitAnim, popEnterAnim, popExitAnim, false);
    }

    private void onCustomFabClick(View v) {
        LogMeEasy(17, "Pressed the custom FAB", false);
        // A null currentFragment makes the press a no-op apart from the log entry.
        if (currentFragment != null) {
            currentFragment.onFabClicked();
        }
    }

    /**
     * The required-fields editor is named "SKIP": Back from the result it saves goes past it.
     */
    @Override
    public void onLeadSaved(Lead lead) {
        // The final true argument differs from the manual entry screen built by
        // createFragmentForMode, which passes false.
        Fragment leadFrag = LeadFieldsFragment.create(lead, false, null, true);
        commitFragment(leadFrag, true, "SKIP", R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right, false);
    }

    @Override
    public void showLead(Lead lead) {
        // Routing example: with pendingSave true and documents present, the stored copy found by
        // local id goes to the send screen. Without documents, the same copy is saved and then
        // shown with manual set to false. With pendingSave false and leadQualified true, the lead
        // as given goes to the qualify actions screen. With both flags false nothing happens.
        if (hasLeads()) {
            Lead savedLead = controller.findLead(lead.getLocalId());
            if (permissionState.hasVeltazoDocuments()) {
                showLeadFragment(savedLead);
            } else {
                updateLead(savedLead, false);
            }
        } else if (hasSelection()) {
            showSecondaryLeadFragment(lead);
        }
    }

    @Override
    public void onLeadCreated(Lead lead) {
        // All work is posted to the UI thread, so this callback may be invoked from any thread.
        // The FAB state is taken from the new screen before it is committed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentFragment = ContactSyncTarget.newInstance(lead);
                viewModel.getFlagThree().setValue(currentFragment.isFabEnabled());
                setFabVisibility(currentFragment.isFabVisible());
                commitFragment(currentFragment, true, null, R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right, false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clears the saved-state marker, as the other lifecycle hooks here do. The current
        // fragment gets the result before super runs.
        setInstanceStateSaved(false);
        Fragment f = getCurrentFragment();
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // A handler registered through onConfigured takes over Back completely. Passing null to
        // onConfigured restores the default path.
        if (pendingCallback != null) {
            pendingCallback.handleBackPress();
        } else {
            handleBackNavigation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasCreateResult = false;

        // The binding is inflated before injection and before setContentView, and it must exist
        // before setupBottomSheet and the fragment code below use its views.
        binding = (CoordinatorBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.capture_lead_activity, null, false);
        binding.setLifecycleOwner(this);
        AndroidInjection.inject(this);
        setContentView(binding.getRoot());
        permissionState = new GathererPrefs(getPreferences());

        controller = new CaptureLeadsControllerImpl(this);

        // The factory only builds ScanModeViewModel and returns null for any other class. On
        // recreation the provider returns the existing instance, so the factory is not called
        // again.
        viewModel = ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> aClass) {
                if (aClass.equals(ScanModeViewModel.class)) {
                    return (T) new ScanModeViewModel(getApplicationContext(), controller.canLoadMore(), controller.isSyncing());
                }
                return null;
            }
        }).get(ScanModeViewModel.class);
        binding.setViewModel(viewModel);
        setInstanceStateSaved(false);

        customFab = binding.imageEnd;
        customFab.setOnClickListener(this::onCustomFabClick);

        setupBottomSheet();
        // On recreation the fragment manager restores the screens itself, so the start screen is
        // only chosen on a fresh launch.
        if (savedInstanceState == null) {
            Bundle extras = this.getIntent().getExtras();
            ScanResult result = null;
            if (extras != null) {
                result = (ScanResult) extras.getParcelable("lead_create_result_param");
            }

            if (result != null) {
                hasCreateResult = true;
                // Offline and with no changes, the reference id is dropped. For example, a type 1
                // result with id "X" online opens the badge lookup. Offline, it opens
                // LeadResultFragment instead, and saveResultThenRun saves its badge before adding
                // the screen.
                if (NetworkStatus.getNetworkStatus(this) == 0 && !controller.hasChanges()) {
                    // adjust the returned value to account for missing network/search capability
                    result.referenceId = null;
                }

                Fragment startFragment;
                if (result.type == 1 && result.referenceId != null) {
                    startFragment = BadgeLookupFragment.newInstance(result, controller.hasChanges());
                } else {
                    startFragment = LeadResultFragment.newInstance(result, false);
                }
                Runnable fragmentLoader = () -> addFragment(startFragment);
                // The FAB stays disabled until the start screen is added, which may only happen
                // after the asynchronous save completes.
                viewModel.getFlagThree().setValue(false);

                saveResultThenRun(result, fragmentLoader);
            } else if (binding.container != null) {
                // Without a create result, the start screen comes from the saved page index, and
                // the camera permission is checked here.
                replaceFragmentWithAnimations(createInitialFragment(extras), binding.container.getId(), R.anim.enter_top, R.anim.exit_right, R.anim.enter_right, R.anim.exit_left);
            }
        }

    }

    /**
     * Tapping the root layout, subtitle or start image opens the options sheet, and so does a
     * swipe up on the coordinator. The sheet starts hidden. The title closes it, and each option
     * closes it and switches mode: camera 0, business card 1, NFC 2, manual 3.
     */
    public final void setupBottomSheet() {
        View coordinatorLayout = binding.coordinator;
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(binding.loadingState.optionsList);

        View.OnClickListener onShow = v -> expandSheet(sheetBehavior, v);
        binding.rootLayout.setOnClickListener(onShow);
        binding.subtitleText.setOnClickListener(onShow);
        binding.imageStart.setOnClickListener(onShow);

        sheetBehavior.setHideable(true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        binding.loadingState.titleContainer.setOnClickListener(v -> hideSheet(sheetBehavior, v));
        binding.loadingState.cameraContainer.setOnClickListener(v -> hideSheetSelectScan(sheetBehavior, v));
        binding.loadingState.bcsContainer.setOnClickListener(v -> hideSheetSelectMode1(sheetBehavior, v));
        binding.loadingState.manualContainer.setOnClickListener(v -> hideSheetSelectMode3(sheetBehavior, v));
        binding.loadingState.nfcContainer.setOnClickListener(v -> hideSheetSelectMode2(sheetBehavior, v));

        coordinatorLayout.setOnTouchListener(new SwipeGestureListener(this) {
            @Override
            public void onSwipeUp() {
                super.onSwipeUp();
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /**
     * Page 0 means camera. Without the permission, the request is made with code 1 and null is
     * returned, and onResume builds the screen later. With it, the camera screen is built, or
     * manual entry when the device has no camera. Any other page builds its own mode, and pages
     * outside 0 to 3 throw in createFragmentForMode.
     */
    public FabFragment createInitialFragment(Bundle extras) {
        FabFragment results;
        int page = controller.getPageIndex();
        if (page == 0) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                results = null;
            } else {
                boolean cameraAvailable = Camera.getNumberOfCameras() > 0;
                int mode = cameraAvailable ? 0 : 3;
                results = createFragmentForMode(mode);
            }
        } else {
            results = createFragmentForMode(page);
        }

        // The else branch also runs when a fragment exists but extras are null, which sets
        // pendingArguments to null.
        if (results != null && extras != null) {
            results.setArguments(extras);
        } else {
            pendingArguments = extras;
        }
        if (results != null) {
            viewModel.getFlagThree().setValue(results.isFabEnabled());
        }
        currentFragment = results;
        return results;
    }

    @Override
    public void onDestroy() {
        // Releases the controller before the base class tears down.
        controller.destroy();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        setInstanceStateSaved(false);
        super.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The code 1 matches createInitialFragment. An empty grantResults, as Android returns when
        // the request is interrupted, counts as denied.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraPermissionGranted = true;
            } else {
                cameraPermissionDenied = true;
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        setInstanceStateSaved(false);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        setInstanceStateSaved(false);

        // The flags are reset before use, so each permission answer changes the screen only once.
        // A granted permission replaces the container through refreshLeadFields, while a denied
        // one adds the manual screen.
        if (!hasCreateResult) {
            if (cameraPermissionGranted) {
                cameraPermissionGranted = false;
                currentFragment = createFragmentForMode(0);
                viewModel.getFlagThree().setValue(currentFragment.isFabEnabled());
                refreshLeadFields();
            } else if (cameraPermissionDenied) {
                cameraPermissionDenied = false;
                if (pendingArguments == null) {
                    pendingArguments = new Bundle();
                }
                currentFragment = createFragmentForMode(3);
                viewModel.getFlagThree().setValue(currentFragment.isFabEnabled());
                // the first screen, as on a device without a camera: no capture screen lies below
                addFragment(currentFragment);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setInstanceStateSaved(true);
    }

    @Override
    public void onStateNotSaved() {
        setInstanceStateSaved(false);
        super.onStateNotSaved();
    }

    @Override
    public void onConfigured(BackPressHandler backPressHandler) {
        this.pendingCallback = backPressHandler;
    }

    @Override
    public boolean isSearching() {
        // True until setEnabled(false) has set pendingSave. After that it stays true while
        // documents exist and the lead is unqualified, or while transitioning. For example,
        // pendingSave true, documents present and leadQualified false gives true; showField then
        // makes it false.
        return !pendingSave || (permissionState.hasVeltazoDocuments() && !leadQualified) || transitioning;
    }

    @Override
    public void setProgressVisible(boolean transitioning) {
        this.transitioning = transitioning;
    }

    /**
     * This is always the exact negation of isSearching. Keep the two in step when either one
     * changes.
     */
    public boolean canQualify() {
        return !transitioning && pendingSave && (!permissionState.hasVeltazoDocuments() || leadQualified);
    }

    @Override
    public void registerListener(LegacyValueListener listener, String tag) {
        // Registering under an existing tag replaces the earlier listener.
        fragmentListeners.put(tag, new WeakReference<>(listener));
    }

    @Override
    public void sendLiterature(Lead lead) {
        // An incomplete lead goes to the required-fields screen without being saved. A complete
        // one is saved first and then shown from the bottom.
        if (LeadMappingKt.isIncomplete(lead)) {
            showQualifyFragmentFor(lead);
        } else {
            saveAndShowLead(lead);
        }
    }

    @Override
    public void hideField(Lead lead) {
        saveLead(lead, () -> showLeadFragmentRight(lead));
    }

    @Override
    public boolean isEditable() {
        // Returns the controller's loading state directly.
        return controller.isLoading();
    }

    @Override
    public Lead findLead(String leadId) {
        return controller.findLead(leadId);
    }

    @Override
    public void deliverResult(ScanResult result, boolean accepted) {
        LogMeEasy(17, "CaptureLeadActivity onLeadResult", false);
        // Same offline rule as in onCreate. Here the next screen is committed with animations
        // instead of being added.
        if (NetworkStatus.getNetworkStatus(this) == 0 && !controller.hasChanges()) {
            // adjust the returned value to account for missing network/search capability
            result.referenceId = null;
        }

        Runnable fragmentLoader;
        // A type 1 result that still has a reference id gets the badge lookup. All other results
        // get LeadResultFragment, with accepted passed on as its scanned flag.
        if (result.type == 1 && result.referenceId != null) {
            fragmentLoader = () -> showScannedLeadResult(result);
        } else {
            fragmentLoader = () -> showScanResultFragment(result, accepted);
        }
        saveResultThenRun(result, fragmentLoader);
    }

    @Override
    public void addLead(Lead lead) {
        LogMeEasy(17, "CaptureLeadActivity#onQualifyLeadButtonClick", false);
        String label;
        // Unmatched leads, and business card leads still waiting for a scan, get the generic
        // qualify title. Every other lead is labelled with its display name.
        if (lead.isUnmatched() || (lead.isBusinessCard() && lead.isPendingScan())) {
            label = getString(R.string.qualifyLead);
        } else {
            label = LeadMappingKt.getDisplayName(lead, this);
        }
        // The search model calls back with the qualify fragment to show, which goes through
        // showQualifyFragment.
        controller.getSearchModel().showFragment(lead, dataReadyListener -> showQualifyFragment(dataReadyListener), label);
    }

    @Override
    public boolean shouldShowHardwareScannerSnackbar() {
        // Needs an empty controller and an allowed scan.
        return controller.isEmpty() && isScanAllowed();
    }

    @Override
    public void setNfcSnackbarDismissed(boolean canScan) {
        controller.setRefreshing(canScan);
    }

    @Override
    public void setCameraReady(boolean visible) {
        setFabVisibility(visible);
    }

    @Override
    public boolean shouldShowNfcSnackbar() {
        return controller.isSearchActive();
    }

    @Override
    public void setScannerSnackbarDismissed(boolean working) {
        controller.setLoadingVisible(working);
    }

    @Override
    public void onLeadAdded(Lead result) {
        removeField(result);
    }

    /**
     * Does nothing while finishing is blocked. removeField also reloads the controller before
     * finishing.
     */
    @Override
    public void dismissCheckInError() {
        if (!isFinishBlocked()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void setEnabled(boolean dirty) {
        // Passing false marks the lead as saved first. Back runs in both cases, through the
        // handler or the navigation in onBackPressed.
        if (!dirty) {
            pendingSave = true;
        }
        onBackPressed();
    }

    public void setExitHandler(Action action) {
        setDataListener(action);
    }

    @Override
    public void setInteractive(boolean finished) {
        // True finishes at once. Otherwise Back runs when there is no scan listener or when the
        // listener's proceed() returns true.
        if (finished) {
            finish();
        } else if (scanListener == null || scanListener.proceed()) {
            onBackPressed();
        }
    }

    @Override
    public void clearFields() {
        leadQualified = false;
    }

    /**
     * Runs on a background thread started by saveResultThenRun. For example, a manual badge with
     * local id L1 and no reference id records "scannedValue->null,leadLocalId->L1,source->manual"
     * in quotes under the created-unmatched or created-matched event, tagged with the sync
     * controller's event id and the current time.
     */
    private void logLeadCreated(ScanResult result) {
        String source;
        switch (result.badge.getSource()) {
            case SCANNED:
                source = "scanned";
                break;
            case MANUAL:
                source = "manual";
                break;
            case ULC_SCANNED:
                source = "ULC scanned";
                break;
            case BUSINESS_CARD_SCANNED:
                source = "BC scanned";
                break;
            default:
                source = "";
                break;
        }
        getAuditItemRepository().insertAuditItems(new AuditItem(null, result.badge.isUnmatched()
                ? EventType.UNMATCHED_LEAD_CREATED : EventType.MATCHED_LEAD_CREATED,
                "\"scannedValue->" + result.referenceId + ",leadLocalId->" + result.badge.getLocalId() + ",source->" + source + "\"",
                SyncController.getInstance(getApplicationContext()).getEventId(), new Date()));
    }

    public void showSecondaryLeadFragment(Lead lead) {
        Fragment secondaryLeadFrag = LeadResultQualifyActionsFragment.Companion.newInstance(lead, null);
        showFragmentWithAnim(secondaryLeadFrag, true, R.anim.enter_right, R.anim.exit_left, 0, 0);
    }

    public void showLeadFragment(Lead lead) {
        Fragment leadFrag = SendVeltazoFragment.Companion.newInstance(lead, null);
        showFragmentWithAnim(leadFrag, true, R.anim.enter_right, R.anim.exit_left, 0, 0);
    }

    public final void saveAndShowLead(Lead lead) {
        saveLead(lead, () -> showLeadFragmentBottom(lead));
    }

    @Override
    public void updateLead(Lead lead, boolean manual) {
        saveLead(lead, () -> showManualLeadFragment(lead, manual));
    }

    /**
     * The controller calls back with the stored lead. On success it leaves breadcrumbs for any
     * non-empty remote and local ids, records the lead source, then runs runWhenFinished if one
     * was given. On error it posts a toast to the UI thread, logs, and throws a RuntimeException
     * that wraps the exception when there is one.
     */
    public final void saveLead(Lead lead, Runnable runWhenFinished) {
        controller.loadLead(new ResultCallback<Lead>() {
            @Override
            public void onSuccess(Lead result) {
                if (!TextUtils.isEmpty(result.getRemoteId())) {
                    CrashReporter.leaveBreadcrumb("LeadResultFragment save: Lead id = " + result.getRemoteId());
                }
                if (!TextUtils.isEmpty(result.getLocalId())) {
                    CrashReporter.leaveBreadcrumb("LeadResultFragment save: Lead loc id = " + result.getLocalId());
                }
                getAnalytics().trackLeadSource(result.getSource());
                if (runWhenFinished != null) {
                    runWhenFinished.run();
                }
            }

            @Override
            public void onError(String explanation, Exception exception) {
                CaptureLeadActivity.this.runOnUiThread(() -> showErrorToast());
                Log.wtf("CalroNia", "Unable to save for some reason:  \"" + explanation + "\".  Exiting!", exception);
                throw exception != null ? new RuntimeException(explanation, exception) : new RuntimeException(explanation);
            }

            private void showErrorToast() {
                Toast.makeText(CaptureLeadActivity.this, R.string.error_generic, Toast.LENGTH_LONG).show();
            }
        }, lead);
    }

    /**
     * The audit entry is written on its own thread whenever a badge exists. Saving happens only
     * when there is no reference id and the type is 0, 1, 2 or 6; otherwise the runnable runs at
     * once. For example, a type 3 result is shown without a save.
     */
    public final void saveResultThenRun(ScanResult result, Runnable runnable) {
        if (result.badge != null) {
            new Thread(() -> logLeadCreated(result)).start();
        }
        if (result.referenceId == null && result.badge != null && (result.type == 0 || result.type == 2 || result.type == 1
                || result.type == 6)) {
            saveLead(result.badge, runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Example: a stack of A, B named SKIP, then C gives a count of 3. findPreviousFragmentId
     * returns A's id, and popping with flag 0 keeps A while removing C and B. With a single entry
     * the target is -1, so the whole stack is popped inclusively. With an empty stack the default
     * Back of the activity runs.
     */
    public void handleBackNavigation() {
        prepareBackNavigation();
        int fragCount = getSupportFragmentManager().getBackStackEntryCount();
        if (fragCount > 0) {
            int fragmentId = findPreviousFragmentId(fragCount);
            if (fragmentId >= 0) {
                getSupportFragmentManager().popBackStackImmediate(fragmentId, 0);
                popToPreviousFragment();
            } else {
                getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                popToPreviousFragment();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only the first call is clamped; recursive calls pass an index already below the count.
     * Entries named "SKIP" are passed over one by one until a named-otherwise entry or the bottom
     * is reached.
     */
    public final int findPreviousFragmentId(int previousFrag) {
        int fragCount = getSupportFragmentManager().getBackStackEntryCount();
        if (previousFrag >= fragCount) {
            previousFrag = fragCount - 1;
        }
        // Searching from the given previous fragment, go backwards to find a fragment that was
        // actually on the stack.
        previousFrag = previousFrag - 1;
        if (previousFrag < 0) {
            return -1;
        } else {
            FragmentManager.BackStackEntry nextFragId = getSupportFragmentManager().getBackStackEntryAt(previousFrag);
            if (TextUtils.equals(nextFragId.getName(), "SKIP")) {
                return findPreviousFragmentId(previousFrag);
            } else {
                return nextFragId.getId();
            }
        }
    }

    /**
     * Walks the attached fragments from newest to oldest. Each FabFragment becomes
     * currentFragment, and the walk stops at the first visible one. A non-FabFragment while scan
     * mode 0 or 2 is stored finishes the activity instead. After the walk, the FAB state is taken
     * from currentFragment.
     */
    public final void popToPreviousFragment() {
        binding.loadingState.optionsList.setVisibility(View.GONE);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof FabFragment) {
                currentFragment = (FabFragment) fragment;
            } else {
                GathererPrefs prefs = new GathererPrefs(getPreferences());
                if (prefs.getScanMode() == 2 || prefs.getScanMode() == 0) {
                    finish();
                    return;
                }
            }
            if (currentFragment != null && currentFragment.isVisible()) {
                break;
            }
        }
        viewModel.getFlagThree().setValue(currentFragment.isFabEnabled());
        setFabVisibility(currentFragment.isFabVisible());
    }

    @Override
    public void onValueSet(String fieldRef, String newVal) {
        // A null value is ignored.
        if (newVal != null) {
            if (isDebugLoggingEnabled()) {
                LogMeEasy(1, getClass().getSimpleName() + " onFragmentAnimationEnd(): " + newVal, false);
            }

            // The lookup key is the new value, not the field reference. Nothing happens when no
            // listener is registered under it or it has been collected.
            if (fragmentListeners.get(newVal) != null && fragmentListeners.get(newVal).get() != null) {
                fragmentListeners.get(newVal).get().onValueSet(fieldRef, newVal);
            }
        }
    }

    @Override
    public void onFieldChanged(String fieldRef, String newVal) {
        if (newVal != null) {
            if (isDebugLoggingEnabled()) {
                LogMeEasy(1, getClass().getSimpleName() + " onFragmentAnimationStart(): " + newVal, false);
            }
            if (fragmentListeners.get(newVal) != null && fragmentListeners.get(newVal).get() != null) {
                fragmentListeners.get(newVal).get().onFieldChanged(fieldRef, newVal);
            }
        }
    }


    @Override
    public void checkInWithScan(ScanResult result, String selectedFound, String capture) {
        // do nothing
    }

    @Override
    public void onOptionSelected(Lead lead) {
    }

    @Override
    public void createUnmatchedLead(String referenceId, EntryType entryType, ResultCallback<Lead> resultCallback) {
        // Creation and the callback are left entirely to the repository.
        leadRepository.createLeadOfType(referenceId, entryType, resultCallback);
    }

    @Override
    public void showField(Lead lead) {
        // Marks the lead qualified and starts a save with no follow-up, without waiting for it.
        // With pendingSave false the qualify actions screen is shown; otherwise one back stack
        // entry is popped asynchronously.
        leadQualified = true;
        saveLead(lead, null);

        if (!hasLeads()) {
            showSecondaryLeadFragment(lead);
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean hasSelection() {
        return leadQualified;
    }

    @Override
    public boolean hasLeads() {
        return pendingSave;
    }

    @Override
    public void parseBadgeAsync(String tag, BadgeCallback callback) throws SurveyException {
        // Any SurveyException from the controller reaches the caller.
        controller.submitForm(tag, callback);
    }


    @Override
    public void removeField(Lead result) {
        // The controller reloads before the activity finishes with RESULT_OK.
        if (!isFinishBlocked()) {
            setResult(RESULT_OK);
            getLeadController().reload();
            finish();
        }
    }

    @Override
    public void trackEvent(String id, String name, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("APPOINTMENT_DETAILS_PARAM_ID", id);
        bundle.putBoolean("APPOINTMENT_ACTION_BAR_USE_CLOSE", true);
        bundle.putBoolean("APPOINTMENT_DETAILS_FROM_LEADS_JOURNEY", true);

        Intent intent = new Intent(this, AppointmentActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    @Override
    public LeadAppointment getLeadAppointment(Lead lead) {
        LeadAppointment leadItem = null;
        // Leads without a reference hash have no appointment. Otherwise the first match of the
        // hash search is returned, or null when the result is null or empty.
        if (lead.getReferenceIdHash() == null) {
            return leadItem;
        }

        List<LeadAppointment> leadItems = controller.searchLeads(lead.getReferenceIdHash());
        if (leadItems != null && leadItems.size() > 0) {
            leadItem = leadItems.get(0);
        }
        return leadItem;
    }

    private void hideSheetSelectScan(BottomSheetBehavior sheetBehavior, View v) {
        hideSheet(sheetBehavior, v);
        switchScanMode(0);
    }

    private void hideSheetSelectMode1(BottomSheetBehavior sheetBehavior, View v) {
        hideSheet(sheetBehavior, v);
        switchScanMode(1);
    }

    private void hideSheetSelectMode2(BottomSheetBehavior sheetBehavior, View v) {
        hideSheet(sheetBehavior, v);
        switchScanMode(2);
    }

    private void hideSheetSelectMode3(BottomSheetBehavior sheetBehavior, View v) {
        hideSheet(sheetBehavior, v);
        switchScanMode(3);
    }

    public static void expandSheet(BottomSheetBehavior sheetBehavior, View v) {
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public static void hideSheet(BottomSheetBehavior sheetBehavior, View v) {
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public LeadSearchPresenter getLeadController() {
        return controller;
    }

    /**
     * Logs the chosen mode to analytics and, for modes 0 to 2, publishes it to the view model;
     * manual entry (3) leaves the view model value unchanged. Modes 0 and 2 both use ScanFragment.
     * The fragment is only built here, and callers attach it.
     */
    public final FabFragment createFragmentForMode(int mode) {
        FabFragment fragment;
        switch (mode) {
            case 0:
                getAnalytics().trackEvent(DialogListener.Categories.INSTANCE.getScanMode(), DialogListener.Actions.INSTANCE.getScanSelected());
                viewModel.getScanMode().setValue(0);
                fragment = ScanFragment.Companion.newInstance(null);
                break;
            case 1:
                getAnalytics().trackEvent(DialogListener.Categories.INSTANCE.getScanMode(), DialogListener.Actions.INSTANCE.getBusinessCardSelected());
                viewModel.getScanMode().setValue(1);
                fragment = ScanBusinessCardFragment.Companion.newInstance(null);
                break;
            case 2:
                getAnalytics().trackEvent(DialogListener.Categories.INSTANCE.getScanMode(), DialogListener.Actions.INSTANCE.getSecondaryScanSelected());
                viewModel.getScanMode().setValue(2);
                fragment = ScanFragment.Companion.newInstance(null);
                break;
            case 3:
                getAnalytics().trackEvent(DialogListener.Categories.INSTANCE.getScanMode(), DialogListener.Actions.INSTANCE.getManualEntrySelected());
                fragment = LeadFieldsFragment.create(null, false, null, false);
                break;
            default:
                throw new RuntimeException("Invalid Scan Mode Selected");
        }

        return fragment;
    }

    public final void switchScanMode(int mode) {
        // Reselecting the active scan mode does nothing, while manual entry (3) always rebuilds.
        // Mode 3 is never stored as the page index, so the next launch reopens the last scan mode.
        // For example, with page 1, tapping camera stores 0 and shows ScanFragment, and tapping
        // camera again does nothing.
        if (controller.getPageIndex() != mode || mode == 3) {
            if (mode != 3) {
                controller.setPageIndex(mode);
            }
            if (currentFragment != null && currentFragment instanceof LegacyValueListener) {
                // The outgoing screen gets onFieldChanged(null, null) before it is replaced.
                LogMeEasy(1, "Calling onFragmentStart(null,null) before animation starts.", false);
                ((LegacyValueListener) currentFragment).onFieldChanged(null, null);
            }
            currentFragment = createFragmentForMode(mode);
            viewModel.getFlagThree().setValue(currentFragment.isFabEnabled());
            refreshLeadFields();
            setFabVisibility(currentFragment.isFabVisible());
        }
    }

    /**
     * LeadFieldsFragment goes through commitFragment and the back stack, named "SKIP" so that Back
     * from the result of a saved form goes past it. Other fragments use a direct transaction with
     * only enter and exit animations.
     */
    @Override
    public final void refreshLeadFields() {
        if (currentFragment instanceof LeadFieldsFragment) {
            commitFragment(currentFragment, true, "SKIP", R.anim.enter_bottom, R.anim.exit_top, R.anim.enter_bottom, R.anim.exit_top, false);
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_bottom, R.anim.exit_top);
            transaction.replace(binding.container.getId(), currentFragment).commit();
        }
    }

    /**
     * True shows the FAB, false hides it (GONE).
     */
    public final void setFabVisibility(boolean visible) {
        if (visible) {
            customFab.setVisibility(View.VISIBLE);
        } else {
            customFab.setVisibility(View.GONE);
        }
    }

    @Override
    public void processScanResult(ScanResult result, boolean accepted) {
        deliverResult(result, accepted);
    }

    @Override
    public boolean isNfcAvailable() {
        // Answers with the inherited isScanning state.
        return isScanning();
    }

    @Override
    public void trackScreen(Fragment fragment, String screenName) {
        // The fragment's simple class name is recorded as the screen's class.
        getAnalytics().trackScreen(screenName, fragment.getClass().getSimpleName());
    }

    @Override
    public void onLeadDeleted(Lead lead) {
        // Uses the same routing as showLead.
        showLead(lead);
    }

    @Override
    public void addField(Lead lead) {
        sendLiterature(lead);
    }

    @Override
    public void addManualLead() {
        // Same as choosing manual entry in the options sheet.
        switchScanMode(3);
    }

    /**
     * The lead is checked into the appointment: stored on a background thread, like the audit
     * entries.
     */
    @Override
    public void onPendingAction(String leadLocalId, String appointmentId) {
        new Thread(() -> leadRepository.updateLeadField(leadLocalId, appointmentId)).start();
    }

    @Override
    public LeadAppointment createAttendeeRequest(String appointmentId, String referenceIdHash) {
        // Both ids are passed straight to the repository search.
        return leadRepository.searchLeads(appointmentId, referenceIdHash);
    }

    @Override
    public AppointmentDetailGuest createStaffRequest(String referenceIdHash, String appointmentId, String type) {
        return leadRepository.getAppointmentGuestRepository().findGuest(referenceIdHash, appointmentId, type);
    }

    @Override
    public DateTimeZone getTimeZone() {
        return leadRepository.getEventTimeZone();
    }

    @Override
    public CalroNiaManager getSurveyChecker() {
        // getPresenter must return an LcqControllerImpl, or the cast throws ClassCastException.
        return ((LcqControllerImpl) getPresenter()).getFendeVio();
    }

    @Override
    public LcqController getLCQController() {
        return getPresenter();
    }
}
