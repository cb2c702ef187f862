/*
 * Provides one shared instance, built once when the class is loaded; init only rejects a null app
 * argument and does no other work.
 */
package app.data;

import com.zenlavo.zenrazo.CalroNiaApp;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AppInitializer {

    public static final AppInitializer instance;

    static {
        AppInitializer created = new AppInitializer();
        instance = created;
    }

    public final void init(@NotNull CalroNiaApp app) {
        Intrinsics.checkNotNullParameter(app, "app");
    }
}
