/*
 * Shared base of the two flash controllers. It finds the flash camera and tracks two tri-state
 * flags, cameraUnavailable and torchOn, which subclasses and callbacks update through the setters.
 * isTorchActive reads both flags, and that result decides whether turnOn or turnOff may act.
 */
package app.flash;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.text.TextUtils;

public abstract class FlashController implements FlashControl {
    public CameraManager cameraManager;
    public String cameraId;
    /**
     * null means no event has been seen yet; isTorchActive treats null like false.
     */
    public Boolean cameraUnavailable = null;
    public Boolean torchOn = null;

    // First back-facing camera (LENS_FACING == 1) that has a flash unit, or null
    public static String findFlashCameraId(CameraManager cameraManager) {
        try {
            // An exception on one camera only skips that camera; a failure to list the IDs ends
            // the search with null.
            for (String str : cameraManager.getCameraIdList()) {
                try {
                    CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(str);
                    Boolean bool = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    Integer num = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                    if (bool != null && bool && num != null && num.intValue() == 1) {
                        return str;
                    }
                } catch (Throwable unused) {
                }
            }
        } catch (CameraAccessException unused) {
        }
        return null;
    }

    public final boolean isTorchActive() {
        if (TextUtils.isEmpty(this.cameraId)) {
            return false;
        }
        // Both flags must be exactly TRUE: a null or FALSE in either gives false, as does an empty
        // or null cameraId.
        boolean ready = this.cameraUnavailable != null && this.cameraUnavailable;
        return ready && this.torchOn != null && this.torchOn;
    }

    public final void setCameraUnavailable(boolean z) {
        // An unchanged value is skipped; starting from null, the first call always stores.
        if (Boolean.valueOf(z).equals(this.cameraUnavailable)) {
            return;
        }
        this.cameraUnavailable = z;
    }

    public final void setTorchOn(boolean z) {
        if (Boolean.valueOf(z).equals(this.torchOn)) {
            return;
        }
        this.torchOn = z;
    }
}
