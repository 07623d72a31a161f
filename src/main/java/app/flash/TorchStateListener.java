/*
 * Torch-mode callback for TorchFlashController that copies reported changes for the controller's
 * camera into the shared flags. Its handler is tied to the main looper, so the registered
 * callbacks run on the main thread.
 */
package app.flash;

import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TorchStateListener extends CameraManager.TorchCallback {
    public final TorchFlashController controller;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public TorchStateListener(TorchFlashController torchFlashController) {
        this.controller = torchFlashController;
    }

    @Override
    public final void onTorchModeChanged(String str, boolean z) {
        FlashController flashController = this.controller;
        if (TextUtils.equals(str, flashController.cameraId)) {
            // A mode report stores the new on/off value and sets cameraUnavailable to TRUE, the
            // state isTorchActive needs in order to return true.
            flashController.setTorchOn(z);
            flashController.setCameraUnavailable(true);
        }
    }

    @Override
    public final void onTorchModeUnavailable(String str) {
        FlashController flashController = this.controller;
        if (TextUtils.equals(str, flashController.cameraId)) {
            // Stores FALSE, after which isTorchActive returns false until the next mode report.
            flashController.setCameraUnavailable(false);
        }
    }
}
