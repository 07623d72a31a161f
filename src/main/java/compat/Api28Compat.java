package compat;

import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

/**
 * Window attributes of Android 9 and later.
 */
public final class Api28Compat {
    private Api28Compat() {
    }

    /** Lets the window extend into the display cutout on the short edges. */
    @RequiresApi(Build.VERSION_CODES.P)
    public static void applyToAttributes(WindowManager.LayoutParams attrs) {
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
