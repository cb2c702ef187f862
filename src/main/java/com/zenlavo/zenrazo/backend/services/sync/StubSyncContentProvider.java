/*
 * A content provider that stores nothing: inserts return null, deletes and updates report 0 rows,
 * getType gives an empty string and queries return no cursor. onCreate reports a successful start,
 * and query first rejects any caller whose package is not the app's own by throwing
 * SecurityException.
 */
package com.zenlavo.zenrazo.backend.services.sync;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class StubSyncContentProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The check runs before returning, so a foreign caller gets an exception rather than a
        // null cursor.
        checkCallingPackage();
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    public final void checkCallingPackage() {
        final String permittedProvider = "com.zenlavo.zenrazo";
        final String caller = getCallingPackage();
        // Only the exact package "com.zenlavo.zenrazo" may call. A null caller is rejected too.
        if (caller == null || !caller.equals(permittedProvider)) {
            throw new SecurityException("Provider does not allow granting of Uri permissions");
        }
    }
}
