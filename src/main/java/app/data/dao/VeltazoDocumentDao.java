package app.data.dao;

import app.model2.VeltazoDocument;

import java.util.Arrays;

public interface VeltazoDocumentDao {
    void replaceAll(VeltazoDocument... veltazoDocument);

    void insertAll(VeltazoDocument... veltazoDocument);

    void deleteAll();

    // Body of replaceAll: clears the table, then inserts a copy of the given documents.
    final class DefaultImpls {
        /**
         * Not atomic by itself. VeltazoDocumentDaoImpl.replaceAll wraps it in a transaction,
         * so a failed insert also undoes the delete.
         */
        public static void replaceAll(VeltazoDocumentDao $this, VeltazoDocument... veltazoDocument) {
            $this.deleteAll();
            $this.insertAll(Arrays.copyOf(veltazoDocument, veltazoDocument.length));
        }
    }
}
