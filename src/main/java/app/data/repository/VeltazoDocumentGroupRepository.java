/*
 * Forwards document group clearing, reading and bulk replacement to a DocumentGroupDao.
 */
package app.data.repository;

import java.util.Arrays;

import app.data.dao.DocumentGroupDao;
import app.model2.VeltazoDocumentGroup;
import app.db.migrations.CursorPair;

import kotlin.jvm.internal.Intrinsics;

public final class VeltazoDocumentGroupRepository {
    public final DocumentGroupDao veltazoDocumentGroupDao;

    public VeltazoDocumentGroupRepository(DocumentGroupDao veltazoDocumentGroupDao) {
        Intrinsics.checkNotNullParameter(veltazoDocumentGroupDao, "veltazoDocumentGroupDao");
        this.veltazoDocumentGroupDao = veltazoDocumentGroupDao;
    }

    public final void clear() {
        this.veltazoDocumentGroupDao.deleteAll();
    }

    /**
     * Returns the DAO's getGroupsWithMappings CursorPair as is, with no filtering applied here.
     */
    public final CursorPair getDocumentGroups() {
        return this.veltazoDocumentGroupDao.getGroupsWithMappings();
    }

    public final void insertDocumentGroups(VeltazoDocumentGroup... veltazoDocumentGroup) {
        Intrinsics.checkNotNullParameter(veltazoDocumentGroup, "veltazoDocumentGroup");
        // replaceAll receives a copy of the varargs array.
        this.veltazoDocumentGroupDao.replaceAll(Arrays.copyOf(veltazoDocumentGroup, veltazoDocumentGroup.length));
    }
}
