package shape.render;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfo.utilities.imgloader.IconLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The app's merged helper class. isYearFirst() tells whether the user's locale writes dates year
 * first (as in 2024/05/31), which d_2.L uses to pick its date patterns.
 */
public class CornerTreatment implements ModelLoaderFactory {
    /** Glide loader factories of the cleaner's icons: 8 = APK files (ApkModel), 9 = clean items. */
    public int kind;

    public CornerTreatment() {
    }

    public CornerTreatment(int kind) {
        this.kind = kind;
    }

    /** Kinds 8 and 9: the loader of the icons (IconLoader serves both models). */
    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return new IconLoader(DeviceInfoApp.appContext);
    }

    @Override
    public void teardown() {
    }

    /** True when the default locale's short date pattern starts with the year. */
    public static boolean isYearFirst() {
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        if (format instanceof SimpleDateFormat) {
            String pattern = ((SimpleDateFormat) format).toPattern().trim();
            return pattern.startsWith("y") || pattern.startsWith("Y");
        }
        return false;
    }
}
