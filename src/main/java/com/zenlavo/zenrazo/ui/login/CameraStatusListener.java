/*
 * Callback for when the scanner view's camera stops or finishes loading.
 */
package com.zenlavo.zenrazo.ui.login;

import me.dm7.barcodescanner.core.CameraWrapper;

public interface CameraStatusListener {
    public void onCameraStopped();
    public void onCameraLoaded(CameraWrapper cameraWrapper);
}
