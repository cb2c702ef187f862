package app.zenrazo.core;

import com.zenlavo.zenrazo.CalroNiaApp;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class RetrofitClientProvider implements Provider {
    /**
     * Builds a new ImageDownloadControllerImpl on every call; nothing is cached here.
     */
    public static ImageDownloadControllerImpl provideClient(CalroNiaApp application, Interceptor interceptor) {
        return new ImageDownloadControllerImpl(application, interceptor);
    }
}
