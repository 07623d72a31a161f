package host;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;

import app.common.AppPreferences;

/**
 * What the storage analyzer's cards ask of the app around them: how their lists sit in the result
 * screen, whether smart select is a pro feature for this user (then its options carry a badge),
 * and the start of a clean-up.
 */
public final class AnalyzerHost {
    public final Context context;
    /** Set when a card has started deleting files; the analysis shown is then out of date. */
    public volatile boolean cleaned;

    public AnalyzerHost(Context context) {
        this.context = context;
    }

    /** A card's list is laid out whole inside the result screen's scrolling. */
    public void attachView(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
    }

    /** Smart select is a pro feature: users without pro see the pro badge on its options. */
    public boolean isBadgeEnabled() {
        return !AppPreferences.isPro();
    }

    public Drawable getBadgeDrawable() {
        return ContextCompat.getDrawable(context, R.drawable.fa_ic_pro_badge);
    }

    public void onCleanStart() {
        cleaned = true;
    }
}
