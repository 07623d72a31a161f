package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.GnssStatus;
import android.util.Log;
import android.util.TypedValue;
import android.view.Window;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;
import com.bumptech.glide.module.AppGlideModule;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The app's Glide module base (CleanerAppGlideModel extends it) together with the app's shared
 * static helpers: dp to px, drawable tint and bitmap,
 * coroutine launch and a few small UI helpers.
 */
public class c_2 extends AppGlideModule {

    private static final String TAG = "c_2";

    /**
     * Drops the stack frames up to and including the last frame of the named class, so the trace
     * starts at the caller of the check.
     */
    public static Throwable P(String classNameToDrop, Throwable throwable) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int lastIndex = -1;
        for (int index = 0; index < stackTrace.length; index++) {
            if (classNameToDrop.equals(stackTrace[index].getClassName())) {
                lastIndex = index;
            }
        }
        List<StackTraceElement> kept = new ArrayList<>();
        for (int index = lastIndex + 1; index < stackTrace.length; index++) {
            kept.add(stackTrace[index]);
        }
        throwable.setStackTrace(kept.toArray(new StackTraceElement[0]));
        return throwable;
    }

    /** Logs an exception that is caught and otherwise ignored. */
    public static void J(Throwable throwable) {
        Log.w(TAG, throwable);
    }

    // ---- coroutines ----

    /**
     * launch with defaults: bit 1 of mask means "no context given" (the empty context), bit 2
     * "no start given" (CoroutineStart.DEFAULT); start is the ordinal of CoroutineStart.
     */
    public static Job I(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        if ((mask & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        CoroutineStart coroutineStart = (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(scope, context, coroutineStart, block);
    }

    /** A single element as a context: get returns the element itself when the key is its own. */
    @SuppressWarnings("unchecked")
    public static <E extends CoroutineContext.Element> E y(CoroutineContext.Element element, CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (Intrinsics.areEqual(element.getKey(), key)) {
            return (E) element;
        }
        return null;
    }

    /** A single element as a context: removing its own key leaves the empty context. */
    public static CoroutineContext K(CoroutineContext.Element element, CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (Intrinsics.areEqual(element.getKey(), key)) {
            return EmptyCoroutineContext.INSTANCE;
        }
        return element;
    }

    // ---- sizes and screens ----

    /** dp to px with the system display metrics. */
    public static int v(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /** dp to px with the given resources. */
    public static int w(float dp, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /** True on a large or extra-large screen (tablets). */
    public static boolean H(Resources resources) {
        int size = resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    // ---- drawables ----

    /** A mutated copy of the drawable tinted with the colour. */
    public static Drawable V(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /**
     * Draws the drawable into a bitmap of its intrinsic size (config ARGB_8888 when null). A
     * BitmapDrawable gives its own bitmap. Null when the drawable has no size.
     */
    public static Bitmap x(Drawable drawable, Bitmap.Config config) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null
                && (config == null || ((BitmapDrawable) drawable).getBitmap().getConfig() == config)) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, config != null ? config : Bitmap.Config.ARGB_8888);
        Rect oldBounds = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(oldBounds);
        return bitmap;
    }

    // ---- views and windows ----

    /** Lays the list out as a grid: one column on phones, two on large screens. */
    public static void f(Context context, RecyclerView recyclerView) {
        int spanCount = context.getResources().getInteger(R.integer.recyclerview_grid_span_count_1_2);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }

    /** A full-screen viewer window: black status and navigation bars. */
    public static void W(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.BLACK);
        window.setNavigationBarColor(Color.BLACK);
    }

    // ---- GNSS ----

    /** The name of a GnssStatus constellation type. */
    public static String r(int constellationType) {
        switch (constellationType) {
            case GnssStatus.CONSTELLATION_GPS:
                return "GPS";
            case GnssStatus.CONSTELLATION_SBAS:
                return "SBAS";
            case GnssStatus.CONSTELLATION_GLONASS:
                return "GLONASS";
            case GnssStatus.CONSTELLATION_QZSS:
                return "QZSS";
            case GnssStatus.CONSTELLATION_BEIDOU:
                return "BEIDOU";
            case GnssStatus.CONSTELLATION_GALILEO:
                return "GALILEO";
            case GnssStatus.CONSTELLATION_IRNSS:
                return "IRNSS";
            default:
                return "UNKNOWN";
        }
    }
}
