/*
 * Open-state callback for CameraFlashController. A successful open stores the device, registers
 * the availability listener and builds the capture session, while disconnects, errors and any
 * setup failure end in CameraFlashController.reset.
 */
package app.flash;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;

public final class CameraOpenCallback extends CameraDevice.StateCallback {
    public final CameraFlashController controller;

    public CameraOpenCallback(CameraFlashController cameraFlashController) {
        this.controller = cameraFlashController;
    }

    @Override
    public final void onDisconnected(CameraDevice cameraDevice) {
        CameraFlashController cameraFlashController = this.controller;
        // Compared by identity with the stored device, so events for a device the controller no
        // longer holds are ignored.
        if (cameraDevice == cameraFlashController.cameraDevice) {
            CameraFlashController.reset(cameraFlashController);
        }
    }

    @Override
    public final void onError(CameraDevice cameraDevice, int i) {
        CameraFlashController cameraFlashController = this.controller;
        if (cameraDevice == cameraFlashController.cameraDevice) {
            CameraFlashController.reset(cameraFlashController);
        }
    }

    @Override
    public final void onOpened(CameraDevice cameraDevice) {
        CameraFlashController cameraFlashController = this.controller;
        // Stored before the checks so that reset, if it runs, closes this device too, and so that
        // configureSession can read it.
        cameraFlashController.cameraDevice = cameraDevice;
        if (cameraDevice == null) {
            CameraFlashController.reset(cameraFlashController);
            return;
        }
        CameraManager cameraManager = cameraFlashController.cameraManager;
        // cameraManager is null after release, so an open that completes after release is reset at
        // once.
        if (cameraManager == null) {
            CameraFlashController.reset(cameraFlashController);
            return;
        }
        // Registered before configureSession, so the listener is in place even if configuration
        // fails; reset then unregisters it through release.
        cameraManager.registerAvailabilityCallback(cameraFlashController.availabilityListener, null);
        try {
            CameraFlashController.configureSession(cameraFlashController);
        } catch (CameraAccessException unused) {
            CameraFlashController.reset(cameraFlashController);
        }
    }
}
