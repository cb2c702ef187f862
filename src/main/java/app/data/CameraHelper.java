/*
 * Scans cameras in index order and returns the index of the first one whose facing matches the
 * requested value.
 */
package app.data;

import android.hardware.Camera;

/**
 * A helper class that performs camera operations.
 */
public class CameraHelper {
    public static int findCameraId(final int cameraFacingType, final boolean useFallback) {
        final Camera.CameraInfo info = new Camera.CameraInfo();

        final int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraFacingType) {
                return i;
            }
        }

        // With useFallback and at least one camera, index 0 is returned; otherwise -1 means
        // nothing matched.
        return (useFallback && numberOfCameras > 0) ? 0 : -1;
    }
}
