package app.di;

import app.data.repository.SecurePreferencesRepository;
import app.zenrazo.core.SessionController;
import app.sync.SyncLifecycleManager;
import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;
import com.zenlavo.zebra.emdk.ScannerController;
import ea.b_2;
import okhttp3.Interceptor;

/**
 * Callers receive these objects by return type. Each accessor returns exactly the type it
 * declares.
 */
public interface CalroNiaAppComponent extends b_2<CalroNiaApp> {

    void inject(SessionController controller);

    SyncLifecycleManager getPreferences();

    SecurePreferencesRepository getSyncService();

    ScannerController getScanner();

    CalroNiaDatabase getDatabase();

    Interceptor getInterceptor();

    /**
     * create() takes no arguments, so every dependency must be reachable without outside input.
     */
    interface Factory {
        CalroNiaAppComponent create();
    }
}
