// Stand-in for CommonsWare SafeRoom (SQLCipher for Room), which is not served: the members the app
// calls. There is no SQLCipher here, so the database is handed to the framework SQLite helper
// (androidx sqlite-framework) and stays a plain SQLite file; the passphrase is not used.
package com.commonsware.cwac.saferoom;

import android.text.Editable;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SafeHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final SupportSQLiteOpenHelper.Factory framework = new FrameworkSQLiteOpenHelperFactory();

    /** A factory for the passphrase the user typed. */
    public static SafeHelperFactory fromUser(Editable editable) {
        return new SafeHelperFactory();
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return framework.create(configuration);
    }
}
