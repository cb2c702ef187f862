/*
 * Reads document groups from the repository's CursorPair at construction and turns them into
 * list-layout data. That data is a position-keyed group index, per-group counts keyed by group id,
 * a documentId-to-row map, and running totals. Header cursor rows describe groups (id, COUNT,
 * mappingId); appointment cursor rows list documents. The constructor runs buildGroupIndex,
 * loadGroupCounts and loadDocumentIndex in that order, and each rewinds its cursor first.
 * groupsLiveData drives hasItemsLiveData, and resetState clears the groups and recomputes
 * hasMoreLiveData from the configured selection limit.
 */
package app.veltazo.ui;

import android.database.Cursor;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.repository.VeltazoDocumentGroupRepository;
import app.data.repository.SecurePreferencesRepository;

import app.db.migrations.CursorPair;

import app.documents.DocumentItem;

import app.storage2.GathererPrefs;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class VeltazoGroupViewModel extends ViewModel {

    public final int getSelectedCount() {
        return this.selectedCount;
    }

    /**
     * Either cursor source may be null. Every loader checks for null and then does nothing.
     */
    @Nullable
    public final CursorPair cursorSource;

    @Nullable
    public final CursorPair getCursorSource() {
        return this.cursorSource;
    }

    /**
     * Set only by resetState, from the configured selection limit; it stays 0 until resetState
     * runs.
     */
    public int totalCount;

    /**
     * Running sum of COUNT over mapped header rows, added to by loadGroupCounts and never reset.
     */
    public int selectedCount;

    /**
     * Number of header rows whose mappingId is null or empty, counted by buildGroupIndex.
     */
    public int unmappedCount;

    /**
     * Keys are list positions where a group header sits. Values carry the group id and a total,
     * which is 0 for unmapped groups.
     */
    public final HashMap<Integer, GroupLevelCounts> groupIndex;

    @NotNull
    public final SecurePreferencesRepository sharedPrefs;

    @NotNull
    public MutableLiveData<ArrayList<DocumentItem>> groupsLiveData;

    public final MutableLiveData<Boolean> hasItemsLiveData;

    public final MutableLiveData<Boolean> loadingLiveData;

    public final MutableLiveData<Boolean> hasMoreLiveData;

    @NotNull
    public final VeltazoDocumentGroupRepository documentGroupRepository;

    /**
     * Keyed by group id. It is rebuilt by loadGroupCounts with each selected count set to 0.
     */
    @NotNull
    public MutableLiveData<HashMap<String, GroupLevelCounts>> groupCountsLiveData;

    /**
     * Maps each documentId to its row position in the appointment cursor.
     */
    @NotNull
    public MutableLiveData<HashMap<String, Integer>> documentIndexLiveData;

    public final int getUnmappedCount() {
        return this.unmappedCount;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final HashMap<Integer, GroupLevelCounts> getGroupIndex() {
        return this.groupIndex;
    }

    public final boolean hasGroupAt(int listIndex) {
        // True only where buildGroupIndex placed a header at exactly this position.
        return this.groupIndex.get(listIndex) != null;
    }

    // Each group placed before the index adds one row, or two when its total is zero.
    public final int rowCountBefore(int listIndex) {
        int totalRows = 0;
        // Keys are sorted because HashMap iteration order is unspecified, and the loop must stop
        // at the first key at or past listIndex. For example, groups at 0 (total 0) and 4 (total
        // 2) with listIndex 5 give 2 + 1 = 3. A missing or null total counts as one row.
        Set<Integer> keys = this.groupIndex.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "grpIndex.keys");
        List<Integer> sortedKeys = CollectionsKt.sorted(CollectionsKt.toList(keys));
        Iterator<Integer> iterator = sortedKeys.iterator();
        while (iterator.hasNext()) {
            Number groupKey = iterator.next();
            int keyValue = groupKey.intValue();
            if (keyValue >= listIndex) {
                break;
            }
            GroupLevelCounts counts = this.groupIndex.get(keyValue);
            boolean isEmptyGroup = counts != null && counts.getTotal() != null && counts.getTotal().intValue() == 0;
            if (isEmptyGroup) {
                totalRows += 2;
            } else {
                totalRows += 1;
            }
        }
        return totalRows;
    }

    public final boolean isEmptyGroupBefore(int listIndex) {
        boolean isEmptyGroup = false;
        // Looks only at the key just before listIndex. For example, with an unmapped group at 0,
        // isEmptyGroupBefore(1) is true.
        GroupLevelCounts counts = this.groupIndex.get(listIndex - 1);
        if (counts != null) {
            Integer total = counts.getTotal();
            if (total != null) {
                int totalValue = total.intValue();
                if (totalValue == 0) {
                    isEmptyGroup = true;
                }
            }
        }
        return isEmptyGroup;
    }

    @Nullable
    public final String readGroupId(@NotNull Cursor cursor) {
        boolean closed = cursor.isClosed();
        String groupId = null;
        if (!closed && cursor.getCount() > 0) {
            int columnIndex = cursor.getColumnIndex("id");
            if (!cursor.isNull(columnIndex)) {
                groupId = cursor.getString(columnIndex);
            }
        }
        return groupId;
    }

    public final void buildGroupIndex() {
        // The header cursor is shared with loadGroupCounts and resetState, so it is rewound before
        // the walk.
        Cursor cursor = this.cursorSource != null ? this.cursorSource.getHeaderCursor() : null;
        if (cursor != null) {
            cursor.moveToFirst();
        }

        // i is the list position of the next header. Each header takes one slot, followed by its
        // COUNT documents. For example, COUNT values 3 and then 2 give keys 0 and 4, and the next
        // key would be 7.
        int i = 0;

        while (cursor != null && !cursor.isAfterLast()) {
            String id = this.readGroupId(cursor);
            // Rows with a null id are skipped without advancing i.
            if (id != null) {
                int cCount = cursor.getInt(cursor.getColumnIndexOrThrow("COUNT"));
                String mId = cursor.getString(cursor.getColumnIndexOrThrow("mappingId"));
                int total;
                // An unmapped group is recorded with total 0, but i still advances by its COUNT.
                if (mId == null || mId.length() == 0) {
                    this.unmappedCount = this.unmappedCount + 1;
                    total = 0;
                } else {
                    total = cCount;
                }

                GroupLevelCounts element = new GroupLevelCounts(id, total, 0);
                this.groupIndex.put(i, element);
                i += cCount + 1;
            }

            cursor.moveToNext();
        }
    }

    public final void loadDocumentIndex() {
        // A fresh map replaces the previous one. Entries are then added to that same map in place,
        // and readers see them through getValue.
        documentIndexLiveData.setValue(new HashMap());
        Cursor cursor;
        if (this.cursorSource != null) {
            cursor = this.cursorSource.getAppointmentCursor();
        } else {
            cursor = null;
        }

        int i = 0;
        if (cursor != null) {
            cursor.moveToFirst();
        }

        while (cursor != null && !cursor.isAfterLast()) {
            String strDocId = cursor.getString(cursor.getColumnIndex("documentId"));
            HashMap<String, Integer> documentIndex = documentIndexLiveData.getValue();
            if (documentIndex != null) {
                // If a documentId repeats, the later row's position overwrites the earlier one.
                documentIndex.put(strDocId, i);
            }

            ++i;
            cursor.moveToNext();
        }
    }

    public final void resetState() {
        this.groupsLiveData.setValue(new ArrayList());
        this.hasItemsLiveData.setValue(false);
        this.loadingLiveData.setValue(false);
        // totalCount is refreshed from the configured maximum on every reset.
        this.totalCount = new GathererPrefs(this.sharedPrefs).getVeltazoMaxSelectedDocLimit();
        MutableLiveData<Boolean> hasMore = this.hasMoreLiveData;
        boolean value = true;
        // hasMore is true only when selectedCount is within the limit and the header cursor has
        // more than one row. For example, with limit 10 and 4 selected, 3 header rows give true
        // and 1 header row gives false. Twelve selected gives false.
        if (this.selectedCount <= this.totalCount) {
            Cursor headerCursor;
            if (this.cursorSource != null) {
                headerCursor = this.cursorSource.getHeaderCursor();
            } else {
                headerCursor = null;
            }

            if (headerCursor == null || this.cursorSource.getHeaderCursor().getCount() <= 1) {
                value = false;
            }
        } else {
            value = false;
        }

        hasMore.setValue(value);
    }

    @NotNull
    public final MutableLiveData<ArrayList<DocumentItem>> getGroupsLiveData() {
        return this.groupsLiveData;
    }

    public final MutableLiveData<Boolean> getHasItemsLiveData() {
        return this.hasItemsLiveData;
    }

    public final MutableLiveData<Boolean> getLoadingLiveData() {
        return this.loadingLiveData;
    }

    public final MutableLiveData<Boolean> getHasMoreLiveData() {
        return this.hasMoreLiveData;
    }

    @NotNull
    public final MutableLiveData<HashMap<String, GroupLevelCounts>> getGroupCountsLiveData() {
        return this.groupCountsLiveData;
    }

    @NotNull
    public final MutableLiveData<HashMap<String, Integer>> getDocumentIndexLiveData() {
        return this.documentIndexLiveData;
    }

    public final void loadGroupCounts() {
        // A new map is set before the walk, so a missing or empty cursor leaves an empty map.
        this.groupCountsLiveData.setValue(new HashMap());
        Cursor cursor;
        if (this.cursorSource != null) {
            cursor = this.cursorSource.getHeaderCursor();
        } else {
            cursor = null;
        }

        if (cursor != null) {
            cursor.moveToFirst();
        }

        while (cursor != null && !cursor.isAfterLast()) {
            String gId = cursor.getString(cursor.getColumnIndex("id"));
            // cCount holds the COUNT column's index; the count itself is read further down.
            int cCount = cursor.getColumnIndex("COUNT");
            String mId = cursor.getString(cursor.getColumnIndex("mappingId"));
            boolean unmapped = mId == null || mId.length() == 0;
            // Unmapped groups contribute 0, matching the total buildGroupIndex gives them.
            int count = !unmapped ? cursor.getInt(cCount) : 0;
            // Adds onto the existing value, so a second call counts every mapped group again.
            this.selectedCount = this.selectedCount + count;
            HashMap<String, GroupLevelCounts> groupCounts = this.groupCountsLiveData.getValue();
            if (groupCounts != null) {
                // Entries with the same group id are overwritten, and the last row wins.
                groupCounts.put(gId, new GroupLevelCounts(gId, count, 0));
            }

            cursor.moveToNext();
        }

    }

    // Orders the items by their position in the document index.
    public final void sortByCount() {
        // Sorts the list held by groupsLiveData in place without calling setValue again.
        // MapsKt.getValue throws when an item's id is absent from the document index. A missing
        // map gives null indices, and compareValues orders null first.
        List<DocumentItem> items = this.groupsLiveData.getValue();
        if (items != null && items.size() > 1) {
            CollectionsKt.sortWith(items, (first, second) -> {
                HashMap<String, Integer> firstIndexMap = getDocumentIndexLiveData().getValue();
                Integer firstIndex = firstIndexMap != null ? MapsKt.getValue(firstIndexMap, first.getId()) : null;
                HashMap<String, Integer> secondIndexMap = getDocumentIndexLiveData().getValue();
                Integer secondIndex = secondIndexMap != null ? MapsKt.getValue(secondIndexMap, second.getId()) : null;
                return ComparisonsKt.compareValues(firstIndex, secondIndex);
            });
        }
    }

    public VeltazoGroupViewModel(@NotNull SecurePreferencesRepository secureSharedPreferenceRepository, @NotNull VeltazoDocumentGroupRepository veltazoDocumentGroupRepository) {
        super();
        Intrinsics.checkNotNullParameter(secureSharedPreferenceRepository, "secureSharedPreferenceRepository");
        Intrinsics.checkNotNullParameter(veltazoDocumentGroupRepository, "veltazoDocumentGroupRepository");
        this.sharedPrefs = secureSharedPreferenceRepository;
        this.documentGroupRepository = veltazoDocumentGroupRepository;
        this.groupsLiveData = new MutableLiveData();
        this.groupCountsLiveData = new MutableLiveData();
        this.documentIndexLiveData = new MutableLiveData();
        MediatorLiveData mediator = new MediatorLiveData();
        ListNotEmptyObserver observer = new ListNotEmptyObserver(mediator);
        mediator.addSource(this.groupsLiveData, groups -> observer.invoke(groups));
        this.hasItemsLiveData = (MutableLiveData) mediator;

        this.hasMoreLiveData = new MutableLiveData(false);
        this.loadingLiveData = new MutableLiveData();
        // cursorSource must be set before the three loaders run, because each one reads it.
        this.cursorSource = veltazoDocumentGroupRepository.getDocumentGroups();

        // The index map must exist before buildGroupIndex fills it.
        this.groupIndex = new HashMap();
        this.buildGroupIndex();
        this.loadGroupCounts();

        this.loadDocumentIndex();
    }

    private static final class ListNotEmptyObserver extends Lambda implements Function1 {
        private final MediatorLiveData<Boolean> hasItems;

        private ListNotEmptyObserver(MediatorLiveData<Boolean> hasItems) {
            super(1);
            this.hasItems = hasItems;
        }


        public void onGroupsChanged(ArrayList<DocumentItem> groups) {
            // An empty list gives false. A null list would fail here.
            boolean hasGroupWithDocuments = groups.size() > 0;
            // Emits only when the flag changes. The mediator starts with no value, so the first
            // list always produces an emission.
            if (!Intrinsics.areEqual(hasGroupWithDocuments, this.hasItems.getValue())) {
                this.hasItems.setValue(hasGroupWithDocuments);
            }

        }

        @Override
        public Object invoke(Object groups) {
            this.onGroupsChanged((ArrayList) groups);
            return Unit.INSTANCE;
        }
    }
}
