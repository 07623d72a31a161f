/*
 * Flash control through the platform torch API. The constructor finds the flash camera and
 * registers a TorchStateListener on a main-looper handler, and turnOn and turnOff call
 * setTorchMode. The state flags are updated only by that listener's callbacks, not by these
 * methods.
 */
package app.flash;

import android.hardware.camera2.CameraManager;
import android.text.TextUtils;

public final class TorchFlashController extends FlashController {
    public TorchStateListener torchCallback;

    public TorchFlashController(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        this.cameraId = FlashController.findFlashCameraId(cameraManager);
        TorchStateListener torchCallback = new TorchStateListener(this);
        this.torchCallback = torchCallback;
        // Registering makes the camera service report the current torch state at once, so the
        // flags are filled before any toggle.
        this.cameraManager.registerTorchCallback(torchCallback, torchCallback.handler);
    }

    @Override // app.flash.FlashControl
    public final void release() {
        TorchStateListener torchCallback = this.torchCallback;
        // A null callback means release already ran, so repeated calls do nothing.
        if (torchCallback != null) {
            this.cameraManager.unregisterTorchCallback(torchCallback);
            this.cameraManager = null;
            this.torchCallback = null;
        }
    }

    @Override // app.flash.FlashControl
    public final void turnOff() {
        if (TextUtils.isEmpty(this.cameraId) || !isTorchActive()) {
            return;
        }
        try {
            // Failures are swallowed; the flags change only if the listener later reports a new
            // mode.
            this.cameraManager.setTorchMode(this.cameraId, false);
        } catch (Exception unused) {
        }
    }

    @Override // app.flash.FlashControl
    public final void turnOn() {
        if (TextUtils.isEmpty(this.cameraId) || isTorchActive()) {
            return;
        }
        try {
            FlashUtils.enableTorch(this.cameraManager, this.cameraId);
        } catch (Exception unused) {
        }
    }
}
