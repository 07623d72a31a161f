package ads;

import android.content.Context;

import com.bumptech.glide.d_2;

/** An ad network: loads each kind of ad and reports to the callback. */
public interface AdProvider {
    void loadInterstitial(Context context, AdRequest request, d_2 callback);

    void loadNative(Context context, AdRequest request, d_2 callback);

    void loadBanner(Context context, AdRequest request, d_2 callback);

    void loadRewardVideo(Context context, AdRequest request, d_2 callback);

    void loadSplash(Context context, AdRequest request, d_2 callback);
}
