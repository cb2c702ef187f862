/*
 * Declares bulk insert, delete-all and read-all operations for audit items.
 */
package app.data.dao;

import app.model2.AuditItem;

import java.util.List;

public interface AuditItemDao {
    void insertAll(AuditItem... auditItems);

    void deleteAll();

    /**
     * Get all audit items.
     */
    List<AuditItem> getAll();
}
