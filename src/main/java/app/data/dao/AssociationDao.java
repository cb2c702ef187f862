/*
 * Declares batch insertion, lookup by hashed code and full deletion for association records.
 */
package app.data.dao;

import app.model2.Association;

public interface AssociationDao {

    void insertAssociations(Association... associations);

    Association getAssociation(String code);

    void clear();
}
