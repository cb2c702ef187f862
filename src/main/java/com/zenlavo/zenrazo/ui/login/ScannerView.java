/*
 * Camera preview for the login scanner, built on the ZXing scanner view, adding guarded start and
 * stop, still-photo capture and a listener for camera load and stop. startCamera and stopCamera
 * check the cameraStopped and stopping flags so repeated calls are ignored, and a stop completes
 * later on the main-thread Handler through resetCameraState, which also clears the stored
 * CameraWrapper. takePicture shoots with that wrapper; the picture callback rotates the JPEG to
 * the camera orientation, shrinks it to at most 800 px per side and passes it to a
 * CapturedImageListener.
 */
package com.zenlavo.zenrazo.ui.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.logging.LogcatLogger;
import app.logging.Logger;

import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerView extends ZXingScannerView {
    /**
     * Set by setupCameraPreview and cleared by resetCameraState; takePicture does nothing while it
     * is null.
     */
    public CameraWrapper cameraWrapper;
    public IViewFinder customViewFinder = null;
    public boolean cameraStopped = true;
    public boolean stopping = false;
    public LogcatLogger logger = new LogcatLogger(this.getClass(), "CalroNia");
    public CameraStatusListener cameraStatusListener;
    /**
     * Must be set through setMainHandlerThread before stopCamera is called on a started camera,
     * since stopCamera posts to it without a null check.
     */
    public Handler mainHandler;

    public ScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public interface CapturedImageListener {
        void onImageCaptured(Bitmap capturedImage);
        void onCaptureError(String errorMessage);
    }

    @Override
    public IViewFinder createViewFinderView(Context context) {
        if (customViewFinder != null) {
            // If a custom view finder is supplied use it
            return customViewFinder;
        } else {
            // Otherwise use default view finder
            return super.createViewFinderView(context);
        }
    }

    public final Camera.PictureCallback createPictureCallback(final ScannerView.CapturedImageListener listener) {
        // The wrapper is captured now so the callback can later tell whether the camera it shot
        // with is still the current one.
        final CameraWrapper wrapper = cameraWrapper;
        return new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // Convert the captured image data to a Bitmap
                int maxSize = 800;
                Bitmap capturedImage = null;
                // If rotateAndCompress throws, capturedImage stays null and only onCaptureError is
                // called; FileNotFoundException is a subclass of IOException, so its catch has to
                // come first.
                try {
                    Camera.CameraInfo currentCameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(wrapper.mCameraId, currentCameraInfo);

                    logger.LogMeEasy(1, "CameraInfo= " + currentCameraInfo.orientation + ", facing=" + currentCameraInfo.facing, Boolean.FALSE);

                    // The decoded JPEG is turned by the sensor orientation in degrees, e.g. 90
                    // turns a 1280x720 frame into 720x1280.
                    capturedImage = rotateAndCompress(BitmapFactory.decodeByteArray(data, 0, data.length),
                            currentCameraInfo.orientation, 100, logger);

                    // Only images with a side over 800 px are rescaled; inside rescaleBitmap, data
                    // serves just the logged size.
                    if (capturedImage.getWidth() > maxSize || capturedImage.getHeight() > maxSize) {
                        capturedImage = rescaleBitmap(data, capturedImage);
                    }

                } catch (FileNotFoundException fileExcept) {
                    // Handle FileNotFoundException (if applicable)
                    if (listener != null) {
                        listener.onCaptureError("File not found: " + fileExcept.getMessage());
                    }
                } catch (IOException ioExcept) {
                    // Handle IOException (if applicable)
                    if (listener != null) {
                        listener.onCaptureError("Error accessing file: " + ioExcept.getMessage());
                    }
                }

                // Resume previewing after taking picture
                if (cameraWrapper == wrapper) {
                    // The preview restarts only while the same camera is still held; after
                    // resetCameraState or a newer setupCameraPreview the field no longer matches,
                    // and the stopped or replaced camera is left alone.
                    wrapper.mCamera.startPreview();
                }

                // Notify the listener about the captured image, when there is one
                if (listener != null && capturedImage != null) {
                    listener.onImageCaptured(capturedImage);
                }
            }
        };
    }
    public boolean isCameraStopped() {
        return cameraStopped;
    }

    public final Bitmap rescaleBitmap(byte[] data, Bitmap bitmap) throws IOException {
        int maxSize = 800;

        float ratio;
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        logger.LogMeEasy(1, "Bitmap has " + originalWidth + " x " + originalHeight + " px, with size = " + ( data.length / 1024.0 / 1024.0) + " Mb", false);

        // scale the longer side down to maxSize, keeping the aspect ratio
        ratio = (float) originalWidth / (float) originalHeight;

        // Worked example: 1280x720 gives ratio 1.778, so width becomes 800 and height
        // (int)(800/1.778) = 450; 720x1280 takes the else branch, giving height 800 and width 450;
        // a square image also takes the else branch and becomes 800x800.
        if (originalWidth > originalHeight) {
            originalWidth = maxSize;
            originalHeight = (int) ((float) originalWidth / ratio);
        } else {
            originalHeight = maxSize;
            originalWidth = (int) ((float) originalHeight * ratio);
        }

        Bitmap croppedBitmap = Bitmap.createScaledBitmap(bitmap, originalWidth, originalHeight, false);
        ByteArrayOutputStream croppedStream = new ByteArrayOutputStream();
        croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, croppedStream);

        logger.LogMeEasy(1, "Rescaled Bitmap has " + croppedBitmap.getWidth() + " x " + croppedBitmap.getHeight() + " px, compress size = " + croppedStream.size() + " bytes.", false);

        return croppedBitmap;
    }

    /**
     * Returns src rotated by rotationAngle degrees, with width and height swapped for 90 or 270.
     * The JPEG at qualityLevel goes into a local stream that is closed and never returned, and an
     * error while closing is only logged.
     */
    public static Bitmap rotateAndCompress(Bitmap src, int rotationAngle, int qualityLevel, Logger logger)
            throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotationAngle);

            Bitmap rotated = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
                    matrix, true);

            rotated.compress(Bitmap.CompressFormat.JPEG, qualityLevel, baos);
            return rotated;
        } finally {
            try {
                baos.flush();
                baos.close();
            } catch (Exception e) {
                logger.LogMeEasy(3, e.getMessage(), false);
            }
        }
    }

    /**
     * Calls the library start directly, skipping the flag check in startCamera and leaving
     * cameraStopped unchanged.
     */
    public void startCameraOnMainThread(int facing) {
        logger.LogMeEasy(1, "startCameraMainThread() ", false);
        callSuperStartCamera(facing);
    }

    public final void callSuperStartCamera(int facing){
        super.startCamera(facing);
    }

    public void stopCameraOnMainThread() {
        // Logic to stop the camera on the main thread
        logger.LogMeEasy(1, "stopCameraMainThread() ", false);
        // Resets at once on the calling thread, without the guard in stopCamera and without
        // calling onCameraStopped.
        resetCameraState();
    }

    /**
     * After the library stop, all three state fields return to their idle values so a later
     * startCamera passes its guard.
     */
    public final void resetCameraState() {
        super.stopCamera();
        cameraWrapper = null;
        cameraStopped = true;
        stopping = false;
    }

    public void takePicture(ScannerView.CapturedImageListener listener) {
        if (cameraWrapper != null) {
            cameraWrapper.mCamera.takePicture(null, null, createPictureCallback(listener));
         }
    }

    public void setCameraStatusListener(CameraStatusListener listener){
        this.cameraStatusListener = listener;
    }

    @Override
    public void setupCameraPreview(CameraWrapper cameraWrapper) {
        super.setupCameraPreview(cameraWrapper);
        logger.LogMeEasy(1, "setupCameraPreview() ", false);
        // A null wrapper keeps the previously stored one and sends no onCameraLoaded.
        if (cameraWrapper != null){
            this.cameraWrapper = cameraWrapper;
        }

        if (cameraStatusListener != null && cameraWrapper != null){
            cameraStatusListener.onCameraLoaded(cameraWrapper);
        }
    }

    @Override
    public void startCamera(int facing) {
        // Starts only when idle: a call while running, or while a posted stop is still pending, is
        // logged and ignored.
        if (cameraStopped && !stopping){
            logger.LogMeEasy(1, "startCamera() starting camera...", false);
            callSuperStartCamera(facing);
            cameraStopped = false;
        } else {
            logger.LogMeEasy(1, "startCamera() already Started "+ cameraStopped  + " , " + stopping, false);
        }
    }

    @Override
    public void stopCamera() {
        if (!cameraStopped && !stopping) {
            // Setting stopping before posting blocks both a second stop and a restart until the
            // posted reset runs and clears it.
            stopping = true;
            logger.LogMeEasy(1, "stopCamera() stopping Camera...", false);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    logger.LogMeEasy(1, "stopCamera() stopping Camera...", false);
                    // The reset runs before onCameraStopped, so the listener sees a stopped view
                    // with no stored wrapper.
                    resetCameraState();
                    if (cameraStatusListener != null) {
                        cameraStatusListener.onCameraStopped();
                    }
                }
            });
        } else {
            logger.LogMeEasy(1, "stopCamera() already stopped or stopping "+ cameraStopped  + " , " + stopping, false);
        }
    }

    public void setCustomViewFinder(IViewFinder customViewFinder){
        this.customViewFinder = customViewFinder;
    }

    public void setMainHandlerThread(Handler handler){
        mainHandler = handler;
    }
}
