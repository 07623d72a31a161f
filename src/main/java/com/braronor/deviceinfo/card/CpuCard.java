/*
 * A card view that inflates the CPU layout, keeps the stored card colour in textColor and, at run
 * time, attaches a tap handler and hands itself to a background task. In the layout preview it
 * takes the resource colour and does neither.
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

import app.card.runnables.CpuInfoDialogListener;
import app.common.AppPreferences;
import task.BackgroundTaskRunner;

/**
 * The processor: name and bitness, ABIs, hardware, governor and the cores' frequency ranges,
 * read off the main thread (TaskRunnable kind 14). A tap shows /proc/cpuinfo.
 */
public class CpuCard extends FrameLayout {
    public static final int companionMarker = 0;
    public static final int cardId = 0;

    public final int textColor;

    public CpuCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The colour is only stored in textColor here; no view is coloured in this constructor.
        textColor = isInEditMode()
                ? getContext().getResources().getColor(R.color.colorPrimary)
                : AppPreferences.getCardColor();
        setBackgroundResource(R.drawable.bg_common_card);
        setElevation(getResources().getDimensionPixelSize(R.dimen.common_card_elevation));
        View.inflate(getContext(), R.layout.card_cpu, this);
        // Both the tap handler and the background read are skipped in the layout preview.
        if (!isInEditMode()) {
            setOnClickListener(new CpuInfoDialogListener(this));
            BackgroundTaskRunner.runInBackground(new TaskRunnable(14, this));
        }
    }
}
