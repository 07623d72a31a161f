/*
 * Keeps one untyped target whose real type is set by the constructor, and each method casts it to
 * the one type it needs: a connection pool, a route set, a SparseArray of tab pages, an executor,
 * an ad holder, a manifest activity or a delegate converter. The caller must pair the constructor
 * with methods that expect the same type, since any other call fails with ClassCastException.
 */
package ads.tencent;

import android.util.SparseArray;
import android.widget.Toast;

import com.braronor.deviceinfp.R;
import com.velvonor.lib.appinfo.ManifestActivity;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import ads.InterstitialState;

import app.appinfo.TabPage;
import app.listener.StateListener;

import h5.SaveTask;

import coroutine.ActivityUtils;

import okhttp3.ConnectionPool;
import okhttp3.ResponseBody;
import okhttp3.Route;

import retrofit2.Converter;

import shared.AdHolder;

import thumbnail.MediaThumbnailTask;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class AdTaskManager implements StateListener, Converter {

    // holds a different object depending on the constructor used
    public Object target;

    public AdTaskManager(int kind) {
        initForKind(kind);
    }
    /**
     * Kind 3 leaves target null, and only submitTask handles that, by creating its executor on
     * first use.
     */
    private void initForKind(int kind){
        switch (kind){
            case 3:
                break;
            case 4:
                initPool(TimeUnit.MINUTES);
                break;
            case 5:
                this.target = new LinkedHashSet();
                break;
            default:
                this.target = new SparseArray();
        }

    }
    private void initPool(TimeUnit timeUnit) {
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        // okhttp's pool with its default limits: 5 idle connections, each kept 5 time units.
        this.target = new ConnectionPool(5, 5, timeUnit);
    }
    public AdTaskManager(TimeUnit timeUnit) {
        initPool(timeUnit);
    }

    public AdTaskManager(Object obj) {
        this.target = obj;
    }
    /**
     * Locks on this instance, so removals from the LinkedHashSet made by kind 5 never run at the
     * same time as each other.
     */
    public synchronized void removeRoute(Route route) {
        Intrinsics.checkNotNullParameter(route, "route");
        ((Set) this.target).remove(route);
    }

    /**
     * Returns null when no page is stored at offset, since SparseArray.get gives null for a
     * missing key.
     */
    public TabPage getEntry(int offset) {
        return (TabPage) ((SparseArray) this.target).get(offset);
    }

    public void submitTask(MediaThumbnailTask task) {
        // The executor is made once with two threads, so at most two thumbnail tasks run together
        // and later ones wait in its queue.
        if (this.target == null) {
            this.target = Executors.newFixedThreadPool(2);
        }
        ((ExecutorService) this.target).execute(task);
    }

    public void putEntry(int offset, TabPage appi) {
        ((SparseArray) this.target).put(offset, appi);
    }

    /**
     * The state goes into slot 0 of the holder's extra array before the ad in slot 0 of its ads
     * array is shown, so code reading that slot during the show sees this state.
     */
    public void showInterstitial(InterstitialState state) {
        AdHolder holder = (AdHolder) this.target;
        ((InterstitialState[]) holder.extra)[0] = state;
        ((UnifiedInterstitialAD[]) holder.ads)[0].show();
    }


    @Override
    public void onStart() {
        if(!ActivityUtils.isActivityGone((ManifestActivity) this.target)) {
            Toast.makeText((ManifestActivity) this.target, R.string.appi_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        if(!ActivityUtils.isActivityGone((ManifestActivity) this.target)) {
            ManifestActivity activity = (ManifestActivity) this.target;
            SaveTask saveTask = activity.saveTask;
            String str = activity.manifestText;
            // getClass() throws NullPointerException when the activity has no save task, so the
            // success toast appears only when one is set.
            saveTask.getClass();
            Toast.makeText(
                    (ManifestActivity) activity, R.string.appi_save_successful, Toast.LENGTH_SHORT
            ).show();
        }
    }

    @Override
    public Object convert(Object input) throws IOException {
        // The input must be a ResponseBody. A null result from the delegate becomes
        // Optional.empty().
        return Optional.ofNullable(((Converter) target).convert((ResponseBody) input));
    }
}
