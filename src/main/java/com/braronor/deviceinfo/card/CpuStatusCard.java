/*
 * A card view holding a non-scrolling grid with one column per core up to four, backed by
 * infoAdapter, which starts empty. statusUpdater is created bound to this card and run once off
 * the main thread at construction; it is public so it can be run again.
 */
package com.braronor.deviceinfo.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;

import java.util.ArrayList;

import app.card.runnables.GridSpacingItemDecoration;
import app.card.runnables.InfoAdapter;
import app.card.runnables.NonScrollingGridLayoutManager;
import cpuinfo.CpuCoreItem;
import task.BackgroundTaskRunner;

/**
 * A grid with one cell per CPU core and its current frequency. statusUpdater (o_2 kind 5) reads
 * the cores off the main thread and diffs them into infoAdapter; the dashboard runs it every
 * second.
 */
public class CpuStatusCard extends FrameLayout {
    public final InfoAdapter infoAdapter;
    public final Runnable statusUpdater;

    public CpuStatusCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.bg_common_card);
        setElevation(getResources().getDimensionPixelSize(R.dimen.common_card_elevation));
        View.inflate(getContext(), R.layout.card_cpu_status, this);
        int cores = Runtime.getRuntime().availableProcessors();
        // The cores clamped to 1..4 columns: 8 cores give 4 columns in two rows, 2 give 2, and 1
        // gives 1.
        int spanCount = Math.max(1, Math.min(4, cores));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new NonScrollingGridLayoutManager(getContext(), spanCount));
        // The decoration gets the same spanCount so its spacing matches the columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(this, spanCount));
        // Starts with no items; its rows come only from statusUpdater.
        infoAdapter = new InfoAdapter(getContext(), new ArrayList<CpuCoreItem>());
        recyclerView.setAdapter(infoAdapter);
        // Created even in the layout preview, but run only outside it.
        statusUpdater = new com.bumptech.glide.o_2(5, this);
        if (!isInEditMode()) {
            BackgroundTaskRunner.runInBackground(statusUpdater);
        }
    }
}
