/*
 * Shows, as animated counters, how many empty files, empty folders, log files and temp files a
 * scan session found, and clears them all with one button. onDataLoaded counts each number up from
 * 0 and swaps the button for a tip when the total is zero. onClick starts RedundantDeleteRunnable
 * on a new thread and fades the button out. It then animates the empty-file count down to 0,
 * handing it a nested chain of CountRunnable objects that carry the other three counts.
 */
package com.velvonor.lib.fileanalyzer.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.c_2;
import com.google.android.material.datepicker.h_2;
import com.braronor.deviceinfp.R;

import java.util.List;

import redundant.RedundantResult;

import coroutine.ActivityUtils;

import app.animation2.AnimatedTextUpdater;
import app.animation2.RunnableAnimatorListener;

import listeners.FadeOutListener;

import tasks.RedundantDeleteRunnable;

import ui.BaseFloatingView;
import ui.CountRunnable;

public class RedundantFileFloatingView extends BaseFloatingView {

    public static final int DEFAULT_TYPE = 0;

    @Keep
    public RedundantFileFloatingView(final Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fa_floating_redundant_clear_view;
    }

    public Button clearButton;
    public TextView statusText;

    @Override
    public final int getType() {
        // Fixed type code; the large-file view uses 3 and the recent-file view 6.
        return 1;
    }

    @Override
    public final boolean isDataMissing() {
        return session == null || session.redundant == null;
    }

    @Override
    public final void onInit() {
        this.clearButton = findViewById(R.id.clear_btn);
        clearButton.setBackground(c_2.V(clearButton.getBackground(),
                config.AppConfig.theme().getPrimaryColor(getContext())));
        this.statusText = findViewById(R.id.status_text);
        this.clearButton.setOnClickListener(this);
        //适配 TV
        setNextFocusDownId(R.id.analyze_item);
        if (ActivityUtils.isTv()) {
            CardView analyzeItem = findViewById(R.id.analyze_item);
            analyzeItem.setFocusable(true);
            analyzeItem.setForeground(com.bumptech.glide.d_2.A(getContext()));
            CardView infoCard = findViewById(R.id.info_card);
            infoCard.setForeground(com.bumptech.glide.d_2.A(getContext()));
        }
    }

    @Override
    public final void onDataLoaded() {
        final RedundantResult redundant = session.redundant;
        // Every counter starts at 0; the four result fields are read through raw List casts.
        animateCount(findViewById(R.id.empty_file), 0, ((List) redundant.emptyFiles).size(), null);
        animateCount(findViewById(R.id.empty_folder), 0, ((List) redundant.emptyFolders).size(), null);
        animateCount(findViewById(R.id.log_file), 0, ((List) redundant.logFiles).size(), null);
        animateCount(findViewById(R.id.tmp_file), 0, ((List) redundant.tmpFiles).size(), null);
        // With nothing to clear, the button goes away and the tip shows, while the counters still
        // animate to 0.
        if (session.redundant.getTotalCount() == 0) {
            clearButton.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(R.string.fa_empty_redundant_file_tip);
        }
    }

    public final void animateCount(TextView textView, int start, int end, Runnable runnable) {
        // Counters are made visible before animating, since they may start hidden.
        textView.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        // The duration is 20 ms per step, clamped. Zero steps give 200 ms, 30 steps give 600,
        // raised to 1000, 75 steps give 1500, and 150 steps give 3000, cut to 2000.
        long duration = Math.abs(end - start) * 20;
        if (duration > 2000) duration = 2000;
        else if (duration == 0) duration = 200;
        else if (duration < 1000) duration = 1000;
        animator.setDuration(duration);
        animator.addUpdateListener(new AnimatedTextUpdater(textView, this));
        // runnable may be null, as onDataLoaded passes, and is handed to the listener unchanged.
        animator.addListener(new RunnableAnimatorListener(this, runnable));
        animator.start();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.clear_btn) {
            final RedundantResult result = session.redundant;
            // With no result the click returns before the host is told that a clean has started.
            if (null == result) {
                return;
            }
            config.AppConfig.instance.host.onCleanStart();
            // Deletion runs on its own thread, so onClick returns while the animations below run.
            new Thread(new RedundantDeleteRunnable(5, this, result)).start();

            // Disabled before the fade, so a tap during the animation cannot start a second
            // deletion.
            clearButton.setEnabled(false);
            clearButton.animate().alpha(0).setListener(new FadeOutListener(9, this)).start();

            // The current sizes become the start values of the count-down chain.
            int emptyFiles = ((List) session.redundant.emptyFiles).size();
            int emptyFolders = ((List) session.redundant.emptyFolders).size();
            int logFiles = ((List) session.redundant.logFiles).size();
            int tmpFiles = ((List) session.redundant.tmpFiles).size();

            animateCount(findViewById(R.id.empty_file),
                    emptyFiles, 0, new CountRunnable(this, emptyFolders, new CountRunnable(this, logFiles, new h_2(tmpFiles, 2, this), 0), 1));
        }
    }
}
