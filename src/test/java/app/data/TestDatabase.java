package app.data;

import android.content.Context;

import androidx.room.Room;

import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;

import app.db.migrations.LeadDatabaseMigrations;

/**
 * Opens the app database the way app.di.DatabaseModule builds it (same class, file name and
 * migrations; plain framework SQLite), with queries allowed on the test's main thread.
 */
public final class TestDatabase {
    public static CalroNiaDatabase open(Context context) {
        return Room.databaseBuilder(context, CalroNiaDatabase.class, "LeadRetrieval.db")
                .addMigrations(LeadDatabaseMigrations.all())
                .allowMainThreadQueries()
                .build();
    }
}
