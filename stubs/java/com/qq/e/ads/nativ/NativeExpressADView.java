/*
 * Stand-in for Tencent's ad SDK (com.qq.e.*), which no registry serves. Written for this project
 * from the app's calls alone: it loads nothing from the network and serves placeholder ads.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.placeholder.PlaceholderAd;

/** One loaded native ad: a view that draws itself once render() is called. */
public class NativeExpressADView extends FrameLayout {
    private final ADSize size;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean rendered;
    private boolean exposed;
    private boolean destroyed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.listener = listener;
    }

    /** Lays out the ad; the listener hears onRenderSuccess. */
    public void render() {
        if (rendered || destroyed) {
            return;
        }
        rendered = true;
        float density = getResources().getDisplayMetrics().density;
        int width = size == null || size.getWidth() < 0
                ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (size.getWidth() * density);
        int height = size == null || size.getHeight() < 0
                ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (size.getHeight() * density);
        View ad = PlaceholderAd.newView(getContext());
        ad.setOnClickListener(v -> listener.onADClicked(this));
        addView(ad, new LayoutParams(width, height));
        TextView close = new TextView(getContext());
        close.setText("\u00d7");
        close.setTextColor(Color.WHITE);
        close.setPadding(16, 8, 16, 8);
        close.setContentDescription("close");
        close.setOnClickListener(v -> listener.onADClosed(this));
        addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        PlaceholderAd.post(() -> {
            listener.onRenderSuccess(this);
            if (isAttachedToWindow()) {
                expose();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rendered) {
            expose();
        }
    }

    private void expose() {
        if (!exposed && !destroyed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    /** Drops the ad; the view stays empty. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
