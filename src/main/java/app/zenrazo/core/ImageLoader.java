/*
 * Contract for loading an image from a path into an ImageView, sending one request header name and
 * value.
 */
package app.zenrazo.core;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(String path, String headerName, String headerValue, ImageView destination, boolean setDrawableBackgroundFlag);
}
