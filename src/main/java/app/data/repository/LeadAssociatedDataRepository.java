/*
 * Forwards lead associated data clearing, lookup and bulk insert to its DAO, null-checking every
 * argument.
 */
package app.data.repository;

import java.util.Arrays;

import app.data.dao.LeadAssociatedDataDao;
import app.model2.BcsImageType;
import app.model2.LeadAssociatedData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the lead associated data DAO (LeadAssociatedDataDao).
 */
public final class LeadAssociatedDataRepository {
    public final LeadAssociatedDataDao leadAssociatedDataDao;

    public LeadAssociatedDataRepository(LeadAssociatedDataDao leadAssociatedDataDao) {
        Intrinsics.checkNotNullParameter(leadAssociatedDataDao, "leadAssociatedDataDao");
        this.leadAssociatedDataDao = leadAssociatedDataDao;
    }

    /**
     * Empties everything through deleteAll, not item by item.
     */
    public final void clear() {
        leadAssociatedDataDao.deleteAll();
    }

    /**
     * The lookup is keyed by id and BcsImageType together; both reach the DAO in that order.
     */
    public final LeadAssociatedData findLeadAssociatedData(String id, BcsImageType type) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        return leadAssociatedDataDao.getLeadAssociatedData(id, type);
    }

    public final void insertLeadAssociatedData(LeadAssociatedData... leadAssociatedData) {
        Intrinsics.checkNotNullParameter(leadAssociatedData, "leadAssociatedData");
        // insertAll gets a copy of the varargs array, not the caller's own array.
        leadAssociatedDataDao.insertAll(Arrays.copyOf(leadAssociatedData, leadAssociatedData.length));
    }
}
