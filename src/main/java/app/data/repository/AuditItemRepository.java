/*
 * Stores audit items through AuditItemDao and turns them into a CSV report file.
 * createAuditReportFile reads every item through getAllAuditItems and sorts them by time. It then
 * writes a timestamp line, a header row and one row per item into a new temp file in the app cache
 * directory. Text fields pass through csvField, so commas, quotes and line breaks stay inside one
 * column. I/O failures come out as an unchecked rethrow of the original IOException.
 */
package app.data.repository;

import android.content.Context;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import kotlin.comparisons.ComparisonsKt;

import app.data.dao.AuditItemDao;
import app.model2.AuditItem;

import kotlin.text.StringsKt;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.Intrinsics;

public final class AuditItemRepository {
    public final AuditItemDao auditItemDao;

    public AuditItemRepository(AuditItemDao auditItemDao) {
        Intrinsics.checkNotNullParameter(auditItemDao, "auditItemDao");
        this.auditItemDao = auditItemDao;
    }

    public final void clear() {
        auditItemDao.deleteAll();
    }

    public final File createAuditReportFile(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // SimpleDateFormat uses the device's default time zone; the one formatted string
            // serves as both the report's first line and part of the file name.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd-HH:mm:ss", Locale.US);
            String formattedDate = dateFormat.format(new Date());
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
            // The name joins "android-", the first 12 UUID characters, the formatted date and a
            // fixed suffix. createTempFile inserts its own random part before ".csv" and creates
            // the file in the cache directory.
            File file = File.createTempFile("android-" + StringsKt.take(uuid, 12) + "-" + formattedDate + "-calronia", ".csv", context.getCacheDir());
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
            FileWriter writer = new FileWriter(file);
            try {
                writer.append(formattedDate);
                writer.append('\n');
                // The header names five columns, matching the five values each row writes below.
                writer.append("category,action,actionValue,eventId,time");
                writer.append('\n');
                // Rows are sorted ascending by getTime with compareValues, which places null times
                // first. sortedWith is stable, so items with equal times keep the DAO's order.
                for (AuditItem item : CollectionsKt.sortedWith(getAllAuditItems(), new Comparator<AuditItem>() {
                    @Override
                    public final int compare(AuditItem first, AuditItem second) {
                        return ComparisonsKt.compareValues(first.getTime(), second.getTime());
                    }
                })) {
                    writer.append(csvField(item.getAction().getCategory()));
                    writer.append(',');
                    writer.append(csvField(item.getAction().getLabel()));
                    writer.append(',');
                    writer.append(csvField(item.getActionValue()));
                    writer.append(',');
                    writer.append(csvField(item.getEventId()));
                    writer.append(',');
                    // The time is written through toString without csvField, so it is never
                    // quoted.
                    writer.append(item.getTime().toString());
                    writer.append('\n');
                }
            } catch (Throwable th) {
                // closeFinally closes the writer and attaches any failure from close to th as a
                // suppressed exception before th is rethrown.
                CloseableKt.closeFinally(writer, th);
                throw th;
            }
            // On the success path, closing here flushes the buffered rows to disk before the file
            // is returned.
            CloseableKt.closeFinally(writer, null);
            Intrinsics.checkNotNullExpressionValue(file, "auditReportFile");
            return file;
        } catch (IOException e) {
            // The caller receives the original IOException without it being declared.
            throw sneakyThrow(e);
        }
    }

    public final void insertAuditItems(AuditItem... auditItems) {
        Intrinsics.checkNotNullParameter(auditItems, "auditItems");
        // insertAll gets a copy of the varargs array.
        auditItemDao.insertAll(Arrays.copyOf(auditItems, auditItems.length));
    }

    public final List<AuditItem> getAllAuditItems() {
        return auditItemDao.getAll();
    }

    // Quotes a CSV field when it contains a separator, quote or line break; a value that its caller
    // already wrapped in quotes keeps that one pair.
    private static String csvField(Object value) {
        // String.valueOf turns a null value into the text "null".
        String text = String.valueOf(value);
        // The length over 1 keeps a lone quote character from counting as a wrapped pair.
        boolean quoted = text.length() > 1 && text.startsWith("\"") && text.endsWith("\"");
        if (quoted) {
            text = text.substring(1, text.length() - 1);
        }
        // A value that was wrapped is always re-quoted, and any inner quotes are doubled.
        // Examples: a,b becomes "a,b"; say "hi" becomes "say ""hi"""; "x" comes back as "x"; a
        // single " becomes """".
        if (quoted || text.indexOf(',') >= 0 || text.indexOf('"') >= 0 || text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0) {
            return "\"" + text.replace("\"", "\"\"") + "\"";
        }
        return text;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException and the cast is erased, so the
        // IOException itself is thrown. No return value is ever produced.
        throw (T) thrown;
    }
}
