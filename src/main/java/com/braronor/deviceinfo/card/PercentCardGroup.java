package com.braronor.deviceinfo.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braronor.deviceinfp.R;

import app.card.runnables.PercentCardGroupRunnable;
import storage.StorageInfo;
import utils.BatteryInfo;

/**
 * Two small cards side by side: internal storage used and battery level, in percent, refreshed
 * by the dashboard every second through updatePercents(). After a size change the two cards are
 * given one height (updateLayout, posted as PercentCardGroupRunnable).
 */
public class PercentCardGroup extends LinearLayout {
    private final StorageInfo storage;
    private final View storageCard;
    private final View batteryCard;

    public PercentCardGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        View.inflate(getContext(), R.layout.card_percent_group, this);
        storageCard = findViewById(R.id.storage_percent_card);
        batteryCard = findViewById(R.id.battery_percent_card);
        ((TextView) storageCard.findViewById(R.id.percent_title)).setText(R.string.storage);
        ((TextView) batteryCard.findViewById(R.id.percent_title)).setText(R.string.battery);
        storage = new StorageInfo(getContext().getApplicationContext());
        if (!isInEditMode()) {
            updatePercents();
        }
    }

    /** Reads storage and battery again. */
    public final void updatePercents() {
        storage.update();
        bind(storageCard, (int) storage.usedPercent);
        bind(batteryCard, BatteryInfo.getLevel());
    }

    private static void bind(View card, int percent) {
        ((TextView) card.findViewById(R.id.percent_value)).setText(percent < 0 ? "-" : percent + "%");
        ((ProgressBar) card.findViewById(R.id.percent_progress)).setProgress(Math.max(0, percent));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new PercentCardGroupRunnable(this, 0));
    }

    /** Gives both cards the height of the taller one. */
    public static void updateLayout(PercentCardGroup group) {
        int height = Math.max(group.storageCard.getMeasuredHeight(), group.batteryCard.getMeasuredHeight());
        for (View card : new View[]{group.storageCard, group.batteryCard}) {
            if (height > 0 && card.getMinimumHeight() != height) {
                card.setMinimumHeight(height);
            }
        }
    }
}
