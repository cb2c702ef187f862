/*
 * Clears stored documents, and writes them in bulk through the DAO's replaceAll.
 */
package app.data.repository;

import java.util.Arrays;

import app.data.dao.VeltazoDocumentDao;
import app.model2.VeltazoDocument;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps VeltazoDocumentDao.
 */
public final class VeltazoDocumentRepository {
    public final VeltazoDocumentDao veltazoDocumentDao;

    public VeltazoDocumentRepository(VeltazoDocumentDao veltazoDocumentDao) {
        Intrinsics.checkNotNullParameter(veltazoDocumentDao, "veltazoDocumentDao");
        this.veltazoDocumentDao = veltazoDocumentDao;
    }

    public final void clear() {
        this.veltazoDocumentDao.deleteAll();
    }

    public final void insertDocuments(VeltazoDocument... veltazoDocument) {
        Intrinsics.checkNotNullParameter(veltazoDocument, "veltazoDocument");
        // Arrays.copyOf hands replaceAll a separate array of the same length, so the DAO never
        // holds the caller's varargs array.
        this.veltazoDocumentDao.replaceAll(Arrays.copyOf(veltazoDocument, veltazoDocument.length));
    }
}
