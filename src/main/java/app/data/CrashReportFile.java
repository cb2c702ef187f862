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
        return file != null ? FilesKt.readBytes(file) : null;
    }

    public static final void writeCrashReport(Context appContext, CrashReporter.Snapshot crashInfo) {
        File file = getFile(appContext);
        if (file.exists()) {
            file.delete();
        }
        File file2 = file.getParentFile();
        boolean z = false;
        if (file2 != null && file2.exists()) {
            z = true;
        }
        if (z) {
            File file3 = file.getParentFile();
            if (file3 != null) {
                file3.mkdirs();
            }
        }
        try {
            file.createNewFile();
            String takeSnapshot = crashInfo.takeSnapshot();
            FilesKt.writeText(file, takeSnapshot, Charsets.UTF_8);
        } catch (IOException unused) {
        }
    }
}
