/*
 * Helpers for building OkHttp clients and for reading an InputStream fully into a String.
 */
package app.data;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpExtensionsKt {
    /**
     * When useConfigurator is true, OkHttpConfigurator sets up the builder and interceptor is ignored. Otherwise
     * a non-null interceptor is added as a network interceptor.
     */
    public static final OkHttpClient.Builder configureClient(OkHttpClient.Builder builder, boolean useConfigurator, Interceptor interceptor) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        if (useConfigurator) {
            OkHttpConfigurator.configure(builder);
        } else if (interceptor != null) {
            builder.addNetworkInterceptor(interceptor);
        }
        return builder;
    }

    /**
     * Wraps the stream in a reader with an 8192-char buffer and reads to the end; the reader, and
     * through it the stream, is closed on both success and failure, and on failure the original
     * throwable is rethrown with any close error attached to it.
     */
    public static final String readText(InputStream inputStream, Charset charset) {
        Intrinsics.checkNotNullParameter(inputStream, "<this>");
        Intrinsics.checkNotNullParameter(charset, "charset");
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
        String text;
        try {
            text = TextStreamsKt.readText(bufferedReader);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(bufferedReader, e);
            }
        }
        CloseableKt.closeFinally(bufferedReader, null);
        return text;
    }

    /**
     * Default-argument overload: bit 0 of i set means the charset was omitted and UTF-8 is used,
     * so i=1 gives UTF-8 and i=0 keeps the passed charset; obj is ignored.
     */
    public static String readText(InputStream inputStream, Charset charset, int i, Object obj) {
        if ((i & 1) != 0) {
            charset = Charsets.UTF_8;
        }
        return readText(inputStream, charset);
    }
}
