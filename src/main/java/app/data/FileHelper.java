/*
 * File and asset helpers, exposed as static methods and one stateless shared instance.
 * readFileBytes and saveImageFile move image bytes between a file and memory, logging stream
 * errors instead of throwing them. readAsset reads an asset as UTF-8 text. getSynonymsFileName
 * uses it to return the contents, not the name, of the country or state synonyms JSON for the
 * current locale.
 */
package app.data;

import android.content.Context;

import app.logging.Logger;

import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Locale;

public final class FileHelper {
    public static final FileHelper instance = new FileHelper();

    @NotNull
    public static final byte[] readFileBytes(@NotNull Logger logger, @NotNull File file) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(file, "file");
        // The buffer is sized from file.length() before the file is opened, and one read call
        // writes into it. On any failure the error is logged and the array is still returned,
        // holding zeros wherever nothing was read.
        byte[] bytes = new byte[(int)file.length()];
        try {
            FileInputStream inputStream = new FileInputStream(file);
            try {
                inputStream.read(bytes);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            logger.LogMeEasy(3, "Some error reading the image: " + e.getCause(), false);
        }
        return bytes;
    }

    // Reads the synonyms file for the current locale, falling back to the English one
    @NotNull
    public static final String getSynonymsFileName(@NotNull Context context, boolean country) {
        try {
            String fileName;
            Intrinsics.checkNotNullParameter(context, "context");

            Locale current = Locale.getDefault();
            String language = current.getLanguage();
            // The Brazil check comes before the script check. So pt_BR gives "pt-BR", a
            // Traditional Chinese locale gives "zh-Hant", and other locales use the bare language
            // code.
            if (Intrinsics.areEqual(current.getCountry(), "BR")) {
                language = language + "-BR";
            } else if (Intrinsics.areEqual(current.getScript(), "Hant")) {
                language = language + "-Hant";
            }
            if (country) {
                fileName = "country-synonyms";
            } else {
                fileName = "state-synonyms";
            }
            String prefix = fileName;
            String[] assetNames = context.getAssets().list("");
            String text;
            // Only the asset root is listed. If the localized file, for example
            // "country-synonyms-pt-BR.json", is absent, the English "-en" file is read instead; a
            // missing English file surfaces as the IOException from readAsset.
            if (assetNames != null && ArraysKt.contains(assetNames, prefix + "-" + language + ".json")) {
                text = readAsset(context, prefix + "-" + language + ".json");
            } else {
                String englishLanguage = Locale.ENGLISH.getLanguage();
                text = readAsset(context, prefix + "-" + englishLanguage + ".json");
            }
            return text;
        } catch (Throwable thrown) {
            // Any failure, including an IOException from the asset manager, is rethrown unchanged
            // even though the method declares no checked exceptions. The throw statement only
            // satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public static final File saveImageFile(@NotNull Context context, @NotNull Logger logger, @NotNull String fileName, @NotNull byte[] data) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(data, "data");
        File file = new File(context.getCacheDir(), fileName);
        // The result of createNewFile is ignored. An existing file is opened anyway, and the
        // FileOutputStream truncates its contents.
        file.createNewFile();
        FileOutputStream fileOutPutStream = null;
        try {
            fileOutPutStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            logger.LogMeEasy(3, "Some error creating image file: " + e.getCause(), false);
        }
        try {
            if (fileOutPutStream != null) {
                fileOutPutStream.write(data);
            }

            if (fileOutPutStream != null) {
                fileOutPutStream.flush();
            }

            if (fileOutPutStream != null) {
                fileOutPutStream.close();
            }
        } catch (IOException e) {
            logger.LogMeEasy(3, "Some error creating image file: " + e.getCause(), false);
        } finally {
            // Closes again on every path, which covers a write or flush failure; errors from this
            // second close are ignored.
            if (fileOutPutStream != null) {
                try {
                    fileOutPutStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }

    @NotNull
    public static final String readAsset(@NotNull Context context, @NotNull String fileName) throws IOException {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        InputStream inputStream = context.getAssets().open(fileName);
        Intrinsics.checkNotNullExpressionValue(inputStream, "assets.open(fileName)");
        Charset charset = Charsets.UTF_8;
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charset), 8192);
        String text;
        try {
            text = TextStreamsKt.readText(reader);
        } catch (Throwable e) {
            CloseableKt.closeFinally(reader, e);
            throw e;
        }
        // closeFinally closes the reader, and with it the asset stream, after the whole text is
        // read. On failure it closes first and then rethrows the original error.
        CloseableKt.closeFinally(reader, null);
        return text;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
