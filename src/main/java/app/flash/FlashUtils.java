/*
 * Static helpers for layer drawables and the torch API; the layer methods act on index 1 of a
 * LayerDrawable.
 */
package app.flash;

import android.graphics.drawable.LayerDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

public abstract class FlashUtils {
    // gravity 17: center
    public static void centerLayer(LayerDrawable layerDrawable) {
        // Index 1 is the second layer, so the drawable needs at least two layers.
        layerDrawable.setLayerGravity(1, 17);
    }

    public static void enableTorch(CameraManager cameraManager, String str) throws CameraAccessException {
        // Only ever switches the torch on; callers handle the checked exception.
        cameraManager.setTorchMode(str, true);
    }

    public static void setLayerSize(LayerDrawable layerDrawable, int i, int i2) {
        layerDrawable.setLayerSize(1, i, i2);
    }
}
