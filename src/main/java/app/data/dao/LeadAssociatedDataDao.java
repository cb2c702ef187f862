package app.data.dao;

import app.model2.BcsImageType;
import app.model2.LeadAssociatedData;

/**
 * Reads one lead's associated data for the given image type. deleteAll clears every stored row.
 */
public interface LeadAssociatedDataDao {
    LeadAssociatedData getLeadAssociatedData(String leadLocalId, BcsImageType imageType);
    void insertAll(LeadAssociatedData... leadAssociatedData);
    void deleteAll();
}
