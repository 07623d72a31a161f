/*
 * A card view whose background is tinted with the stored overview colour; it inflates the overview
 * layout and, outside the layout preview, hands itself to a background task.
 */
package com.braronor.deviceinfo.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.TaskRunnable;

import com.braronor.deviceinfp.R;

import app.common.AppPreferences;
import app.theme.DialogUtils;
import task.BackgroundTaskRunner;

/**
 * The CPU in three lines: frequency range, number of cores and hardware name (TaskRunnable kind
 * 15, then card UiUpdateTask kind 0).
 */
public class CpuOverviewCard extends FrameLayout {
    public static final int cardId = 0;

    public CpuOverviewCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Unlike the other cards, the colour tints the card background instead of text, and it is
        // not kept in a field.
        int tint = isInEditMode()
                ? getContext().getResources().getColor(R.color.colorPrimary)
                : AppPreferences.getOverviewColor();
        setBackgroundResource(R.drawable.bg_common_card);
        setBackgroundTintList(DialogUtils.getTintList(tint));
        setElevation(getResources().getDimensionPixelSize(R.dimen.common_card_elevation));
        View.inflate(getContext(), R.layout.card_cpu_overview, this);
        // In the layout preview only the tinted layout is shown and nothing is read.
        if (!isInEditMode()) {
            BackgroundTaskRunner.runInBackground(new TaskRunnable(15, this));
        }
    }
}
