/*
 * Declares the DAO for document groups, with a raw query hook that the static helpers below use to
 * read groups. getGroupsWithMappings sends two SELECTs through query and hands back both open
 * cursors for the caller to read and close. replaceAll clears the table before inserting the new
 * groups, so groups missing from the new set disappear.
 */
package app.data.dao;

import android.database.Cursor;

import app.db.migrations.CursorPair;
import app.model2.VeltazoDocumentGroup;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Arrays;

public interface DocumentGroupDao {
    void replaceAll(VeltazoDocumentGroup... veltazoDocumentGroup);

    void insertAll(VeltazoDocumentGroup... veltazoDocumentGroup);

    CursorPair getGroupsWithMappings();

    Cursor query(SupportSQLiteQuery sqlQuery);

    void deleteAll();

    // Bodies of replaceAll and getGroupsWithMappings, run by the implementation inside a transaction.
    final class DefaultImpls {
        public static CursorPair getGroupsWithMappings(DocumentGroupDao $this) {
            // One row per group and document pair, ordered by group position then document
            // position; groups with no mapping are left out by the inner joins.
            SupportSQLiteQuery query = new SimpleSQLiteQuery("SELECT a.*, m.documentId AS documentId, m.position AS documentPosition, d.displayName as documentName, d.publicUrl as documentPublicUrl, d.type as documentType FROM veltazo_document_group a INNER JOIN veltazo_document_group_mapping m ON a.id = m.documentGroupId INNER JOIN veltazo_document d ON m.documentId = d.id  ORDER BY a.position, documentPosition");
            Cursor documentsCursor = $this.query(query);
            // One row per group, mapped or not. mappingId is null for a group with no mapping, yet
            // COUNT(a.id) still gives 1 there because the left join keeps one row, so a group with
            // three mappings shows 3 and an empty group shows 1.
            SupportSQLiteQuery query2 = new SimpleSQLiteQuery("SELECT a.*, m.documentGroupId AS mappingId, COUNT(a.id) AS COUNT FROM veltazo_document_group a LEFT JOIN veltazo_document_group_mapping m ON a.id = m.documentGroupId GROUP BY a.id ORDER BY a.position ASC");
            Cursor groupsCursor = $this.query(query2);
            return new CursorPair(documentsCursor, groupsCursor);
        }

        public static void replaceAll(DocumentGroupDao $this, VeltazoDocumentGroup... veltazoDocumentGroup) {
            $this.deleteAll();
            $this.insertAll(Arrays.copyOf(veltazoDocumentGroup, veltazoDocumentGroup.length));
        }
    }
}
