package androidx.activity.result;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.d_2;

import ads.AdProvider;
import ads.AdRequest;
import ads.tencent.TencentAdProvider;
import app.state.LoadingData;

/**
 * The app's own statics that R8 merged into one class under this AndroidX name (the library holds
 * no such class): the ad loader, and small helpers of other screens.
 */
public final class b {
    /** The ad network every request goes to; the app's start may set another one. */
    public static AdProvider adProvider = new TencentAdProvider();

    private b() {
    }

    /**
     * Loads the ad that the request names by its type and reports to the callback. When the
     * request gets no ad and has a fallback, the fallback is tried with the same callback.
     */
    public static void b(Context context, AdRequest request, d_2 callback) {
        d_2 target = request.fallback != null ? new ads.FallbackCallback(context, request.fallback, callback) : callback;
        AdProvider provider = adProvider;
        switch (request.adType) {
            case AdRequest.TYPE_NATIVE:
                provider.loadNative(context, request, target);
                return;
            case AdRequest.TYPE_BANNER:
                provider.loadBanner(context, request, target);
                return;
            case AdRequest.TYPE_REWARD_VIDEO:
                provider.loadRewardVideo(context, request, target);
                return;
            case AdRequest.TYPE_INTERSTITIAL:
                provider.loadInterstitial(context, request, target);
                return;
            case AdRequest.TYPE_SPLASH:
                provider.loadSplash(context, request, target);
                return;
            default:
                callback.k0("unknown ad type: " + request.adType);
        }
    }

    /** Shows (true) or hides (false) the loading dialog that observes the live data. */
    public static void A(boolean show, MutableLiveData liveData) {
        LoadingData data = new LoadingData(show);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(data);
        } else {
            liveData.postValue(data);
        }
    }

    // String joins (R8-outlined StringBuilder chains) used by the account screens.
    /** prefix followed by value. */
    public static String B(String prefix, String value) {
        return prefix + value;
    }

    /** prefix, the number, then suffix (e.g. "unknown vtype[" + 3 + "]"). */
    public static String h(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    // Title joins (R8-outlined StringBuilder chains) of the app-info dialogs.
    /** Appends the string resId, then separator, to sb. */
    public static void w(android.content.Context context, int resId, StringBuilder sb, String separator) {
        sb.append(context.getString(resId));
        sb.append(separator);
    }

    /** Appends the text shown by view to sb and returns the whole text. */
    public static String e(android.widget.TextView view, StringBuilder sb) {
        sb.append(view.getText().toString());
        return sb.toString();
    }

    // Outlined helpers (string building, a pref write, a float lerp).
    /** sb + a + b. */
    public static String o(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /** A new StringBuilder starting with s. */
    public static StringBuilder p(String s) {
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        return sb;
    }

    /** sb + i + s. */
    public static String n(StringBuilder sb, int i, String s) {
        sb.append(i);
        sb.append(s);
        return sb.toString();
    }

    /** Stores an int preference. */
    public static void x(android.content.SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** (a - b) * f + c: with (end, start, fraction, start) the linear interpolation. */
    public static float c(float a, float b, float f, float c) {
        return (a - b) * f + c;
    }

    /** One step of a data-class hash: (hash + text's hash) * factor. */
    public static int d(String text, int hash, int factor) {
        return (hash + (text == null ? 0 : text.hashCode())) * factor;
    }
}
