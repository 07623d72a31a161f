/*
 * Capture-session callback for CameraFlashController. It publishes the configured session and sets
 * the starting state, or resets the controller when configuration fails.
 */
package app.flash;

import android.hardware.camera2.CameraCaptureSession;

public final class SessionStateCallback extends CameraCaptureSession.StateCallback {
    public final CameraFlashController controller;

    public SessionStateCallback(CameraFlashController cameraFlashController) {
        this.controller = cameraFlashController;
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        CameraFlashController.reset(this.controller);
    }

    @Override
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        CameraFlashController cameraFlashController = this.controller;
        cameraFlashController.captureSession = cameraCaptureSession;
        // After configuring, cameraUnavailable is TRUE and torchOn is FALSE, so isTorchActive is
        // false and the first turnOn may send the on request.
        cameraFlashController.setCameraUnavailable(true);
        cameraFlashController.setTorchOn(false);
    }
}
