/*
 * Shows a loading screen while one scanned badge reference is turned into a lead and handed back
 * through the base class's callback. A caller builds it with newInstance, which stores the
 * reference and a mode flag as arguments. onCreateView reads them back and prepares the view.
 * onResume schedules parseBadge once, two seconds later. In the flag's mode the badge is parsed
 * and submitted, and any failure ends in createLeadWithBadge building an unmatched lead. Otherwise
 * the reference goes to LeadScannerBase. Every lead built here leaves through onResult, which
 * clears the reference before delivery.
 */
package app.lead.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.backend.services.sync.SyncService;
import com.zenlavo.zenrazo.backend.services.ulc.BadgeCall;
import com.zenlavo.zenrazo.ui.scan.controller.BadgeSubmitter;
import com.zenlavo.zenrazo.ui.scan.controller.BadgeSubmitterImpl;

import callbacks.BadgeCallback;
import app.zenrazo.core.BaseScanFragment;
import app.zenrazo.core.BannerConfig;
import app.zenrazo.core.ScanResult;
import app.calronia.LeadScanner;
import app.calronia.LeadScannerBase;
import app.model2.Lead;
import app.model2.LeadMappingKt;
import app.storage2.GathererPrefs;
import app.storage2.ResultCallback;
import errors.SurveyException;
import lead.scan.LeadScanService;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public class BadgeLookupFragment extends BaseScanFragment<LeadScanService> {

    /**
     * Bundle keys are prefixed with the simple class name, so this one is
     * "BadgeLookupFragment.PARAM_SCAN_RESULT".
     */
    public static final String scanResultKey = BadgeLookupFragment.class.getSimpleName()+".PARAM_SCAN_RESULT";
    public static final String ulcFlagKey = BadgeLookupFragment.class.getSimpleName()+".PARAM_ULC_FLAG";

    public static final String paramLead = BadgeLookupFragment.class.getSimpleName()+".PARAM_LEAD";

    public static final String paramResultCode = BadgeLookupFragment.class.getSimpleName()+".PARAM_RESULT_CODE";
    /**
     * Holds the reference id of the scan, not the ScanResult object; onCreateView requires it to
     * be non-null.
     */
    private String scanResult;
    /**
     * Makes sure onResume posts parseBadge only once per fragment instance, even if the fragment
     * is resumed several times.
     */
    private boolean parseScheduled = false;
    private boolean ulcMode = false;


    private View loadingView;
    private LeadScanner leadLookupController;
    private BadgeSubmitter scanController;
    private GathererPrefs leadRepository;


    @Override
    public BannerConfig getToolbarConfig() {
        return new BannerConfig(true, getString(R.string.lead_add), null, false, false);
    }

    @Override
    public boolean canScan() {
        return false;
    }


    /**
     * Only result.referenceId is kept, so the rest of the ScanResult is not carried into the
     * fragment.
     */
    public static BadgeLookupFragment newInstance(ScanResult result, boolean forceUlcMode){
        Bundle args = new Bundle();
        args.putString(scanResultKey, result.referenceId);
        args.putBoolean(ulcFlagKey, forceUlcMode);
        BadgeLookupFragment fragment = new BadgeLookupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CalroNiaApp app = CalroNiaApp.getInstance();

        // The preferences wrapper is read later in parseBadge for the client integration context
        // used to build a BadgeCall.
        leadRepository = new GathererPrefs(app.getAppInjector().getPreferences());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*
         * Read the parameters from the saved state, or from the
         * fragment's arguments when there is no saved state.
         */
        if (savedInstanceState == null) {
            // With no saved state the arguments bundle is used instead; onSaveInstanceState writes
            // the same two keys, so both bundles read the same way.
            savedInstanceState = getArguments();
        }

        if (savedInstanceState != null) {
            scanResult = savedInstanceState.getString(scanResultKey);
            ulcMode    = savedInstanceState.getBoolean(ulcFlagKey);
        }

        if (scanResult == null) {
            // Fails fast at view creation, because parseBadge has nothing to look up without a
            // reference.
            throw new RuntimeException("Parameter PARAM_SCAN_RESULT cannot be null, it's required in order to find a match");
        }

        loadingView = inflater.inflate(R.layout.lead_fragment_loading, container, false);
        leadLookupController = new LeadScannerBase(getLifecycleActivity());
        scanController = new BadgeSubmitterImpl(getLifecycleActivity());

        // In the flag's mode the loading title is hidden and the body text changes; otherwise a
        // sync is requested before the lookup runs.
        if (ulcMode) {
            View    titleView = loadingView.findViewById(R.id.fragment_loading_title);
            TextView bodyView = loadingView.findViewById(R.id.fragment_loading_body);
            titleView.setVisibility(View.GONE);
            bodyView .setText(R.string.loading_body_ulc);
        } else {
            SyncService.requestSyncForScope(getLifecycleActivity().getApplicationContext(), 1);
        }

        return loadingView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        leadLookupController = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!parseScheduled) {
            // The 2000 ms delay runs on the main looper, so parseBadge and its UI callbacks run on
            // the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(this::parseBadge, 2000);
            parseScheduled = true;
        }
    }

    private void parseBadge(){
        // When no callback is attached, nothing is parsed or delivered and the screen stays in its
        // loading state.
        if (callback!=null) {
            if (ulcMode) {
                try {
                    LogMeEasy(1, "Call parseBadgeAsync: "+scanResult, true);
                    callback.parseBadgeAsync(scanResult, new BadgeCallback() {
                        @Override
                        public void onBadgeParsed(String badge) {
                            LogMeEasy(1, "Badge Parsed: "+scanResult, true);
                            // The parsed badge is wrapped together with the stored integration
                            // context, so that a fallback lead can still carry the badge JSON.
                            BadgeCall  badgeCall      = BadgeCall.getBadgeCall(badge, leadRepository.getUlcClientIntegrationContext());
                            try {
                                scanController.submitBadgeCall(BadgeLookupFragment.this, badgeCall);
                            } catch (TimeoutException | ExecutionException | InterruptedException e) {
                                // A failed or interrupted submit keeps the parsed badge and passes
                                // it to createLeadWithBadge, so the fallback lead is not empty.
                                LogMeEasy(19, "Probably timed out on fetching Attendee", e, false);
                                // Create unmatched lead instead
                                createLeadWithBadge(scanResult, badgeCall, EntryType.ULC_SCANNED);
                            }
                        }

                        @Override
                        public void onError(SurveyException e) {
                            LogMeEasy(19, "Cant parse the badge: "+scanResult, true);
                            // A badge that cannot be parsed has no BadgeCall, so the lead is
                            // created without badge data.
                            createUnmatchedLead(scanResult, EntryType.ULC_SCANNED);
                        }
                    });
                } catch (SurveyException e) {
                    LogMeEasy(19, "Error parsing the badge: ", e, false);
                    // A synchronous parse failure ends the same way as the async onError path.
                    createUnmatchedLead(scanResult, EntryType.ULC_SCANNED);
                }
            } else
            {
                leadLookupController.scanStringWithOptions(this, scanResult, true, true);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString (scanResultKey, scanResult);
        outState.putBoolean(ulcFlagKey, ulcMode);
        super.onSaveInstanceState(outState);
    }

    /**
     * Shortcut for createLeadWithBadge with no badge attached.
     */
    private void createUnmatchedLead(String scanResult, EntryType entryType) {
        createLeadWithBadge(scanResult, null, entryType);
    }

    /**
     * Asks the callback to create the lead, then attaches the badge JSON only when a BadgeCall
     * exists. A null lead on success delivers nothing.
     */
    private void createLeadWithBadge(String scanResult, BadgeCall badgeCall, EntryType entryType) {
        LogMeEasy(16, "createNextUnmatchedLead()", false);
        callback.createUnmatchedLead(scanResult, entryType, new ResultCallback<Lead>() {
            @Override
            public void onSuccess(Lead lead) {
                LogMeEasy(16, "createNextUnmatchedLead() success", false);
                if (lead!=null) {
                    if (badgeCall!=null) {
                        lead.setBadge(BadgeCall.badgeToJson(badgeCall.getBadge()));
                    }
                    onResult(ScanResult.createWithReference(1, null, lead, BadgeLookupFragment.this.scanResult));
                }
            }

            @Override
            public void onError(String s, Exception e) {
                LogMeEasy(19, "createNextUnmatchedLead() failure", e, false);
                // On failure a local lead is built here with EntryType.SCANNED, whatever entryType
                // was passed in. It is flagged as unmatched and keeps the raw scanned text, so a
                // result is still delivered.
                Lead lead = LeadMappingKt.fromSource(EntryType.SCANNED);
                lead.setUnmatched(true);
                if (badgeCall!=null) {
                    lead.setBadge(BadgeCall.badgeToJson(badgeCall.getBadge()));
                }
                lead.setRawScannedBadgeText(BadgeLookupFragment.this.scanResult);
                onResult(ScanResult.createWithReference(1,null, lead, BadgeLookupFragment.this.scanResult));
            }
        });
    }


    @Override
    public void onResult(ScanResult result) {
        if (callback!=null && result!=null) {
            // The reference id is cleared on the result before it is passed to deliverResult.
            result.referenceId = null;
            callback.deliverResult(result, false);
        }
    }
}
