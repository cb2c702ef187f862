package app.data.repository;

import java.util.Arrays;

import dao.LeadAssociatedDataDao;
import app.model2.BcsImageType;
import app.model2.LeadAssociatedData;

import ua.Intrinsics;

/**
 * Wraps LeadAssociatedDataDao.
 */
public final class LeadAssociatedDataRepository {
    public final LeadAssociatedDataDao leadAssociatedDataDao;

    public LeadAssociatedDataRepository(LeadAssociatedDataDao leadAssociatedDataDao) {
        Intrinsics.f(leadAssociatedDataDao, "leadAssociatedDataDao");
        this.leadAssociatedDataDao = leadAssociatedDataDao;
    }

    public final void clear() {
        leadAssociatedDataDao.deleteAll();
    }

    /**
     * Lookup uses the id and the BcsImageType together, so one id can have a separate entry per
     * image type.
     */
    public final LeadAssociatedData findLeadAssociatedData(String id, BcsImageType type) {
        Intrinsics.f(id, "id");
        Intrinsics.f(type, "type");
        return leadAssociatedDataDao.getLeadAssociatedData(id, type);
    }

    public final void insertLeadAssociatedData(LeadAssociatedData... leadAssociatedData) {
        Intrinsics.f(leadAssociatedData, "leadAssociatedData");
        // The DAO receives a copy of the varargs array.
        leadAssociatedDataDao.insertAll(Arrays.copyOf(leadAssociatedData, leadAssociatedData.length));
    }
}
