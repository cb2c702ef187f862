/*
 * Keeps a single crash report as crash_report.txt in the app's internal files directory.
 * writeCrashReport deletes any earlier file and writes the snapshot text as UTF-8. readCrashReport
 * returns the file's raw bytes, or null while no report exists.
 */
package app.data;

import android.content.Context;

import crash.reporter.CrashReporter;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import java.io.File;
import java.io.IOException;

public final class CrashReportFile {

    public static final File getFile(Context context) {
        return new File(context.getFilesDir(), "crash_report.txt");
    }

    public static final byte[] readCrashReport(Context appContext) {
        File file = getFile(appContext);
        if (!file.exists()) {
            file = null;
        }
        // Returns null rather than throwing when no report has been written yet.
        return file != null ? FilesKt.readBytes(file) : null;
    }

    public static final void writeCrashReport(Context appContext, CrashReporter.Snapshot crashInfo) {
        File file = getFile(appContext);
        if (file.exists()) {
            file.delete();
        }
        File parent = file.getParentFile();
        boolean parentExists = false;
        if (parent != null && parent.exists()) {
            parentExists = true;
        }
        if (parentExists) {
            File parentDir = file.getParentFile();
            if (parentDir != null) {
                parentDir.mkdirs();
            }
        }
        // An IOException while creating or writing the file is caught and ignored, so the caller
        // gets no sign that the report was not stored.
        try {
            file.createNewFile();
            String takeSnapshot = crashInfo.takeSnapshot();
            FilesKt.writeText(file, takeSnapshot, Charsets.UTF_8);
        } catch (IOException unused) {
        }
    }
}
