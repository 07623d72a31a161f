package typeface;

import android.graphics.Typeface;
import android.os.Build;

/** Typeface helpers. */
public final class TypefaceUtils {
    private TypefaceUtils() {
    }

    /** The typeface in the given weight (100..900); before Android 9, bold from weight 600 on. */
    public static Typeface withWeight(Typeface typeface, int weight) {
        Typeface base = typeface == null ? Typeface.DEFAULT : typeface;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Typeface.create(base, weight, base.isItalic());
        }
        return Typeface.create(base, weight >= 600 ? Typeface.BOLD : Typeface.NORMAL);
    }
}
