package app.image;

import android.content.Context;

import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import okhttp3.OkHttpClient;

/**
 * Configures the image pipeline to fetch images through the given OkHttpClient.
*/
public class ImagePipelineConfigFactory {
    public static ImagePipelineConfig.Builder createConfig(Context contextBuilderContext, OkHttpClient newFinalOkHttpClient) {
        // Returns the builder unbuilt, so callers can add settings; the fetcher built on the given
        // client is passed to the builder's setNetworkFetcher.
        return ImagePipelineConfig.newBuilder(contextBuilderContext).setNetworkFetcher(new OkHttpNetworkFetcher(newFinalOkHttpClient));
    }
}
