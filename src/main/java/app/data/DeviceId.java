/*
 * Produces a per-device identifier, cached in one process-wide instance. getDeviceId tries the
 * hardware serial first, then the Android ID, then the serial again. When none qualifies, it falls
 * back to a random UUID stored in an INSTALLATION file under the app's files directory.
 * initWithContext must run before getInstance, which throws otherwise.
 */
package app.data;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * Class for retrieving a device id
 */
public class DeviceId {
    /**
     * Matched as substrings of the lower-cased serial, so a serial containing any of them anywhere
     * is rejected.
     */
    public static final String[] BAD_SERIALS = {
            "1234567",
            "abcdef",
            "dead00beef"
    };

    public static DeviceId instance = null;

    public final Context context;
    public String cachedId = null;

    public DeviceId(Context context) {
        this.context = context;
    }

    public static synchronized DeviceId initWithContext(Context context) {
        // A different Context, compared by reference, replaces the instance and discards its
        // cached id, which is recomputed on the next call.
        if (instance == null || context != instance.context) {
            instance = new DeviceId(context);
        }
        return instance;
    }

    public static synchronized DeviceId getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must call initWithContext before using");
        }
        return instance;
    }

    public synchronized String getDeviceId() {
        if (cachedId != null) {
            return cachedId;
        }

        cachedId = getSerial();
        // The serial is used only if it is non-empty, not "unknown" and free of the listed fake
        // substrings.
        if (!TextValidator.isNullOrEmpty(cachedId)
                && !"unknown".equals(cachedId)
                && !containsKnownFake(cachedId)) {
            return cachedId;
        }

        cachedId = getAndroidId();
        // A null Android ID or the one fixed rejected value sends control back to the serial,
        // which then faces the checks below.
        if ("9774d56d682e549c".equals(cachedId) || cachedId == null) {
            cachedId = getSerial();
        }

        // Whatever remains must be non-empty, not the rejected value, not made only of zeros and
        // dashes, and exactly 16 characters. Otherwise the installation UUID (36 characters) is
        // used, to which the length rule does not apply.
        if (TextValidator.isNullOrEmpty(cachedId)
                || "9774d56d682e549c".equals(cachedId)
                || isPlaceholder(cachedId)
                || cachedId.length() != 16) {
            cachedId = InstallationId.getOrCreateId(context);
        }

        return cachedId;
    }

    public static boolean isPlaceholder(String value) {
        // Zeros and dashes become spaces and are trimmed away, so "0000-0000" counts as a
        // placeholder while "00a0" does not.
        return TextValidator.isNullOrEmpty(value)
                || TextValidator.isNullOrEmpty(value.replace('0', ' ').replace('-', ' ').trim());
    }

    public static boolean containsKnownFake(String value) {
        if (TextValidator.isNullOrEmpty(value)) {
            return true;
        }

        String lowerCaseVal = value.toLowerCase(Locale.getDefault());
        for (String fake : BAD_SERIALS) {
            if (lowerCaseVal.contains(fake)) {
                return true;
            }
        }

        return false;
    }

    public static String getSerial() {
        return Build.SERIAL;
    }

    public String getAndroidId() {
        String retval = null;

        if (context != null) {
            retval = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return retval;
    }

    public static class InstallationId {

        public static String id;

        public synchronized static String getOrCreateId(Context context) {
            // The id is read from disk once per process and kept in a static field. A missing file
            // is first written with a new random UUID, and any I/O error becomes a
            // RuntimeException.
            if (id == null) {
                File installation = new File(context.getFilesDir(), "INSTALLATION");
                try {
                    if (!installation.exists())
                        writeNewId(installation);
                    id = readId(installation);
                } catch (Exception exception){
                    throw new RuntimeException(exception);
                }
            }
            return id;
        }

        public static String readId(File installation) throws IOException {
            RandomAccessFile f = new RandomAccessFile(installation, "r");
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            f.close();
            return new String(bytes, StandardCharsets.UTF_8);
        }

        public static void writeNewId(File installation) throws IOException {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(installation);
                out.write(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                if(out!=null)
                    out.close();
            }
        }
    }
}
