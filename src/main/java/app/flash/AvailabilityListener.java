/*
 * Camera availability callback for CameraFlashController that updates the shared cameraUnavailable
 * flag, but only for the camera whose ID matches the controller's cameraId.
 * CameraOpenCallback.onOpened registers it and release unregisters it.
 */
package app.flash;

import android.hardware.camera2.CameraManager;
import android.text.TextUtils;

public final class AvailabilityListener extends CameraManager.AvailabilityCallback {
    public final CameraFlashController controller;

    public AvailabilityListener(CameraFlashController cameraFlashController) {
        this.controller = cameraFlashController;
    }

    @Override
    public final void onCameraAvailable(String str) {
        FlashController flashController = this.controller;
        // TextUtils.equals tolerates nulls, so with a null cameraId no real camera ID matches and
        // the flag is left alone.
        if (TextUtils.equals(str, flashController.cameraId)) {
            flashController.setCameraUnavailable(false);
        }
    }

    @Override
    public final void onCameraUnavailable(String str) {
        FlashController flashController = this.controller;
        // Becoming unavailable stores true; becoming available, above, stores false.
        if (TextUtils.equals(str, flashController.cameraId)) {
            flashController.setCameraUnavailable(true);
        }
    }
}
