/*
 * Session controller that creates, loads, searches and saves leads through the lead repository,
 * and starts sync. Most loaders and savers wrap repository work in an AsyncCallbackTask whose
 * runInBackground result goes to a ResultCallback. Pending-update checks instead use a one-shot
 * executor and post back through mainHandler. saveLead stamps the update time and device, writes
 * the lead, and rereads it. For a new lead with consent, it also raises the stored lead count and
 * posts ExhibitorLeadCountUpdateEvent. saveAndSync and saveLeadInBackground start a sync after a
 * successful save.
 */
package com.zenlavo.zenrazo.ui.leads.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.BooleanCallback;
import app.zenrazo.core.SessionController;
import app.data.dao.LeadAppointment;
import app.data.repository.LeadRepository;
import app.model2.Lead;
import app.model2.LeadMappingKt;
import app.storage2.AsyncCallbackTask;
import app.storage2.GathererPrefs;
import app.storage2.ResultCallback;
import app.widget.SyncTask;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.backend.services.exhibitor.model.DeviceNames;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;
import com.zenlavo.zenrazo.ui.leads.LeadCategory;
import com.zenlavo.zenrazo.ui.leads.LeadSortOrder;

import crash.reporter.ThreadUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LeadControllerImpl extends SessionController implements LeadController {
    /**
     * Bound to the main looper, so everything posted here runs on the UI thread.
     */
    public Handler mainHandler;

    public LeadControllerImpl(CalroNiaApp app) {
        super(app);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * All four repositoryFor helpers return the same getLeadRepository() result; only their names
     * differ.
     */
    public static LeadRepository repositoryForFetch(LeadControllerImpl controller) {
        return controller.getLeadRepository();
    }

    public static LeadRepository repositoryForFilter(LeadControllerImpl controller) {
        return controller.getLeadRepository();
    }

    public static LeadRepository repositoryForLookup(LeadControllerImpl controller) {
        return controller.getLeadRepository();
    }

    public static LeadRepository repositoryForCount(LeadControllerImpl controller) {
        return controller.getLeadRepository();
    }

    public void createLeadOfType(final String rawBadgeText, final EntryType entryType, ResultCallback<Lead> callback) {
        new AsyncCallbackTask<String, Lead>(callback) {
            @Override
            public Lead runInBackground(String... strings) {
                // This parameter shadows the method argument. The array order is badge text, then
                // entry type name, as built at execute.
                String rawBadgeText = strings[0];
                String entryTypeStr = strings[1];
                // The new lead is numbered after the existing drafts: with 3 drafts it gets
                // unmatchedCount 4. The lead is only built here, not saved.
                int unmatchedCount =
                        repositoryForCount(LeadControllerImpl.this).getDraftCount() + 1;
                // The entry type travels as its name string, because the task parameters are
                // Strings, and is restored with valueOf.
                Lead lead = LeadMappingKt.fromSource(EntryType.valueOf(entryTypeStr));
                lead.setRawScannedBadgeText(rawBadgeText);
                lead.setUnmatched(true);
                lead.setUnmatchedCount(unmatchedCount);
                return lead;
            }
        }.execute(new String[]{rawBadgeText, entryType.name()});
    }

    /**
     * Runs synchronously on the caller's thread, unlike the task-based loaders.
     */
    public LeadAppointment searchLeads(String query, String sortOrder) {
        return getAppointmentRepository().findAppointment(query, sortOrder);
    }

    public void loadLeads(Collection<String> leadIDs, LeadSortOrder sort, HashMap<LeadCategory, Boolean> filters, ResultCallback<List<Lead>> callback) {
        new AsyncCallbackTask<Void, List<Lead>>(callback) {
            @Override
            public List<Lead> runInBackground(Void... voids) {
                // A null collection selects the load-all path with sort and filters. With ids
                // given, sort and filters are ignored and leads come back in the collection's
                // iteration order.
                if (leadIDs == null) {
                    // Load all leads
                    return repositoryForFilter(LeadControllerImpl.this).getFilteredLeads(sort, filters);
                }

                List<Lead> leads = new ArrayList<Lead>(leadIDs.size());
                for (String leadId : leadIDs) {
                    leads.add(repositoryForLookup(LeadControllerImpl.this).getLeadById(leadId));
                }

                return leads;
            }
        }.execute(new Void[]{});
    }

    @Override
    public void saveLeadAsync(ResultCallback<Lead> callback, Lead lead) {
        new AsyncCallbackTask<Lead, Lead>(callback) {
            @Override
            public Lead runInBackground(Lead... leads) {
                Lead lead = leads[0];
                // Saves without starting a sync; saveLeadInBackground is the variant that also
                // syncs.
                return saveLead(lead);
            }
        }.execute(new Lead[]{lead});
    }

    @Override
    public void startSync(Context context) {
        // The sync controller is fetched with the controller's own context, while the task uses
        // the context passed in.
        SyncController syncController = SyncController.getInstance(getContext());
        new SyncTask(context).start(new SyncController[]{syncController});
    }

    public void loadAllLeads(ResultCallback<List<Lead>> callback, LeadSortOrder sort, HashMap<LeadCategory, Boolean> filters) {
        // Passing null ids selects the filtered load-all path in loadLeads.
        loadLeads(null, sort, filters, callback);
    }

    private void checkSyncPending(final Lead lead, final BooleanCallback callback) {
        final Boolean isPendingUpdates = isSyncPending(lead);
        // Computed on the executor thread, then delivered on the main thread. notifyResult skips a
        // null callback.
        mainHandler.post(() -> notifyResult(callback, isPendingUpdates));
    }

    /**
     * Unlike notifyResult, this has no null check, so the callback must be non-null.
     */
    public static void notifyTrue(BooleanCallback callback) {
        callback.onResult(Boolean.TRUE);
    }

    public static void notifyResult(BooleanCallback callback, Boolean result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public final boolean isSyncPending(Lead lead) {
        // Must run off the main thread; checkPendingUpdate reaches it only through its executor.
        ThreadUtils.checkNotMainThread();
        final boolean isPendingUpdates = lead.hasUnpushedChanges();
        LogMeEasy(
                1,
                String.format(
                    "isSyncPending : doInBackground  lead isPendingUpdate = %s, lead id = %s",
                        isPendingUpdates,
                        lead.getRemoteId()),
                Boolean.TRUE);
        return isPendingUpdates;
    }

    public void checkPendingUpdate(Lead lead, BooleanCallback<Boolean> callback) {
        // Fast path: if the lead already has unpushed changes, it answers true on the main thread
        // without starting a worker.
        if (lead.hasUnpushedChanges()) {
            mainHandler.post(() -> notifyTrue(callback));
        } else {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> checkSyncPending(lead, callback));
            // shutdown lets the single queued check finish and then lets the thread end, so each
            // call leaves no idle thread behind.
            executor.shutdown();
        }
    }

    public final Lead saveAndSync(Lead lead) throws IllegalStateException {
        Lead saved = saveLead(lead);
        // Sync starts only when the reread lead is non-null.
        if (saved != null) {
            startSync(getContext());
        }
        return saved;
    }

    public void saveLeadInBackground(ResultCallback<Lead> callback, Lead lead) {
        new AsyncCallbackTask<Lead, Lead>(callback) {
            @Override
            public Lead runInBackground(Lead... leads) {
                Lead lead = leads[0];
                // Goes through the static helper to reach saveAndSync from inside the anonymous
                // task.
                return saveAndSyncLead(LeadControllerImpl.this, lead);
            }
        }.execute(new Lead[]{lead});
    }

    public void loadLeadsByFilter(ResultCallback<List<Lead>> callback, final String filter, final LeadSortOrder sort) {
        new AsyncCallbackTask<Void, List<Lead>>(callback) {
            @Override
            public List<Lead> runInBackground(Void... voids) {
                return repositoryForFetch(LeadControllerImpl.this).searchLeads(filter, sort);
            }
        }.execute(new Void[]{});
    }

    public void updateLeadField(String leadId, String field) {
        // The repository takes the field first and the lead id second.
        getLeadRepository().linkAppointment(field, leadId);
    }

    @Override
    public Lead saveLead(Lead lead) throws IllegalStateException {
        // The timestamp is set on every save, even if nothing else changed.
        lead.setLocalLastUpdated(System.currentTimeMillis());

        DeviceNames deviceNames = getExhibitorDeviceNamesStore().getSelectedDeviceName();
        // Device fields are copied only when a device is selected and its code is not "NONE";
        // otherwise the lead keeps its current values.
        if (deviceNames != null && !"NONE".equals(deviceNames.getDeviceCode())) {
            lead.setDeviceName(deviceNames.getDeviceName());
            lead.setDeviceCode(deviceNames.getDeviceCode());
        }

        boolean isNewLead;
        LeadRepository db = getLeadRepository();
        // The lookup before the write decides new versus update. The lookup after it returns the
        // stored copy that is handed back.
        Lead existingLead = db.getLeadById(lead.getLocalId());
        isNewLead = existingLead == null;
        db.saveLeads(lead);
        Lead savedLead = db.getLeadById(lead.getLocalId());

        // Only new, consented leads count. For example, a stored count of 9 becomes 10, is saved,
        // and is posted. Resaving the same lead finds it already present and does not count it
        // again.
        if (savedLead != null && savedLead.isConsentGiven() && isNewLead) {
            GathererPrefs orgPreferences = getGathererPrefs();
            int leadCount = orgPreferences.getLeadCount() + 1;
            orgPreferences.setLeadCount(leadCount);
            EventBus.getDefault().post(new ExhibitorLeadCountUpdateEvent(leadCount));
        }

        return savedLead;
    }

    @Override
    public Lead findLead(String id) {
        return getLeadRepository().getLeadById(id);
    }

    /**
     * Static bridge so anonymous tasks can call saveAndSync on an explicit controller.
     */
    public static Lead saveAndSyncLead(LeadControllerImpl controller, Lead lead) {
        return controller.saveAndSync(lead);
    }
}
