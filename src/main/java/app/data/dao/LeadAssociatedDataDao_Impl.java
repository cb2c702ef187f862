package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.db.migrations.LeadConverters;
import app.model2.BcsImageType;
import app.model2.LeadAssociatedData;

import h1.f0_2;
import h1.h0_2;

import java.util.Collections;
import java.util.List;

/**
 * DAO for the lead_associated_data table. Every write runs inside its own transaction on the given
 * database.
 */
public final class LeadAssociatedDataDao_Impl implements LeadAssociatedDataDao {
    public final LeadConverters leadConverters = new LeadConverters();
    public final RoomDatabase database;
    public final h1.o_2<LeadAssociatedData> insertionAdapter;
    public final h0_2 deleteAllStatement;

    public LeadAssociatedDataDao_Impl(RoomDatabase database) {
        this.database = database;
        // Binding indices 1 to 3 must follow the column order of the INSERT in d(). The image type
        // is stored as the integer produced by LeadConverters.
        insertionAdapter = new h1.o_2<LeadAssociatedData>(database) {
            @Override
            public void g(k1.k_2 statement, LeadAssociatedData entity) {
                if (entity.getLeadLocalId() == null) {
                    statement.M(1);
                } else {
                    statement.l(1, entity.getLeadLocalId());
                }
                Integer dataType = leadConverters.fromBcsImageType(entity.getDataType());
                if (dataType == null) {
                    statement.M(2);
                } else {
                    statement.t(2, dataType.intValue());
                }
                if (entity.getData() == null) {
                    statement.M(3);
                } else {
                    statement.y(3, entity.getData());
                }
            }

            @Override
            public String d() {
                // OR REPLACE means a row that clashes on a key or unique constraint overwrites the
                // stored row instead of failing.
                return "INSERT OR REPLACE INTO `lead_associated_data` (`lead_local_id`,`data_type`,`data`) VALUES (?,?,?)";
            }
        };
        new h1.n_2<LeadAssociatedData>(database) {
            @Override
            public void g(k1.k_2 statement, LeadAssociatedData entity) {
                if (entity.getLeadLocalId() == null) {
                    statement.M(1);
                } else {
                    statement.l(1, entity.getLeadLocalId());
                }
                Integer dataType = leadConverters.fromBcsImageType(entity.getDataType());
                if (dataType == null) {
                    statement.M(2);
                } else {
                    statement.t(2, dataType.intValue());
                }
            }

            @Override
            public String d() {
                return "DELETE FROM `lead_associated_data` WHERE `lead_local_id` = ? AND `data_type` = ?";
            }
        };
        deleteAllStatement = new h0_2(database) {
            @Override
            public String d() {
                return "DELETE FROM lead_associated_data";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        k1.k_2 statement = deleteAllStatement.a();
        // Unless setTransactionSuccessful is reached, endTransaction in the finally block rolls
        // the delete back, so a throwing statement leaves the table unchanged.
        database.beginTransaction();
        try {
            statement.m();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.f(statement);
        }
    }

    @Override
    public LeadAssociatedData getAppointment(String leadLocalId, BcsImageType dataType) {
        // The type goes through the same LeadConverters mapping used on insert, so stored and
        // queried values agree.
        f0_2 query = f0_2.g("SELECT * FROM lead_associated_data WHERE lead_local_id = ? AND data_type = ?", 2);
        if (leadLocalId == null) {
            query.M(1);
        } else {
            query.l(1, leadLocalId);
        }
        Integer dataTypeValue = leadConverters.fromBcsImageType(dataType);
        if (dataTypeValue == null) {
            query.M(2);
        } else {
            query.t(2, dataTypeValue.intValue());
        }
        database.assertNotSuspendingTransaction();
        LeadAssociatedData result = null;
        Cursor cursor = j1.c_2.b(database, query, false, null);
        try {
            int leadLocalIdIndex = j1.b_2.e(cursor, "lead_local_id");
            int dataTypeIndex = j1.b_2.e(cursor, "data_type");
            int dataIndex = j1.b_2.e(cursor, "data");
            // Only the first matching row is read. With no match the method returns null.
            if (cursor.moveToFirst()) {
                String localId = cursor.isNull(leadLocalIdIndex) ? null : cursor.getString(leadLocalIdIndex);
                Integer typeValue = cursor.isNull(dataTypeIndex) ? null : Integer.valueOf(cursor.getInt(dataTypeIndex));
                BcsImageType type = leadConverters.toBcsImageType(typeValue);
                byte[] data = cursor.isNull(dataIndex) ? null : cursor.getBlob(dataIndex);
                result = new LeadAssociatedData(localId, type, data);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public void insert(LeadAssociatedData... data) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        // All entities are written in one transaction, so either every row lands or none does.
        try {
            insertionAdapter.h(data);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
