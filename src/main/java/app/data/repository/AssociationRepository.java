/*
 * Forwards association clearing, lookup by id and bulk insert to an AssociationDao, rejecting null
 * arguments first.
 */
package app.data.repository;

import java.util.Arrays;

import app.data.dao.AssociationDao;
import app.model2.Association;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unlike most repositories in this package, this class is not final, so it can be subclassed.
 */
public class AssociationRepository {
    public final AssociationDao associationDao;

    public AssociationRepository(AssociationDao associationDao) {
        Intrinsics.checkNotNullParameter(associationDao, "associationDao");
        this.associationDao = associationDao;
    }

    public void clear() {
        associationDao.clear();
    }

    public Association findAssociation(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return associationDao.getAssociation(id);
    }

    public void insertAssociations(Association... associations) {
        Intrinsics.checkNotNullParameter(associations, "associations");
        // insertAssociations receives a copy of the varargs array.
        associationDao.insertAssociations(Arrays.copyOf(associations, associations.length));
    }
}
