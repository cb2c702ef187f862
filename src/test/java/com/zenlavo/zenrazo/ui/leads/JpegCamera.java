/*
 * A Robolectric shadow for android.hardware.Camera, applied with @Config(shadows = ...), that
 * keeps ShadowCamera's behaviour but answers takePicture with a real encoded JPEG.
 */
package com.zenlavo.zenrazo.ui.leads;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** The device camera as Robolectric plays it, except that a picture is a real 600x800 JPEG. */
@Implements(Camera.class)
public class JpegCamera extends ShadowCamera {
    /**
     * Robolectric injects the shadowed camera here; it is passed back to the picture callback.
     */
    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // A blank 600x800 RGB image, encoded by ImageIO, so code that decodes the picture gets
            // valid JPEG data.
            ImageIO.write(new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB), "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Only the JPEG callback is called, at once and on the caller's thread; shutter and raw
        // are ignored.
        jpeg.onPictureTaken(out.toByteArray(), camera);
    }
}
