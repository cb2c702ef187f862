/*
 * Uploads a CSV audit report as a multipart form part and remembers, in a private
 * SharedPreferences file, the name of the last file the server accepted. uploadReport blocks on
 * the network, so it has to run off the main thread. It records the filename only when the
 * response is successful. clearPreferences wipes that record.
 */
package app.data.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import audit.AuditUploadService;

import com.zenlavo.zenrazo.CalroNiaApp;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import crash.reporter.ThreadUtils;

public final class AuditReportRepository {
    public final AuditUploadService auditUploadService;
    public final SharedPreferences preferences;

    public AuditReportRepository(AuditUploadService auditUploadService, CalroNiaApp app) {
        Intrinsics.checkNotNullParameter(auditUploadService, "auditUploadService");
        Intrinsics.checkNotNullParameter(app, "app");
        this.auditUploadService = auditUploadService;
        // MODE_PRIVATE limits the preferences file to this app; clearPreferences empties every key
        // in it.
        SharedPreferences sharedPreferences = app.getSharedPreferences("audit_reports_prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "app.getSharedPreferences\u2026ME, Context.MODE_PRIVATE)");
        preferences = sharedPreferences;
    }

    public final void clearPreferences() {
        preferences.edit().clear().apply();
    }

    public final String getLatestUploadedFilename() {
        String string = preferences.getString("latest_uploaded_filename", "");
        // Returns "" when nothing has been saved yet, so the result is never null.
        return string == null ? "" : string;
    }

    public final void saveLatestUploadedFilename(String filename) {
        Intrinsics.checkNotNullParameter(filename, "filename");
        // apply() writes asynchronously: the value is visible in memory at once but may reach disk
        // later.
        preferences.edit().putString("latest_uploaded_filename", filename).apply();
    }

    public final boolean uploadReport(String environment, String eventId, String accountId, File report) {
        Intrinsics.checkNotNullParameter(environment, "environment");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(report, "report");
        // execute() below blocks the calling thread, so the main-thread check runs first.
        ThreadUtils.checkNotMainThread();
        RequestBody requestBody = RequestBody.create(report, MediaType.Companion.parse("text/csv"));
        // The server receives the form field name "file", the report's own file name, and a
        // text/csv body read from the file.
        MultipartBody.Part auditReport = MultipartBody.Part.Companion.createFormData("file", report.getName(), requestBody);
        try {
            Response<ResponseBody> response = auditUploadService.upload(environment, eventId, accountId, auditReport).execute();
            // Only a 2xx response records the filename; a failed response leaves the earlier name
            // in place.
            if (response.isSuccessful()) {
                String name = report.getName();
                Intrinsics.checkNotNullExpressionValue(name, "report.name");
                saveLatestUploadedFilename(name);
            }
            return response.isSuccessful();
        } catch (Exception e) {
            // Any exception, from the network or elsewhere, is logged and returned as false, so
            // callers cannot tell the kinds of error apart.
            Log.e("CalroNia", "Error uploading audit report", e);
            return false;
        }
    }
}
