package app.data.dao;

import app.model2.VeltazoDocumentGroupMapping;

import java.util.Arrays;

public interface DocumentGroupMappingDao {

    void insertAll(VeltazoDocumentGroupMapping... veltazoDocumentGroupMapping);

    void replaceAll(VeltazoDocumentGroupMapping... veltazoDocumentGroupMapping);

    void deleteAll();

    int getCount();

    // Body of replaceAll: clears the table, then inserts a copy of the given mappings.
    final class DefaultImpls {
        /**
         * Only atomic when run inside a transaction, as DocumentGroupMappingDaoImpl.replaceAll
         * does. Called alone, a failed insert would leave the table empty.
         */
        public static void replaceAll(DocumentGroupMappingDao $this, VeltazoDocumentGroupMapping... veltazoDocumentGroupMapping) {
            $this.deleteAll();
            $this.insertAll(Arrays.copyOf(veltazoDocumentGroupMapping, veltazoDocumentGroupMapping.length));
        }
    }
}
