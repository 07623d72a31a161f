package androidx.constraintlayout.core.state;

import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;

import java.util.List;

import o4.CheckedChangeRunnable;

/**
 * The app's small callbacks and helpers without a target, chosen by kind: 12 the post-notifications
 * permission result, 13 the register screen's result on the Pro screen (both only close the
 * round trip: the account and notification state are read again when the screens resume),
 * 15 / 16 which VINTF element holds the version (vendor NDK in a compatibility matrix, SELinux
 * policy in a device manifest), 17 the thumbnail loader's success hook.
 */
public final class b implements ActivityResultCallback<Object>, Runnable {
    public final int a;

    public b(int kind) {
        this.a = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        // Kinds 12 and 13: nothing to keep from the result.
    }

    /** Kind 17: a thumbnail was loaded; the view itself is updated by its own listener. */
    @Override
    public void run() {
    }

    /** For kinds 15 and 16: the parent element whose version child VintfUtils reads. */
    public String versionParent() {
        return a == 15 ? "vendor-ndk" : "sepolicy";
    }

    /**
     * System-as-root from the mount table: true when "/" is mounted from a block device (or
     * /dev/root) instead of a ramdisk, false for a rootfs/tmpfs root, null when no mount of "/" is
     * listed.
     */
    public static Boolean b(List<CheckedChangeRunnable> mounts) {
        for (CheckedChangeRunnable mount : mounts) {
            if ("/".equals(mount.mountPoint)) {
                return !("rootfs".equals(mount.type) || "tmpfs".equals(mount.type));
            }
        }
        for (CheckedChangeRunnable mount : mounts) {
            // Some kernels list the system image at /system_root and bind /system from it.
            if ("/system_root".equals(mount.mountPoint)) {
                return true;
            }
        }
        return null;
    }

    /**
     * Shows a loaded thumbnail: the image comes in (at once for a cached bitmap, else with a short
     * fade) and the placeholder icon goes.
     */
    public static void c(ImageView target, ImageView placeholder, boolean immediate) {
        target.setVisibility(View.VISIBLE);
        if (immediate) {
            target.setAlpha(1.0f);
        } else {
            target.setAlpha(0.0f);
            target.animate().alpha(1.0f).setDuration(200L).start();
        }
        if (placeholder != null) {
            placeholder.setVisibility(View.GONE);
        }
    }
}
