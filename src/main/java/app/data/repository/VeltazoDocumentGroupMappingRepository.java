/*
 * Forwards document group mapping clearing, counting and bulk writes to a DocumentGroupMappingDao.
 */
package app.data.repository;

import java.util.Arrays;

import app.data.dao.DocumentGroupMappingDao;
import app.model2.VeltazoDocumentGroupMapping;

import kotlin.jvm.internal.Intrinsics;

public final class VeltazoDocumentGroupMappingRepository {
    public final DocumentGroupMappingDao veltazoDocumentGroupMappingDao;

    public VeltazoDocumentGroupMappingRepository(DocumentGroupMappingDao veltazoDocumentGroupMappingDao) {
        Intrinsics.checkNotNullParameter(veltazoDocumentGroupMappingDao, "veltazoDocumentGroupMappingDao");
        this.veltazoDocumentGroupMappingDao = veltazoDocumentGroupMappingDao;
    }

    public final void clear() {
        this.veltazoDocumentGroupMappingDao.deleteAll();
    }

    /**
     * The count comes directly from the DAO's getCount.
     */
    public final int getCount() {
        return this.veltazoDocumentGroupMappingDao.getCount();
    }

    public final void insertMappings(VeltazoDocumentGroupMapping... veltazoDocumentGroupMapping) {
        Intrinsics.checkNotNullParameter(veltazoDocumentGroupMapping, "veltazoDocumentGroupMapping");
        // Writes go through replaceAll, with a copy of the array, rather than an insert; the DAO
        // decides what replaceAll does with existing rows.
        this.veltazoDocumentGroupMappingDao.replaceAll(Arrays.copyOf(veltazoDocumentGroupMapping, veltazoDocumentGroupMapping.length));
    }
}
