/*
 * Drives the home dashboard screen: it inflates the data-bound layout, builds a HomeViewModel
 * through a custom factory, and wires view clicks and LiveData observers to that model and to the
 * host callback. The view model receives the injected lead repositories and this fragment. Its
 * pending count, new-lead count and next appointment drive the sync button, the counter text and
 * the appointment row. On every resume the dashboard data reloads. When ExpiryTracker reports
 * expiry, sync is stopped, after which the session is cleared and the user is sent to the expired
 * screen.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import analytics.DialogListener;
import app.auth.session.DashboardController;
import app.auth.session.SessionManager;
import app.data.AppPreferences;
import app.data.ExpiryTracker;
import app.data.dao.AppointmentSummary;
import app.data.repository.LeadAssociatedDataRepository;
import app.data.repository.LeadRepository;
import dagger.android.support.AndroidSupportInjection;
import app.zenrazo.core.BannerConfig;
import app.zenrazo.core.FabFragment;
import app.zenrazo.databinding.BaseLeadFormBinding;
import app.storage2.ExhibitorDeviceNamesStore;
import app.sync.SyncAccountConfig;
import app.sync.SyncLifecycleManager;
import app.tabs.TabsConfigImpl;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.ui.SixClickButton;
import com.zenlavo.zenrazo.ui.leads.CaptureLeadActivity;
import com.zenlavo.zenrazo.ui.login.LicenseExpiredActivity;
import com.zenlavo.zenrazo.ui.settings.SettingsActivity;

import crash.reporter.CrashReporter;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import kotlin.Unit;

import org.joda.time.DateTimeZone;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ui.contract.DetailView;

public final class HomeFragment extends FabFragment<DetailView> {

    /**
     * Declared as SessionManager but set to a DashboardController in onCreateView; the logout path
     * casts it back to call clearCache.
     */
    public SessionManager dashboardController;
    public BaseLeadFormBinding fragmentHomeBinding;
    public HomeViewModel homeViewModel;
    /**
     * Filled by HomeFragmentInjector during onAttach and passed to the view model through the
     * getters below.
     */
    @Inject
    public LeadRepository leadRepository;
    @Inject
    public LeadAssociatedDataRepository leadAssociatedDataRepository;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injects before super.onAttach so the repository fields are set before any attach logic
        // in the base class runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public boolean canScan() {
        return true;
    }

    @Override
    public BannerConfig getToolbarConfig() {
        // Only the title comes from resources; the remaining arguments are fixed values for this
        // screen.
        return new BannerConfig(false, getString(R.string.home),
                null, false, true);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CrashReporter.leaveBreadcrumb("HomeFragment onCreateView");
        fragmentHomeBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        final CalroNiaApp app = CalroNiaApp.getInstance();
        // This controller is kept for the logout path; the view model factory below builds its own
        // separate instance.
        dashboardController = new DashboardController(app, EventBus.getDefault());
        // The factory only runs when no HomeViewModel exists yet for this fragment. Otherwise get
        // returns the stored one, which keeps the fragment reference and time zone it was first
        // built with.
        homeViewModel = ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> aClass) {
                DialogListener tracker = CalroNiaApp.getInstance().getLcTracking();
                DashboardFacade facade =
                        new DashboardFacade(new DashboardController(app, EventBus.getDefault()),
                                new ExhibitorDeviceNamesStore(app),
                                new TabsConfigImpl(app),
                                AppPreferences.getInstance(app));
                EventBus eventBus = EventBus.getDefault();
                // callback must already be set when the view model is first created.
                DateTimeZone eventTimeZone = callback.getTimeZone();
                return (T) new HomeViewModel(tracker,
                        facade,
                        eventBus,
                        eventTimeZone,
                        app,
                        getLeadAssociatedDataRepository(),
                        getLeadRepository(),
                        HomeFragment.this);
            }
        }).get(HomeViewModel.class);
        // Uses the view's lifecycle, not the fragment's, so bound LiveData stops updating once the
        // view is destroyed.
        fragmentHomeBinding.setLifecycleOwner(getViewLifecycleOwner());
        fragmentHomeBinding.setContactFormModel(homeViewModel);
        final FragmentActivity lifecycleActivity = getLifecycleActivity();
        // The RatingViewModel is scoped to the activity, so any fragment asking the same activity
        // gets the same instance; without an activity the variable is bound to null.
        fragmentHomeBinding.setEventFormModel(lifecycleActivity != null
                ? ViewModelProviders.of(lifecycleActivity).get(RatingViewModel.class)
                : null);
        bindViewListeners();
        return fragmentHomeBinding.getRoot();
    }

    public final LeadAssociatedDataRepository getLeadAssociatedDataRepository() {
        return leadAssociatedDataRepository;
    }

    public final LeadRepository getLeadRepository() {
        return leadRepository;
    }

    public final void bindViewListeners() {
        // A null count leaves the button unchanged. A count of 0 shows the all-synced text and
        // icon, and any other count picks the plural string: for example, 3 selects the plural
        // form for 3 and formats 3 into it.
        homeViewModel.getPendingLeadCount().observe(getViewLifecycleOwner(), count -> {
            if (count != null) {
                final SixClickButton sixClickView = fragmentHomeBinding.submitButton;
                if (count == 0) {
                    sixClickView.setText(getString(R.string.dashboardSyncedLeads));
                    sixClickView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_synced_dashboard, 0, 0, 0);
                } else {
                    sixClickView.setText(getResources().getQuantityString(
                            R.plurals.dashboardNumOfLeadsUnSynced, count, count));
                    sixClickView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_pending_sync_dashboard, 0, 0, 0);
                }
            }
        });

        homeViewModel.getNewLeadCount().observe(getViewLifecycleOwner(), count -> {
            if (count != null) {
                fragmentHomeBinding.firstNameText.setText(String.valueOf(count));
            }
        });

        // Each handler passes a lambda to a tracking method on the view model; returning
        // Unit.INSTANCE satisfies the Kotlin function type that method expects.
        fragmentHomeBinding.counterText.setOnClickListener(
                view -> homeViewModel.trackRefreshAndRun(() -> {
                    callback.hideProgress();
                    return Unit.INSTANCE;
                }));
        fragmentHomeBinding.headerLayout.setOnClickListener(
                view -> homeViewModel.trackUpcomingAndRun(() -> {
                    final Activity activity = getLifecycleActivity();
                    if (activity != null) {
                        // An exit animation of 0 means the outgoing screen isn't animated while
                        // the capture screen enters from the bottom.
                        activity.startActivity(new Intent(activity, CaptureLeadActivity.class));
                        activity.overridePendingTransition(R.anim.enter_bottom, 0);
                    }
                    return Unit.INSTANCE;
                }));
        // Same action as the header click, so both views open lead capture.
        fragmentHomeBinding.cancelButton.setOnClickListener(
                view -> homeViewModel.trackUpcomingAndRun(() -> {
                    final Activity activity = getLifecycleActivity();
                    if (activity != null) {
                        activity.startActivity(new Intent(activity, CaptureLeadActivity.class));
                        activity.overridePendingTransition(R.anim.enter_bottom, 0);
                    }
                    return Unit.INSTANCE;
                }));
        fragmentHomeBinding.titleText
                .setOnClickListener(view -> homeViewModel.trackDeviceNamesAndRun(() -> {
                    final Activity activity = getLifecycleActivity();
                    if (activity != null) {
                        activity.startActivity(
                                new Intent(getContext(), SettingsActivity.class));
                    }
                    return Unit.INSTANCE;
                }));
        fragmentHomeBinding.buttonRow.getRoot().setOnClickListener(view -> {
            // Reads the current LiveData value at click time; nothing happens if no appointment
            // has loaded or if it has no id.
            final AppointmentSummary appointmentHolder = homeViewModel.getNextAppointment()
                    .getValue();
            final String appointmentId =
                    appointmentHolder == null ? null : appointmentHolder.getAppointmentId();
            if (appointmentId != null) {
                callback.openAppointment(appointmentId);
            }
        });

        fragmentHomeBinding.firstNameText.setOnClickListener(view -> {
            callback.hideProgress();
        });

        fragmentHomeBinding.lastNameText.setOnClickListener(view -> {
            callback.hideProgress();
        });

        fragmentHomeBinding.labelText.setOnClickListener(view -> {
            callback.onToggled(true);
        });

        // "View all appointments" selects the appointments tab.
        fragmentHomeBinding.statusText.setOnClickListener(view -> callback.showAppointmentsTab());

    }

    @Override
    public void onTagDiscovered(Tag tag) {
        // Hides the device name before the base class handles the tag; onStart shows it again.
        homeViewModel.getShowDeviceName().setValue(false);
        super.onTagDiscovered(tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the listeners on these three views; the binding itself stays referenced in its
        // field after the view is gone.
        fragmentHomeBinding.headerLayout.setOnClickListener(null);
        fragmentHomeBinding.cancelButton.setOnClickListener(null);
        fragmentHomeBinding.titleText.setOnClickListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Shows progress on the host while paused; onResume calls callback.close each time it
        // runs.
        callback.showProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads dashboard data on every resume, so counts pick up changes made while this screen
        // was paused.
        homeViewModel.loadHomeData();
        final ExpiryTracker expiryTracker =
                new ExpiryTracker(
                        CalroNiaApp.getInstance().getAppInjector().getAppPreferences()
                );
        // Only an expired tracker triggers the forced logout; otherwise resume just reloads and
        // closes.
        if (expiryTracker.isExpired()) {
            startSyncIfNeeded();
        }
        callback.close();
    }

    public final void startSyncIfNeeded() {
        // Passed to SyncLifecycleManager.stop below so it runs after sync has stopped. In order,
        // it clears the tracking identity, the session, the sync flag and the cache, and only then
        // opens the expired screen and finishes this activity.
        final Runnable syncStoppedRunnable = () -> {
            try {
                LogMeEasy(0, "clearing data and forcing logout", Boolean.FALSE);

                // The tracker stops counting events for the account before its session is cleared.
                getLeadStore().identifyUser(null);
                // These calls go through the stored controller. The cast before clearCache relies
                // on onCreateView having stored a DashboardController, and a failed cast would be
                // caught and logged below.
                dashboardController.clearSession();
                dashboardController.setSyncEnabled(false);
                dashboardController.setBiometricEnabled(true);
                SyncAccountConfig.INSTANCE.reset();
                ((DashboardController) dashboardController).clearCache();

                // requireActivity throws IllegalStateException if the fragment is detached when
                // this runs. The catch then logs it, and the remaining steps, including clearing
                // the crash-reporter user id, are skipped.
                startActivity(new Intent(requireActivity(),
                        LicenseExpiredActivity.class));
                requireActivity().finish();

                CrashReporter.setUserId(null);
            } catch (final Exception e) {
                LogMeEasy(3, "logout: failed to clear account data", e, Boolean.FALSE);
            }
        };
        // A new single-thread executor is created for each call and handed to stop together with
        // the runnable.
        final ExecutorService clearExecutor = Executors.newSingleThreadExecutor();
        final SyncLifecycleManager syncLifecycleManager =
                CalroNiaApp.getInstance().getAppInjector().getSyncLifecycleManager();
        syncLifecycleManager.stop(
                requireContext(),
                syncStoppedRunnable,
                clearExecutor
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        homeViewModel.getShowDeviceName().setValue(true);
    }
}
