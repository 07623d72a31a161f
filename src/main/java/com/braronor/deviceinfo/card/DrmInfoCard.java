package com.braronor.deviceinfo.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braronor.deviceinfp.R;

import app.card.runnables.DrmInfoCardRunnable;
import app.common.AppPreferences;
import task.BackgroundTaskRunner;

/**
 * The DRM schemes of the device. The card stays hidden until DrmInfoCardRunnable has built the
 * rows off the main thread (motion a_2 kind 18 then adds them and shows the card).
 */
public class DrmInfoCard extends FrameLayout {
    public final int textColor;

    public DrmInfoCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textColor = isInEditMode()
                ? getContext().getResources().getColor(R.color.colorPrimary)
                : AppPreferences.getCardColor();
        setBackgroundResource(R.drawable.bg_common_card);
        setElevation(getResources().getDimensionPixelSize(R.dimen.common_card_elevation));
        if (!isInEditMode()) {
            setVisibility(View.GONE);
            BackgroundTaskRunner.runInBackground(new DrmInfoCardRunnable(this, 0));
        }
    }

    /** Inflates layout without attaching it to parent; null when inflation fails. */
    public static View inflate(LayoutInflater inflater, int layout, ViewGroup parent) {
        try {
            return inflater.inflate(layout, parent, false);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
