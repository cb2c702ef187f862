// Stand-in for CommonsWare SafeRoom's SQLCipherUtils (SafeRoom and SQLCipher are not served): the
// members the app calls. Without SQLCipher a database stays a plain SQLite file, the form that
// SafeHelperFactory (the framework SQLite helper here) opens, so encrypt leaves it as it is.
package com.commonsware.cwac.saferoom;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SQLCipherUtils {
    public enum State { DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED }

    private static final byte[] SQLITE_HEADER = "SQLite format 3\0".getBytes(StandardCharsets.US_ASCII);

    /**
     * UNENCRYPTED when the file is empty or starts with the plain SQLite header, ENCRYPTED for any
     * other content.
     */
    public static State getDatabaseState(Context context, String dbName) {
        File file = context.getDatabasePath(dbName);
        if (!file.exists()) {
            return State.DOES_NOT_EXIST;
        }
        if (file.length() == 0) {
            return State.UNENCRYPTED;
        }
        byte[] header = new byte[SQLITE_HEADER.length];
        try (InputStream in = new FileInputStream(file)) {
            int read = in.read(header);
            return read == header.length && Arrays.equals(header, SQLITE_HEADER) ? State.UNENCRYPTED : State.ENCRYPTED;
        } catch (IOException e) {
            return State.ENCRYPTED;
        }
    }

    public static void encrypt(Context context, String dbName, char[] passphrase) throws IOException {
        File file = context.getDatabasePath(dbName);
        if (!file.exists()) {
            throw new FileNotFoundException(file.getAbsolutePath() + " not found");
        }
    }
}
