/*
 * Hosts a tab bar with a home tab, a lead list tab and, when tabsConfig.hasAppointments() is true,
 * an appointments tab, and shows one FabFragment at a time in R.id.fragmentContainer. onCreate
 * builds the collaborators, restores activeTab from saved state, commits the first fragment and
 * selects the matching tab. After that, the tab listener records previousTab and activeTab so
 * commitFragment can pick a slide direction. onResume and onPause register and unregister the
 * snackbar and bar handlers on the event bus in pairs, and start and cancel a ten second idle
 * timer that runs only on the home tab. Lead filter and sort choices made in bottom sheet dialogs
 * live in the shared LeadFilterViewModel and are broadcast as sticky EventBus events.
 */
package com.zenlavo.zenrazo.ui.tabs;

import javax.inject.Inject;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.appointments.AppointmentDetailsView;
import app.appointments.AppointmentsListFragment;
import app.auth.session.DashboardController;
import app.auth.session.SessionManager;
import app.data.DeviceUtils;
import app.data.SortLabelStyler;
import analytics.AnalyticsEvent;
import app.home.HomeFragment;
import dagger.android.AndroidInjection;
import app.lead.ui.LeadFilterViewModel;
import app.lead.ui.LeadListFragment;
import app.lead.ui.LeadListView;
import app.zenrazo.core.BackPressHandler;
import app.zenrazo.core.BaseLeadActivity;
import app.zenrazo.core.DeviceNameSnackbar;
import app.zenrazo.core.FabFragment;
import app.zenrazo.core.MasterSyncBanner;
import app.zenrazo.core.NetworkAwareBarHandler;
import app.zenrazo.core.SpanUtils;
import app.zenrazo.core.TranscriptionSnackbar;
import app.zenrazo.databinding.DialogHeaderBinding;
import app.zenrazo.databinding.RadioFilterBaseBinding;
import app.storage2.ExhibitorDeviceNamesStore;
import app.storage2.GathererPrefs;
import app.appointments.AppointmentsController;
import app.tabs.TabsConfigImpl;
import androidx.core.widget.TextViewCompat;
import crash.reporter.CrashReporter;
import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.auth.PTRestAuthService;
import com.zenlavo.zenrazo.ui.DebugActivity;
import com.zenlavo.zenrazo.ui.InputMethodsActivity;
import com.zenlavo.zenrazo.ui.appointments.AppointmentActivity;
import com.zenlavo.zenrazo.ui.common.EventEndDateNotificationsSnackbarHandler;
import com.zenlavo.zenrazo.ui.leads.LeadActivity;
import com.zenlavo.zenrazo.ui.leads.LeadCategory;
import com.zenlavo.zenrazo.ui.leads.LeadLCQWrapperActivity;
import com.zenlavo.zenrazo.ui.leads.LeadSearchActivity;
import com.zenlavo.zenrazo.ui.leads.LeadSortOrder;
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;
import com.zenlavo.zenrazo.ui.logout.LogOutActivity;
import com.zenlavo.zenrazo.ui.settings.SettingsActivity;
import com.zenlavo.zenrazo.util.events.LeadListFilterChangedEvent;
import com.zenlavo.zenrazo.util.events.LeadListSortChangedEvent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import app.model2.Lead;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.joda.time.DateTimeZone;

import ui.contract.DetailView;

public class TabsActivity extends BaseLeadActivity implements DetailView, LeadListView, AppointmentDetailsView {
    /**
     * Created in onCreate by createTabsPresenter. It answers isLoggedIn for the NFC snackbar,
     * enables notifications and refreshes the session when the idle timer fires.
     */
    public SessionManager tabsPresenter;
    /**
     * Built in onCreate by createTabsConfig. It supplies the event time zone and is returned by
     * getAppointmentsController.
     */
    public AppointmentsController tabsConfig;
    /**
     * Shared by both bottom sheet dialogs. It holds the selected filter and sort, and its sort
     * value is also passed to the search screen in refresh.
     */
    public LeadFilterViewModel leadsViewModel;
    /**
     * Set through onConfigured. While it is non-null, onBackPressed hands every back press to it
     * and skips tab navigation entirely.
     */
    public BackPressHandler backPressHandler = null;

    /**
     * Position of the tab that was last unselected, written by the listener when the old tab loses
     * selection. It holds -1 until a tab is first unselected.
     */
    public int previousTab = -1;

    /**
     * Position of the tab whose fragment is showing. It is restored from saved state in onCreate
     * and read by the tab listener, the back handler and the idle timer.
     */
    public int activeTab = TAB_LEADS;


    /**
     * These values are positions in the order setupTabs adds the tabs. TAB_APPOINTMENTS exists
     * only when tabsConfig.hasAppointments() returned true, so getTabAt can return null for it.
     */
    private static final int TAB_LEADS = 0;
    private static final int TAB_LEADS_LIST = 1;
    private static final int TAB_APPOINTMENTS = 2;

    /**
     * Request code for the lead screen started by saveLeadItem. A RESULT_OK reply carrying this
     * code starts a sync in onActivityResult.
     */
    private static final int TAB_APPOINTMENTS_UPDATE = 12;

    /**
     * Delay in milliseconds before the idle runnable fires: 10 * 1000 = 10000, that is ten
     * seconds.
     */
    private static final long IDLE_TIMEOUT = 10 * 1000;
    /**
     * Created once in onCreate and reused. This lets removeCallbacks in cancelIdleTimer find the
     * same instance that postDelayed queued.
     */
    public Runnable idleTimeoutRunnable;

    public EventEndDateNotificationsSnackbarHandler eventEndSnackbarHandler;
    public TranscriptionSnackbar nfcSnackbar;
    public NetworkAwareBarHandler offlineBarView;
    public MasterSyncBanner masterSyncBarView;
    public DeviceNameSnackbar leadSyncController;
    public GathererPrefs preferencesHelper;
    /**
     * Set by onRestart and cleared by the following onResume after it refreshes
     * leadSyncController.
     */
    public boolean restarted;
    /**
     * Filled in by AndroidInjection.inject in onCreate. Used to start a sync after the lead screen
     * returns RESULT_OK.
     */
    @Inject
    public LeadControllerImpl calroNiaController;

    /**
     * Main-looper handler that queues and removes the idle timeout runnable.
     */
    public Handler uiHandler;

    public TabLayout tabLayout;

    /**
     * Fragment most recently created for activeTab. commitFragment places exactly this instance in
     * the container.
     */
    public FabFragment currentFragment;

    public final AppointmentsController createTabsConfig() {
        return new TabsConfigImpl(getApplicationContext());
    }

    /**
     * Passes the default EventBus instance, the same bus the snackbar handlers and the sticky
     * filter and sort events use.
     */
    public final SessionManager createTabsPresenter() {
        return new DashboardController(this, EventBus.getDefault());
    }

    /**
     * Inflates each custom tab view with a null root, which the suppressed lint check would flag;
     * TabLayout attaches the view through setCustomView. Tabs are added in the order the TAB_
     * constants expect. The listener is attached only after all tabs exist, so the automatic
     * selection of the first added tab never reaches onTabSelected.
     */
    @SuppressLint("InflateParams")
    public final void setupTabs() {
        tabLayout = findViewById(R.id.tabs);

        // State list that colors a tab label blue while selected and secondary gray otherwise. The
        // empty state array is the fallback entry, so it must stay last or it would match every
        // state first.
        final ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{}
                },
                new int[]{
                        getApplicationContext().getColor(R.color.tabs_blue_color),
                        getApplicationContext().getResources().getColor(R.color.gray_secondary_text_color)
                }
        );
        Button customTab = (Button) getLayoutInflater().inflate(R.layout.custom_tab, null);
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(customTab, 0, R.drawable.dashboard_tab, 0, 0);
        customTab.setText(R.string.home);
        customTab.setTextColor(colorStateList);
        customTab.setContentDescription("dashboardTitle");
        tabLayout.addTab(tabLayout.newTab().setCustomView(customTab));
        customTab = (Button) getLayoutInflater().inflate(R.layout.custom_tab, null);
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(customTab, 0, R.drawable.leads_tab, 0, 0);
        customTab.setText(R.string.leads);
        customTab.setTextColor(colorStateList);
        customTab.setContentDescription("leads");
        tabLayout.addTab(tabLayout.newTab().setCustomView(customTab));

        // The third tab is added only in this branch. Without appointments, position 2 does not
        // exist in the tab bar.
        if (tabsConfig.hasAppointments()) {
            customTab = (Button) getLayoutInflater().inflate(R.layout.custom_tab, null);
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(customTab, 0, R.drawable.appointments_tab, 0, 0);
            customTab.setText(R.string.appointments);
            customTab.setTextColor(colorStateList);
            customTab.setContentDescription("appointments");
            tabLayout.addTab(tabLayout.newTab().setCustomView(customTab));
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // Ignores selection of the tab already showing. When onCreate selects the restored
                // tab, activeTab already equals its position, so the fragment committed there is
                // kept.
                if (activeTab == tab.getPosition()) {
                    return;
                }
                activeTab = tab.getPosition();
                // A fresh fragment is created on every switch, and the replace in commitFragment
                // drops the old one.
                currentFragment = createTabFragment(activeTab);
                commitFragment();
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
                // TabLayout reports the old tab as unselected before it reports the new one as
                // selected. That ordering lets commitFragment compare the old and new positions.
                previousTab = tab.getPosition();
            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Maps a tab position to a new fragment. Any position other than 0, 1 or 2 throws, so callers
     * must pass positions that setupTabs created.
     */
    public final FabFragment createTabFragment(final int tab) {
        switch (tab) {
            case TAB_LEADS:
                return new HomeFragment();
            case TAB_LEADS_LIST:
                return new LeadListFragment();
            case TAB_APPOINTMENTS:
                return new AppointmentsListFragment();
            default:
                throw new RuntimeException("Invalid Tab Position Selected");
        }
    }

    @Override
    public void onConfigured(final BackPressHandler pBackPressHandler) {
        backPressHandler = pBackPressHandler;
    }

    @Override
    public DateTimeZone getTimeZone() {
        return tabsConfig.getEventTimeZone();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs right after super.onCreate and before any injected field, such as
        // calroNiaController, is read.
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_tabs);

        tabsPresenter = createTabsPresenter();
        tabsConfig = createTabsConfig();

        preferencesHelper = new GathererPrefs(getPreferences());

        final ViewGroup coordinatorLayout = findViewById(R.id.coordinatorLayout);

        // Must run after createTabsConfig, because the number of tabs depends on it, and before
        // the tab lookup near the end of onCreate.
        setupTabs();

        eventEndSnackbarHandler = new EventEndDateNotificationsSnackbarHandler(coordinatorLayout, EventBus.getDefault());

        final View offlineBar = findViewById(R.id.offlineBar);
        final View masterSyncBar = findViewById(R.id.masterSyncBar);

        // The offline and master sync bars may be missing from the layout. When a view is absent
        // its handler stays null, and the null checks in onResume and onPause skip it.
        offlineBarView = null != offlineBar ? new NetworkAwareBarHandler(offlineBar) : null;
        masterSyncBarView = null != masterSyncBar ? new MasterSyncBanner(masterSyncBar) : null;

        leadSyncController = new DeviceNameSnackbar(
                coordinatorLayout,
                this,
                new ExhibitorDeviceNamesStore(this),
                CalroNiaApp.getInstance().getMixpanelTracker(),
                EventBus.getDefault(),
                new GathererPrefs(getPreferences())
        );

        // A fresh creation is not a restart, so the first onResume skips the device-name refresh.
        restarted = false;

        if (offlineBar != null) {
            offlineBar.setVisibility(View.GONE);
        }
        if (masterSyncBar != null) {
            masterSyncBar.setVisibility(View.GONE);
        }

        // After recreation, the tab that was showing before is restored under the key written in
        // onSaveInstanceState. Otherwise the home tab is used.
        if (savedInstanceState != null) {
            activeTab = savedInstanceState.getInt("TabsActivity.ActiveTab", TAB_LEADS);
        }

        currentFragment = createTabFragment(activeTab);

        // The first fragment is committed directly without animations, unlike later switches made
        // through commitFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, currentFragment).commit();

        // Selecting the restored tab keeps the tab bar in step with the fragment.
        tabLayout.getTabAt(activeTab).select();

        // Bolds the NFC word inside the snackbar message. startIndex is where the word first
        // appears and the span ends at startIndex plus its length. For example, a word starting at
        // index 12 with length 3 gives a span from 12 to 15, covering characters 12, 13 and 14. If
        // the word is absent, indexOf yields -1 and that value is passed on unchanged.
        final String tsMessage = getString(R.string.snackBarNfcText);
        final String clickWord = getString(R.string.nfc);
        final int startIndex = tsMessage.indexOf(clickWord);
        SpannableString spannableString = new SpannableString(tsMessage);
        SpanUtils.applyBoldSpan(spannableString, startIndex, startIndex + clickWord.length());
        // The snackbar action enables notifications through tabsPresenter.
        nfcSnackbar = new TranscriptionSnackbar.Builder()
                .setLeadStore(this)
                .setAnchor(coordinatorLayout)
                .setMessage(spannableString)
                .setAction(
                        getString(R.string.snackBarActionText),
                        this::onSnackbarActionClicked
                )
                .build();

        // A custom factory is needed because LeadFilterViewModel takes the preferences in its
        // constructor. The provider keeps one instance per activity across configuration changes,
        // so the factory runs only when no instance exists yet.
        leadsViewModel = ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new LeadFilterViewModel(getPreferences());
            }
        }).get(LeadFilterViewModel.class);

        // Both are created at the end of onCreate. onResume, which schedules the idle timer, runs
        // later, so the handler and runnable exist by then.
        uiHandler = new Handler(Looper.getMainLooper());
        idleTimeoutRunnable = this::onIdleTimeout;
    }

    @Override
    public void onEnterAnimationComplete() {
        // Once the entry transition ends, shows the NFC snackbar for a logged-in user. Otherwise,
        // if a snackbar is showing, dismisses it through dismissWithSticky.
        if (tabsPresenter.isLoggedIn()) {
            nfcSnackbar.show();
        } else if (nfcSnackbar != null && nfcSnackbar.isShowing()) {
            nfcSnackbar.dismissWithSticky();
        }
        super.onEnterAnimationComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getDefaultAdapter returns null on devices without NFC, so hasNfc is false there as well
        // as when NFC is switched off.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        boolean hasNfc = nfcAdapter != null && nfcAdapter.isEnabled();
        // Check to see if NFC got disabled while the app wasn't in focus
        if (preferencesHelper.getScanMode() == 2 && !hasNfc) {
            getNfcReader().setHandleNfcTags(false);
            preferencesHelper.setScanMode(0);
        } else if (hasNfc && getNfcReader().isHandleNfcTags() && !preferencesHelper.hasScanMode()) {
            // When NFC is on, the reader already handles tags and no scan mode is stored yet, mode
            // 2 is recorded.
            preferencesHelper.setScanMode(2);
        }

        // Each bus registration here is undone in onPause, so these handlers receive bus events
        // only between resume and pause.
        if (eventEndSnackbarHandler != null) {
            eventEndSnackbarHandler.registerBus();
        }
        if (offlineBarView != null) {
            offlineBarView.register();
        }
        if (masterSyncBarView != null) {
            masterSyncBarView.refresh();
        }
        if (leadSyncController != null) {
            leadSyncController.registerToBus();
            // The refresh runs only on a resume that follows onRestart. Clearing the flag makes
            // ordinary pause and resume cycles skip it.
            if (restarted) {
                leadSyncController.refresh();
                restarted = false;
            }
        }
        if (nfcSnackbar != null) {
            nfcSnackbar.registerStickyBus();
        }
        // Repeats the logged-in check from onEnterAnimationComplete, so returning to the activity
        // also shows or dismisses the snackbar.
        if (tabsPresenter.isLoggedIn()) {
            nfcSnackbar.show();
        } else if (nfcSnackbar != null && nfcSnackbar.isShowing()) {
            nfcSnackbar.dismissWithSticky();
        }
        // Starts the idle countdown. scheduleIdleTimer posts nothing unless the home tab is
        // active.
        scheduleIdleTimer();
    }

    @Override
    public void onPause() {
        // Unregisters the bus handlers and cancels the idle timer before super.onPause, so no idle
        // refresh fires while the activity is paused.
        if (eventEndSnackbarHandler != null) {
            eventEndSnackbarHandler.unregisterBus();
        }
        if (offlineBarView != null) {
            offlineBarView.unregister();
        }
        if (leadSyncController != null) {
            leadSyncController.unregisterFromBus();
        }
        if (nfcSnackbar != null) {
            nfcSnackbar.unregisterFromBus();
        }
        cancelIdleTimer();
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Read by the next onResume, which follows onStart after a restart.
        restarted = true;
    }

    @Override
    public void showAppointmentsTab() {
        CrashReporter.leaveBreadcrumb("Tabs Activity clicked appointments list");
        // Position 2 exists only when appointments are configured. The null check turns a missing
        // tab into a breadcrumb instead of a selection.
        final TabLayout.Tab tab = tabLayout.getTabAt(TAB_APPOINTMENTS);
        if (tab != null) {
            tab.select();
        } else {
            CrashReporter.leaveBreadcrumb("Cannot load appointments list, tab doesn't exist.  Ignoring");
        }
    }

    @Override
    public void refresh() {
        // Opens the lead search screen, passing the view model's current sort value under the
        // lead_sort_value extra.
        startActivity(new Intent(this, LeadSearchActivity.class)
                .putExtra("lead_sort_value",
                        leadsViewModel.getSortValue()));
        overridePendingTransition(R.anim.enter_bottom, R.anim.stay_a_while);
    }

    @Override
    public void setInteractive(boolean interactive) {
        // Whatever the interactive value, the call is routed to onBackPressed and follows its
        // order: back handler first, then return to home, then default back.
        onBackPressed();
    }

    @Override
    public int getBottomInset() {
        // Both the inset height and whether an inset exists come from the event end snackbar
        // handler.
        return eventEndSnackbarHandler.getViewHeight();
    }

    @Override
    public boolean hasBottomInset() {
        return eventEndSnackbarHandler.isSnackbarShown();
    }

    @Override
    public void saveLeadItem(Lead lead) {
        // The log call runs before the null check, so a null lead is logged but starts nothing.
        LogMeEasy(16, "TabsActivity onLeadQualify lead = " + lead, true);
        if (lead != null) {
            Intent intent = new Intent(this, LeadLCQWrapperActivity.class);
            intent.putExtra("LeadFieldsFragment.PARAM_LEAD", lead);
            // Started for a result with TAB_APPOINTMENTS_UPDATE, so onActivityResult can start a
            // sync when the screen reports RESULT_OK.
            startActivityForResult(intent, TAB_APPOINTMENTS_UPDATE);
            overridePendingTransition(R.anim.enter_bottom, R.anim.exit_top);
        }
    }

    @Override
    public void showMessage(final String appointmentId) {
        // Logs the selection before opening the appointment. Unlike openAppointment, no from-leads
        // flag is put in the bundle.
        getLcTracking().logEvent(AnalyticsEvent.Tabs.INSTANCE.appointmentSelected());
        Bundle bundle = new Bundle();
        bundle.putString("APPOINTMENT_DETAILS_PARAM_ID", appointmentId);
        Intent intent = new Intent(this, AppointmentActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        // Pauses the idle countdown; close() schedules it again.
        cancelIdleTimer();
    }

    @Override
    public void hideProgress() {
        CrashReporter.leaveBreadcrumb("Tabs Activity clicked leadlist");
        // setupTabs adds position 1 unconditionally, so here the null branch only records a
        // breadcrumb.
        final TabLayout.Tab tab = tabLayout.getTabAt(TAB_LEADS_LIST);
        if (tab != null) {
            tab.select();
        } else {
            CrashReporter.leaveBreadcrumb("Cannot load lead list, tab doesn't exist!  Ignoring request");
        }
    }

    @Override
    public void setController(LeadCategory filter) {
        // Builds the filter bottom sheet for the given category in a fixed order: inflate
        // unattached, bind the shared view model, set the filter type and refresh the selected
        // option, set the content, size it by device type, then show.
        final BottomSheetDialog mDialog = new BottomSheetDialog(this);
        ViewDataBinding view;
        view = DataBindingUtil.inflate(getLayoutInflater(), R.layout.lead_list_filter_layout, null, false);
        ((DialogHeaderBinding) view).setViewModel(leadsViewModel);
        ((DialogHeaderBinding) view).setLifecycleOwner(this);

        // The filter type is set and the option refreshed before the dialog shows, so the bound
        // views read the updated state when the sheet appears.
        leadsViewModel.getSelectedFilterType().setValue(filter);
        leadsViewModel.refreshSelectedOption();

        // Content must be set before BottomSheetBehavior.from runs. The behavior is found on the
        // root's parent, which exists only once the dialog holds the view.
        mDialog.setContentView(view.getRoot());

        ((DialogHeaderBinding) view).closeButton.setOnClickListener(v -> onSortCancelClicked(mDialog, v));

        ((DialogHeaderBinding) view).acceptButton.setOnClickListener(v -> onFilterApplyClicked(filter, mDialog, v));

        ((DialogHeaderBinding) view).titleText.setOnClickListener(this::onClearFilterClicked);

        final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getRoot().getParent());

        if (DeviceUtils.isTablet(this)) {
            // Tablets use the automatic peek height and hide the extra space. Phones peek the full
            // display height so the sheet opens fully. Their content gets a minimum of half the
            // system display height, so a 2400 px screen gives a 1200 px minimum.
            mBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
            ((DialogHeaderBinding) view).extraSpace.setVisibility(View.GONE);
        } else {
            mBehavior.setPeekHeight(getResources().getDisplayMetrics().heightPixels);
            ((DialogHeaderBinding) view).extraSpace.setMinimumHeight(Resources.getSystem().getDisplayMetrics().heightPixels / 2);
        }

        mDialog.show();
    }

    @Override
    public void openLead(final String leadId) {
        CrashReporter.leaveBreadcrumb("LeadsActivity onLeadSelected id = " + leadId);
        Bundle bundle = new Bundle();
        bundle.putString("LEAD_DETAILS_PARAM_ID", leadId);
        Intent intent = new Intent(this, LeadActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void setFilter(LeadSortOrder sortOrder) {
        // Builds the sort sheet in the same order as setController, with the sort layout and its
        // own binding type.
        final BottomSheetDialog mDialog = new BottomSheetDialog(this);
        ViewDataBinding view;
        view = DataBindingUtil.inflate(getLayoutInflater(), R.layout.lead_sort_layout, null, false);
        ((RadioFilterBaseBinding) view).setViewModel(leadsViewModel);
        ((RadioFilterBaseBinding) view).setLifecycleOwner(this);
        // Label styling is applied before the view is placed in the dialog.
        SortLabelStyler.highlightSortLabels((RadioFilterBaseBinding) view, this);

        mDialog.setContentView(view.getRoot());

        ((RadioFilterBaseBinding) view).rightButton.setOnClickListener(v -> onFilterCancelClicked(mDialog, v));

        ((RadioFilterBaseBinding) view).leftButton.setOnClickListener(v -> onSortApplyClicked(mDialog, v));

        final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getRoot().getParent());

        // Same sizing rule as the filter sheet, applied here to the divider. On a phone the
        // divider gets a minimum height of half the system display height.
        if (DeviceUtils.isTablet(this)) {
            mBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
            ((RadioFilterBaseBinding) view).divider.setVisibility(View.GONE);
        } else {
            mBehavior.setPeekHeight(getResources().getDisplayMetrics().heightPixels);
            ((RadioFilterBaseBinding) view).divider.setMinimumHeight(Resources.getSystem().getDisplayMetrics().heightPixels / 2);
        }

        mDialog.show();

    }

    /**
     * Handler method in this EventBus library's onEvent naming style. TextUtils.isEmpty treats
     * null and empty bearers alike, and only that case reaches the preferences call.
     */
    public void onEvent(PTRestAuthService.TokenUpdatedEvent event) {
        if (event != null) {
            final String bearer = event.getBearer();
            if (TextUtils.isEmpty(bearer)) {
                preferencesHelper.hasAccessCodeExpiration();
            }
        }
    }

    @Override
    public void close() {
        // Restarts the idle countdown paused by showProgress. On tabs other than home, nothing is
        // posted.
        scheduleIdleTimer();
    }

    private void onSnackbarActionClicked(final View view) {
        tabsPresenter.setNotificationsEnabled(true);
    }

    private void onFilterApplyClicked(LeadCategory mLeadCategory, BottomSheetDialog mDialog, View view) {
        // Applies the filter to the view model before reading getAppliedFilters, so the posted
        // event carries the updated map. The dialog is closed last.
        leadsViewModel.updateFilter(mLeadCategory);
        postFilterChanged(leadsViewModel.getAppliedFilters());
        mDialog.dismiss();
    }

    private static void onSortCancelClicked(BottomSheetDialog mDialog, View view) {
        // Uses cancel rather than dismiss, so any cancel listener on the dialog also runs before
        // it closes.
        mDialog.cancel();
    }

    private void onFilterCancelClicked(BottomSheetDialog mDialog, View view) {
        mDialog.cancel();
    }

    private void onSortApplyClicked(BottomSheetDialog mDialog, View view) {
        // Posts the sort already chosen in the view model. Nothing is written to the view model
        // here.
        postSortChanged(leadsViewModel.getSortValue());
        mDialog.dismiss();
    }

    private void onClearFilterClicked(View v) {
        // Resets the selected option id to 0, and the bound views observe that change.
        leadsViewModel.getSelectedOptionId().setValue(0);
    }

    @Override
    public final void onBackPressed() {
        // Back handling has a fixed precedence. A configured handler wins, then any tab other than
        // home returns to home, and only on the home tab does the default back run.
        if (backPressHandler != null) {
            backPressHandler.handleBackPress();
            return;
        }

        if (activeTab != TAB_LEADS) {
            // Selecting home goes through the tab listener, which swaps the fragment with a slide
            // animation.
            tabLayout.getTabAt(TAB_LEADS).select();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Recolors each menu title with a span covering all of it, from 0 to its length. Exclusive
        // ends mean text later inserted at either edge is not colored.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem menuItem = menu.getItem(i);
            final String title = menuItem.getTitle().toString();
            final Spannable menuText = new SpannableString(title);
            menuText.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.carina_blue)),
                    0, menuText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            menuItem.setTitle(menuText);
            // Only the three ids in the switch get a content description; other items keep their
            // action view as it is.
            TextView textView = (AppCompatTextView) menuItem.getActionView();
            switch (menuItem.getItemId()) {
                case R.id.logOut:
                    textView.setContentDescription("logoutButton");
                    break;
                case R.id.privacyPolicy:
                    textView.setContentDescription("aboutButton");
                    break;
                case R.id.termsOfUse:
                    textView.setContentDescription("supportButton");
                    break;
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // A general breadcrumb is left for every selection. Each handled item except debugMenu
        // also leaves a specific one, logOut through logOut().
        CrashReporter.leaveBreadcrumb("TabsActivity onOptionsItemSelected");
        switch (id) {
            case R.id.deviceNameOptionItem:
                CrashReporter.leaveBreadcrumb("TabsActivity clicked Device Name option");
                getLcTracking().logEvent(AnalyticsEvent.Tabs.INSTANCE.deviceNameOptionClicked());
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.privacyPolicy:
                CrashReporter.leaveBreadcrumb("TabsActivity clicked privacy policy");
                getLcTracking().logEvent(AnalyticsEvent.Tabs.INSTANCE.privacyPolicyClicked());
                // Privacy policy and terms of use open link strings from resources in whichever
                // app handles ACTION_VIEW for them.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.privacy_policy_link))));
                return true;
            case R.id.termsOfUse:
                CrashReporter.leaveBreadcrumb("TabsActivity clicked terms of use");
                getLcTracking().logEvent(AnalyticsEvent.Tabs.INSTANCE.termsOfUseClicked());
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.terms_of_use_link))));
                return true;
            case R.id.inputMethods:
                CrashReporter.leaveBreadcrumb("TabsActivity clicked input methods");
                startActivity(new Intent(this, InputMethodsActivity.class));
                // After starting the activity the item is still passed to the default handling
                return super.onOptionsItemSelected(item);
            case R.id.debugMenu:
                return true;
            case R.id.logOut:
                logOut();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onToggled(boolean selected) {
        // Tracking is flushed on every toggle, before logOut may finish the activity.
        getLcTracking().flush();
        if (selected) {
            logOut();
        }
    }

    /**
     * Starts the log out screen and finishes this activity, so back navigation does not return to
     * the tabs.
     */
    public final void logOut() {
        CrashReporter.leaveBreadcrumb("TabsActivity clicked logout");
        startActivity(new Intent(this, LogOutActivity.class));
        overridePendingTransition(R.anim.enter_bottom, R.anim.exit_top);
        finish();
    }

    public void openDebugPanel(View view) {
        startActivity(new Intent(this, DebugActivity.class));
    }

    @Override
    public AppointmentsController getAppointmentsController() {
        return tabsConfig;
    }

    @Override
    public void openAppointment(final String appointmentId) {
        // Unlike showMessage, puts a false from-leads-journey flag in the bundle and logs no
        // analytics event.
        Bundle bundle = new Bundle();
        bundle.putString("APPOINTMENT_DETAILS_PARAM_ID", appointmentId);
        bundle.putBoolean("APPOINTMENT_DETAILS_FROM_LEADS_JOURNEY", false);
        Intent intent = new Intent(this, AppointmentActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void postFilterChanged(HashMap<LeadCategory, Boolean> appliedFilters) {
        // Sticky posting keeps the last event on the bus, so a subscriber that registers later
        // still receives the current filters.
        EventBus.getDefault().postSticky(new LeadListFilterChangedEvent(appliedFilters));
    }

    public void postSortChanged(LeadSortOrder sortOrder) {
        // Sticky for the same reason as the filter event: a lead list registering later still gets
        // the current sort.
        EventBus.getDefault().postSticky(new LeadListSortChangedEvent(sortOrder));
    }

    // Swaps in the current fragment, sliding in the direction of the tab change
    public final void commitFragment() {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // Moving to a higher position slides the new fragment in from the right, and a lower
        // position slides it in from the left. For example, going from tab 0 to tab 2 gives 0 < 2
        // and uses enter_right with exit_left. The third and fourth animations are the pop pair.
        // Equal positions return without starting any transaction.
        if (previousTab < activeTab) {
            t.setCustomAnimations(R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right);
        } else if (previousTab > activeTab) {
            t.setCustomAnimations(R.anim.enter_left, R.anim.exit_right, R.anim.enter_right, R.anim.exit_left);
        } else {
            return;
        }
        t.replace(R.id.fragmentContainer, currentFragment).commit();
    }

    @Override
    public void openLeadList(final int index) {
        // Selects the tab only if it exists. An out-of-range index, or 2 without appointments, is
        // ignored.
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // super runs first. A sync starts only for the lead screen's request code together with
        // RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAB_APPOINTMENTS_UPDATE && resultCode == RESULT_OK) {
            calroNiaController.startSync(this);
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key press cancels the countdown. On the home tab it restarts from the
        // full ten seconds; on other tabs it stays cancelled.
        cancelIdleTimer();
        if (activeTab == TAB_LEADS) {
            scheduleIdleTimer();
        }
    }

    // Only the home tab runs the idle timer
    public final void scheduleIdleTimer() {
        if (activeTab == TAB_LEADS) {
            uiHandler.postDelayed(idleTimeoutRunnable, IDLE_TIMEOUT);
        }
    }

    public final void cancelIdleTimer() {
        // Removes any queued idle callback; does nothing when none is queued.
        uiHandler.removeCallbacks(idleTimeoutRunnable);
    }

    private void onIdleTimeout() {
        // Ten seconds without interaction on the home tab triggers a session refresh through
        // tabsPresenter.
        tabsPresenter.refreshSession();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Saved under the same key that onCreate reads, so the active tab survives recreation.
        outState.putInt("TabsActivity.ActiveTab", activeTab);
        super.onSaveInstanceState(outState);
    }
}
