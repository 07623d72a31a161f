/*
 * Drives the flash through a camera2 capture session instead of the torch API. The constructor
 * picks the back camera with a flash and opens it. CameraOpenCallback then stores the device,
 * registers the availability listener and calls configureSession, which builds a small output
 * surface, starts the session and prepares a torch-on and a torch-off request.
 * SessionStateCallback stores the session once it is configured, after which turnOn and turnOff
 * each send one of the two requests as a single capture. Any disconnect, device error or
 * configuration failure goes through reset, which releases everything and clears both state flags.
 */
package app.flash;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;

public final class CameraFlashController extends FlashController {
    /**
     * Set by CameraOpenCallback.onOpened and nulled by release; turnOn and turnOff do nothing
     * while it is null.
     */
    public CameraDevice cameraDevice;
    /**
     * Set by SessionStateCallback.onConfigured; release does not clear it, so the device null
     * check is what stops its use after release.
     */
    public CameraCaptureSession captureSession;
    public final SessionStateCallback sessionCallback;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public CaptureRequest torchOffRequest;
    public CaptureRequest torchOnRequest;
    /**
     * Created eagerly so onOpened can register it; release unregisters it and sets it to null,
     * which also records that unregistration is done.
     */
    public AvailabilityListener availabilityListener = new AvailabilityListener(this);

    public CameraFlashController(CameraManager cameraManager) {
        this.sessionCallback = new SessionStateCallback(this);
        this.cameraManager = cameraManager;
        // May be null when no camera qualifies.
        this.cameraId = FlashController.findFlashCameraId(cameraManager);
        try {
            // A null handler delivers the open callbacks on the calling thread's looper.
            this.cameraManager.openCamera(this.cameraId, new CameraOpenCallback(this), null);
        } catch (CameraAccessException | IllegalArgumentException | SecurityException unused) {
            // No open callback will follow this failure (no access, no back camera with a flash,
            // no camera permission), so the torch is marked off here.
            setTorchOn(false);
        }
    }

    /**
     * Static so the callbacks can call it; release nulls cameraDevice and cameraManager first, and
     * the flag resets then leave isTorchActive false.
     */
    public static void reset(CameraFlashController cameraFlashController) {
        cameraFlashController.release();
        cameraFlashController.setTorchOn(false);
        cameraFlashController.setCameraUnavailable(false);
    }

    // Creates a capture session on a dummy surface plus torch-on and torch-off requests
    public static void configureSession(CameraFlashController cameraFlashController) throws CameraAccessException {
        // Texture name 0 with single-buffer mode off; nothing in this code draws from the texture,
        // which only receives the session's frames.
        cameraFlashController.surfaceTexture = new SurfaceTexture(0, false);
        String id = cameraFlashController.cameraDevice.getId();
        StreamConfigurationMap streamConfigurationMap = cameraFlashController.cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size size = null;
        if (streamConfigurationMap != null) {
            // smallest available output size
            Size[] outputSizes = streamConfigurationMap.getOutputSizes(SurfaceTexture.class);
            // The loop keeps the current pick whenever it is narrower or shorter than the
            // candidate, and otherwise takes the candidate; for 1920x1080, 640x480, 1280x720 it
            // ends at 640x480.
            Size smallest = outputSizes[0];
            int i = 0;
            while (i < outputSizes.length) {
                Size candidate = outputSizes[i];
                if (smallest.getWidth() < candidate.getWidth() || smallest.getHeight() < candidate.getHeight()) {
                    candidate = smallest;
                }
                i++;
                smallest = candidate;
            }
            size = smallest;
        }
        // Reached when the stream configuration map is absent; the checked exception sends
        // onOpened into reset.
        if (size == null) {
            throw new CameraAccessException(CameraAccessException.CAMERA_ERROR, "Size is null");
        }
        cameraFlashController.surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        Surface surface = new Surface(cameraFlashController.surfaceTexture);
        cameraFlashController.surface = surface;
        ArrayList outputs = new ArrayList(1);
        outputs.add(surface);
        // The session opens on the same single surface that both requests target; configuration
        // completes later through sessionCallback.onConfigured.
        cameraFlashController.cameraDevice.createCaptureSession(outputs, cameraFlashController.sessionCallback, null);
        // Both requests target the same surface as the session.
        CaptureRequest.Builder torchOn = cameraFlashController.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        torchOn.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        torchOn.addTarget(cameraFlashController.surface);
        cameraFlashController.torchOnRequest = torchOn.build();
        // Without FLASH_MODE_TORCH the off request keeps the template's default flash mode, which
        // is what capturing it applies to switch the torch off.
        CaptureRequest.Builder torchOff = cameraFlashController.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        torchOff.addTarget(cameraFlashController.surface);
        cameraFlashController.torchOffRequest = torchOff.build();
    }

    @Override // app.flash.FlashControl
    public final void release() {
        // The device is closed before the surface and texture it drew into are released.
        if (this.cameraDevice != null) {
            this.cameraDevice.close();
            this.cameraDevice = null;
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        if (this.surfaceTexture != null) {
            this.surfaceTexture.release();
            this.surfaceTexture = null;
        }
        // After the first full release cameraManager and availabilityListener are null, so a
        // repeated call skips unregistration.
        if (this.cameraManager == null || this.availabilityListener == null) {
            return;
        }
        this.cameraManager.unregisterAvailabilityCallback(this.availabilityListener);
        this.availabilityListener = null;
        this.cameraManager = null;
    }

    @Override // app.flash.FlashControl
    public final void turnOff() {
        CameraCaptureSession cameraCaptureSession;
        // The off request is sent only while isTorchActive is true, so a second turnOff in a row
        // does nothing.
        if (this.cameraDevice == null || (cameraCaptureSession = this.captureSession) == null || this.torchOffRequest == null || !isTorchActive()) {
            return;
        }
        try {
            cameraCaptureSession.capture(this.torchOffRequest, null, null);
            // Only reached if capture did not throw; a failed capture leaves torchOn as it was
            // because the exception is swallowed.
            setTorchOn(false);
        } catch (Exception unused) {
        }
    }

    @Override // app.flash.FlashControl
    public final void turnOn() {
        CameraCaptureSession cameraCaptureSession;
        // Mirror of turnOff: this is skipped while isTorchActive is already true.
        if (this.cameraDevice == null || (cameraCaptureSession = this.captureSession) == null || this.torchOnRequest == null || isTorchActive()) {
            return;
        }
        try {
            cameraCaptureSession.capture(this.torchOnRequest, null, null);
            setTorchOn(true);
        } catch (Exception unused) {
        }
    }
}
