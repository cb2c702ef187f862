/*
 * Maps an access code to an environment and pod. The part of the code before its first "-",
 * lowercased, selects an entry of a fixed prefix table. resolveEnvironment accepts that entry only
 * if the app's environment config lists its pod; otherwise it returns the stage or production
 * default, depending on the build. normalizeAccessCode adds a pod prefix to codes without a "-",
 * and readNativeProps loads a raw text resource.
 */
package app.data;

import android.content.res.Resources;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Map;

public final class EnvironmentResolver {
    /**
     * Keys are lowercase prefixes, and values hold the environment and pod names used as keys into
     * the config. The "sg" and "n" entries double as the defaults for stage builds and for other
     * builds.
     */
    public static final Map<String, EnvPodName> environments = MapsKt.mapOf(
        TuplesKt.to("alpha", new EnvPodName("alpha", "US")),
        TuplesKt.to("sg", new EnvPodName("stage", "US")),
        TuplesKt.to("ld", new EnvPodName("ld50", "US")),
        TuplesKt.to("n", new EnvPodName("production", "US")),
        TuplesKt.to("e", new EnvPodName("production", "EU")),
        TuplesKt.to("s", new EnvPodName("sandbox", "US")),
        TuplesKt.to("s606", new EnvPodName("s606", "US"))
    );

    // Access codes without a "-" separated prefix get one for the EU production and US sandbox pods
    @NotNull
    public static final String normalizeAccessCode(@NotNull String accessCode, @NotNull String env, @NotNull String pod) {
        String enhancedAccessCode = accessCode;
        Intrinsics.checkNotNullParameter(accessCode, "accessCode");
        Intrinsics.checkNotNullParameter(env, "env");
        Intrinsics.checkNotNullParameter(pod, "pod");
        // With no "-" the whole code is the prefix, so the comparison below holds only then. For
        // example, "ABC123" gives prefix "abc", which equals the lowered code, while "e-ABC123"
        // gives "e" and is left unchanged.
        String prefix = StringsKt.substringBefore(accessCode, "-", accessCode);
        String lowered = prefix.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowered, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        prefix = lowered;
        if (Intrinsics.areEqual(prefix, accessCode.toLowerCase(Locale.ROOT))) {
            // The env and pod pairs exclude each other, so at most one prefix is added: "ABC123"
            // in production EU becomes "e_ABC123".
            if (Intrinsics.areEqual(env, "production") && Intrinsics.areEqual(pod, "EU")) {
                enhancedAccessCode = "e_" + enhancedAccessCode;
            }
            if (Intrinsics.areEqual(env, "sandbox") && Intrinsics.areEqual(pod, "US")) {
                enhancedAccessCode = "s_" + enhancedAccessCode;
            }
        }
        return enhancedAccessCode;
    }

    // Falls back to the default environment when the prefix is unknown or no pod is configured for it
    @NotNull
    public static final EnvPodName resolveEnvironment(@NotNull String accessCode) {
        Intrinsics.checkNotNullParameter(accessCode, "accessCode");
        // For example, "E-1234" yields "e", which is found as production EU; a code with no "-",
        // such as "s606", is looked up whole.
        String prefix = StringsKt.substringBefore(accessCode, "-", accessCode);
        String lowered = prefix.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowered, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        Map<String, EnvPodName> envs = environments;
        EnvPodName envPodName = envs.get(lowered);
        if (envPodName == null) {
            if (CalroNiaApp.isStageBuild()) {
                envPodName = envs.get("sg");
            } else {
                envPodName = envs.get("n");
            }
        }

        PodConfig pod = null;
        // The config lookup uses the entry's env name, such as production, and then its pod name,
        // such as EU. A null config, environment map, environment or pod map leaves pod null.
        EnvConfig config = CalroNiaApp.getInstance().getEnvironmentConfig();
        if (config != null) {
            Map<String, Environment> environmentsByName = config.getEnvironments();
            if (environmentsByName != null) {
                Environment environment = environmentsByName.get(envPodName != null ? envPodName.getEnv() : null);
                if (environment != null) {
                    Map<String, PodConfig> podsByName = environment.getPods();
                    if (podsByName != null) {
                        pod = podsByName.get(envPodName != null ? envPodName.getPod() : null);
                    }
                }
            }
        }

        // The default replaces any entry whose pod is missing from config, including one just
        // picked as the default; the default itself is not checked against config again.
        if (pod == null) {
            if (CalroNiaApp.isStageBuild()) {
                envPodName = envs.get("sg");
            } else {
                envPodName = envs.get("n");
            }
        }

        return envPodName;
    }

    @NotNull
    public static final String readNativeProps(@NotNull Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Reads the whole raw resource native_props as UTF-8 text. closeFinally closes the reader
        // and its stream on both the success path and the failure path, and any read error is
        // rethrown.
        InputStream inputStream = resources.openRawResource(R.raw.native_props);
        Intrinsics.checkNotNullExpressionValue(inputStream, "resources.openRawResource(R.raw.native_props)");
        Charset charset = Charsets.UTF_8;
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charset), 8192);
        String text;
        try {
            text = TextStreamsKt.readText(reader);
        } catch (Throwable e) {
            CloseableKt.closeFinally(reader, e);
            throw e;
        }
        CloseableKt.closeFinally(reader, null);
        return text;
    }
}
