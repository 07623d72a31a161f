package u7;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import app.common.AppPreferences;

/** The generic CPU icon, tinted in the theme colour (used where a SoC has no logo of its own). */
public final class ContinuationKey {
    private ContinuationKey() {
    }

    public static Drawable getCpuIcon() {
        Drawable icon = ContextCompat.getDrawable(DeviceInfoApp.appContext, R.drawable.ic_cpu);
        return com.bumptech.glide.c_2.V(icon, AppPreferences.primaryColor());
    }
}
