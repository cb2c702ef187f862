/*
 * Dagger-style provider that hands out a new ImageDownloadControllerImpl, built from the
 * application and an OkHttp interceptor. get resolves both providers on every call and passes the
 * results to provideClient, so no instance is cached here. create is a static factory around the
 * constructor.
 */
package app.zenrazo.core;

import com.zenlavo.zenrazo.CalroNiaApp;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class RetrofitClientProvider implements Provider<ImageDownloadControllerImpl> {
    private final Provider<CalroNiaApp> applicationProvider;
    private final Provider<Interceptor> interceptorProvider;

    public RetrofitClientProvider(Provider<CalroNiaApp> applicationProvider, Provider<Interceptor> interceptorProvider) {
        this.applicationProvider = applicationProvider;
        this.interceptorProvider = interceptorProvider;
    }

    /**
     * Both dependencies are resolved anew on each call, so each call builds a separate controller.
     */
    @Override
    public ImageDownloadControllerImpl get() {
        return provideClient(applicationProvider.get(), interceptorProvider.get());
    }

    public static RetrofitClientProvider create(Provider<CalroNiaApp> applicationProvider, Provider<Interceptor> interceptorProvider) {
        return new RetrofitClientProvider(applicationProvider, interceptorProvider);
    }

    public static ImageDownloadControllerImpl provideClient(CalroNiaApp application, Interceptor interceptor) {
        return new ImageDownloadControllerImpl(application, interceptor);
    }
}
