/*
 * Wraps LeadDao calls for lead storage, counting, searching and sync bookkeeping, forwarding most
 * calls straight to the DAO on the caller's thread. Sort and filter options become query clauses
 * through SearchQueriesKt before they reach the DAO. Varargs arrays are copied before they are
 * handed on. Only loadLeadInBackground leaves the calling thread: it runs the lookup on one
 * executor shared by every instance and delivers the result on the main thread.
 */
package app.data.repository;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.data.Encryptor;
import app.data.SearchQueriesKt;
import app.data.dao.LeadDao;
import model.RemoteLead;
import app.storage2.ResultCallback;

import com.zenlavo.zenrazo.ui.leads.LeadCategory;
import com.zenlavo.zenrazo.ui.leads.LeadSortOrder;

import app.model2.Lead;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

/**
 * Lead persistence operations backed by {@link LeadDao}.
 */
public class LeadRepository {

    public final LeadDao leadDao;

    /**
     * Static, so every repository instance queues its background loads on this one thread, and
     * they run one at a time in submission order.
     */
    private static final ExecutorService BACKGROUND_EXECUTOR = Executors.newSingleThreadExecutor();

    public LeadRepository(@NonNull LeadDao leadDao) {
        this.leadDao = leadDao;
    }

    public void clearAll() {
        leadDao.deleteAll();
    }

    /**
     * Returns the total count of leads pending sync.
     * NOTE: Calls database on current thread. Caller must handle threading.
     */
    public int getUnsyncedCount() {
        return leadDao.countPending();
    }

    public int getLeadCount() {
        return leadDao.getCount();
    }

    /**
     * Converts the sort option and the category-to-flag map into query clauses via
     * SearchQueriesKt, then passes both to findLeadsByStatus on the caller's thread.
     */
    public List<Lead> getFilteredLeads(@NonNull LeadSortOrder sortOption,
                                       @NonNull HashMap<LeadCategory, Boolean> filterValues) {
        return leadDao.findLeadsByStatus(
                SearchQueriesKt.sortClause(sortOption),
                SearchQueriesKt.filterClause(filterValues)
        );
    }

    public int getDraftCount() {
        return leadDao.countAll();
    }

    public Lead getLeadById(@NonNull String id) {
        return leadDao.findById(id);
    }

    /**
     * Load lead in background and report back to the callback on the main thread.
     */
    public void loadLeadInBackground(@NonNull ResultCallback<Lead> dbCallback,
                                     @NonNull String localId) {
        // Bound to the main looper rather than the caller's, so the callback reaches the main
        // thread even when this method is called from a worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // A shared single-thread executor runs the lookup off the calling thread.
        BACKGROUND_EXECUTOR.execute(() -> {
            final Lead lead = leadDao.findById(localId);
            handler.post(() -> {
                // A missing row is reported as an error with a fixed message and no throwable, so
                // onSuccess never receives null.
                if (lead == null) {
                    dbCallback.onError("Failed to load lead", null);
                } else {
                    dbCallback.onSuccess(lead);
                }
            });
        });
    }

    public void saveLeads(@NonNull Lead... leads) {
        // Passes a copy of the varargs array, so later writes to the caller's array don't reach
        // the DAO; the Lead objects themselves are not copied.
        leadDao.insertLeads(Arrays.copyOf(leads, leads.length));
    }

    public void importRemoteLeads(@NonNull Encryptor encryptionUtils, @NonNull RemoteLead... remoteLeads) {
        leadDao.saveRemoteLeads(encryptionUtils, Arrays.copyOf(remoteLeads, remoteLeads.length));
    }

    public List<Lead> searchLeads(@NonNull String searchTerm, @NonNull LeadSortOrder sortOption) {
        // mask 4: the boolean argument falls back to its default value
        return LeadDao.DefaultImpls.searchLeads$default(
                leadDao,
                searchTerm,
                SearchQueriesKt.sortClause(sortOption),
                false,
                4,
                null
        );
    }

    public List<Lead> getAllLeads() {
        return leadDao.getPendingLeads();
    }

    @SuppressLint("WrongConstant")
    public Map<String, Lead> getLeadsByStatus(@NonNull String... status) {
        // The varargs values go to findLeadsByIds. Leads returned without a remote id are dropped
        // in the loop below because they can't be used as map keys.
        final List<Lead> leads = leadDao.findLeadsByIds(Arrays.copyOf(status, status.length));
        final List<Lead> leadsWithRemoteId = new ArrayList<>();
        for (Lead lead : leads) {
            if (lead.getRemoteId() != null) {
                leadsWithRemoteId.add(lead);
            }
        }
        // Sizes the map for the filtered count so it doesn't need to grow, with a floor of 16. For
        // example, 12 leads give a mapCapacity of 17, which stays 17, while 0 leads give 1, which
        // is raised to 16.
        final int capacity = RangesKt.coerceAtLeast(
                MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(leadsWithRemoteId, 10)), 16);
        // Keyed by remote id in the DAO's result order. If two leads share a remote id, the later
        // one replaces the earlier value, but the key keeps its first position.
        final Map<String, Lead> leadsByRemoteId = new LinkedHashMap<>(capacity);
        for (Lead lead : leadsWithRemoteId) {
            leadsByRemoteId.put(lead.getRemoteId(), lead);
        }
        return leadsByRemoteId;
    }

    public List<Lead> getPendingLeads() {
        return leadDao.getActiveLeads();
    }

    public List<Lead> getSyncedLeads() {
        return leadDao.getAllLeads();
    }

    public void linkAppointment(@NonNull String appointmentId, @NonNull String localId) {
        leadDao.updateStatus(appointmentId, localId);
    }

    public void markLeadsUpdated(@NonNull List<RemoteLead> leadsToUpdateIds,
                                 @NonNull Map<String, Long> oldUpdatedDates) {
        leadDao.restoreUpdatedDates(leadsToUpdateIds, oldUpdatedDates);
    }

    public void saveAnswerData(@NonNull String localId, @NonNull String answerData,
                               long timestamp) {
        leadDao.updateLeadSync(localId, answerData, timestamp);
    }

    public void updateTranscription(@NonNull String localId, @NonNull String transcriptionFrontFileId,
                                    @NonNull String thumbnailUrl) {
        leadDao.updateField(localId, transcriptionFrontFileId, thumbnailUrl);
    }

}
