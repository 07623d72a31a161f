/*
 * Stand-in for Tencent's ad SDK (com.qq.e.*), which no registry serves. Written for this project
 * from the app's calls alone: it loads nothing from the network and serves placeholder ads.
 */
package com.qq.e.comm.placeholder;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * What every ad of the stand-in shows: a solid grey block with the word "Ad". Listener calls are
 * posted to the main thread, as the SDK delivers them there.
 */
public final class PlaceholderAd {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The text on every placeholder ad. */
    public static final String LABEL = "Ad";

    private PlaceholderAd() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    /** A solid view with the word "Ad" in its middle. */
    public static TextView newView(Context context) {
        TextView view = new TextView(context);
        view.setText(LABEL);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(24f);
        view.setBackgroundColor(Color.GRAY);
        view.setMinimumHeight((int) (100 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
