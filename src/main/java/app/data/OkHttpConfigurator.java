package app.data;

import okhttp3.OkHttpClient;

/**
 this is the place where you can configure whatever you want for the okHttp
 */
public final class OkHttpConfigurator {

    static {
        new OkHttpConfigurator();
    }

    private OkHttpConfigurator() {
    }

    public static final void configure(OkHttpClient.Builder builder) {
    }
}
