/*
 * Declares the application-wide injector: it injects the app object and a SessionController, and
 * it exposes five accessors for preference, sync, scanner, database and interceptor objects. Every
 * default method forwards to one of the abstract accessors, so a graph only has to supply those
 * five, plus inject and Factory.create. Nothing is cached here; each alias calls its target again
 * on every call.
 */
package app.di;

import app.data.repository.SecurePreferencesRepository;
import app.zenrazo.core.SessionController;
import app.sync.SyncLifecycleManager;
import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;
import com.zenlavo.zebra.emdk.ScannerController;
import dagger.android.AndroidInjector;
import okhttp3.Interceptor;

/**
 * Callers receive these objects by return type. Each accessor returns exactly the type it
 * declares. Callers ask for the same few objects under several names; each name beyond the
 * first points at it.
 */
public interface CalroNiaAppComponent extends AndroidInjector<CalroNiaApp> {

    /**
     * Fills the given controller's injectable members from this graph; the controller is created
     * elsewhere and only receives values here.
     */
    void inject(SessionController controller);

    SecurePreferencesRepository getPreferences();

    SyncLifecycleManager getSyncService();

    ScannerController getScanner();

    /**
     * The only accessor with no alias below.
     */
    CalroNiaDatabase getDatabase();

    Interceptor getInterceptor();

    /**
     * This and the next nine names return whatever getPreferences() returns on that call, so
     * changing the preference type there changes all ten.
     */
    default SecurePreferencesRepository getSecureRepository() {
        return getPreferences();
    }

    default SecurePreferencesRepository getSecurePreferencesRepository() {
        return getPreferences();
    }

    default SecurePreferencesRepository getPrefs() {
        return getPreferences();
    }

    default SecurePreferencesRepository getSharedPreferences() {
        return getPreferences();
    }

    default SecurePreferencesRepository getAppPreferences() {
        return getPreferences();
    }

    default SecurePreferencesRepository provideContext() {
        return getPreferences();
    }

    default SecurePreferencesRepository veltazoDocumentRepository() {
        return getPreferences();
    }

    default SecurePreferencesRepository getSyncDependency() {
        return getPreferences();
    }

    default SecurePreferencesRepository getAuthHeaderSource() {
        return getPreferences();
    }

    default SecurePreferencesRepository getSessionProvider() {
        return getPreferences();
    }

    default SyncLifecycleManager getSyncLifecycleManager() {
        return getSyncService();
    }

    default SyncLifecycleManager getApplicationInjector() {
        return getSyncService();
    }

    default ScannerController getScannerController() {
        return getScanner();
    }

    default Interceptor getCertificateTransparencyInterceptor() {
        return getInterceptor();
    }

    default Interceptor provideNetworkInterceptor() {
        return getInterceptor();
    }

    default Interceptor getAuthInterceptor() {
        return getInterceptor();
    }

    /**
     * Builds the component with no arguments, so nothing is passed in at creation time.
     */
    interface Factory {
        CalroNiaAppComponent create();
    }
}
