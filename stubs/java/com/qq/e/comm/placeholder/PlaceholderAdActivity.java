/*
 * Stand-in for Tencent's ad SDK (com.qq.e.*), which no registry serves. Written for this project
 * from the app's calls alone: it loads nothing from the network and serves placeholder ads.
 */
package com.qq.e.comm.placeholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A full-screen ad over the app (an interstitial): the placeholder and a close button. It tells
 * its listener when it is first on screen and when it is closed. Needs a manifest entry.
 */
public class PlaceholderAdActivity extends Activity {
    /** What a shown full-screen ad reports. */
    public interface Listener {
        void onShown();

        void onClosed();
    }

    private static final String EXTRA_ID = "com.qq.e.placeholder.id";
    private static final Map<Integer, Listener> LISTENERS = new HashMap<>();
    private static int nextId;

    private Listener listener;
    private boolean shown;

    /** Opens a full-screen ad over the activity; the listener hears its events. */
    public static void start(Context context, Listener listener) {
        int id;
        synchronized (LISTENERS) {
            id = ++nextId;
            LISTENERS.put(id, listener);
        }
        Intent intent = new Intent(context, PlaceholderAdActivity.class).putExtra(EXTRA_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (LISTENERS) {
            listener = LISTENERS.remove(getIntent().getIntExtra(EXTRA_ID, 0));
        }
        FrameLayout root = new FrameLayout(this);
        root.addView(PlaceholderAd.newView(this), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(this);
        close.setText("\u00d7");
        close.setTextColor(Color.WHITE);
        close.setTextSize(28f);
        close.setPadding(32, 16, 32, 16);
        close.setContentDescription("close");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!shown && listener != null) {
            shown = true;
            listener.onShown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && listener != null) {
            Listener l = listener;
            listener = null;
            l.onClosed();
        }
    }
}
