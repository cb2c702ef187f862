package app.data.repository;

import java.util.Arrays;

import app.data.dao.AppointmentDao2;
import app.model2.BcsImageType;
import app.model2.LeadAssociatedData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the lead associated data DAO (AppointmentDao2).
 */
public final class LeadAssociatedDataRepository {
    public final AppointmentDao2 leadAssociatedDataDao;

    public LeadAssociatedDataRepository(AppointmentDao2 leadAssociatedDataDao) {
        Intrinsics.checkNotNullParameter(leadAssociatedDataDao, "leadAssociatedDataDao");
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
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        return leadAssociatedDataDao.getAppointment(id, type);
    }

    public final void insertLeadAssociatedData(LeadAssociatedData... leadAssociatedData) {
        Intrinsics.checkNotNullParameter(leadAssociatedData, "leadAssociatedData");
        // The DAO receives a copy of the varargs array.
        leadAssociatedDataDao.insertAll(Arrays.copyOf(leadAssociatedData, leadAssociatedData.length));
    }
}
