/*
 * Card that shows memory in use as "used MB / total MB", a whole-number percent and a progress
 * bar. The constructor styles and inflates it and takes a first reading. Each later updateUsage()
 * call re-reads the one StorageInfo instance and rewrites all three views.
 */
package com.braronor.deviceinfo.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braronor.deviceinfp.R;

import java.util.Locale;

import app.common.AppPreferences;
import app.theme.DialogUtils;
import model.StorageInfo;

/** The RAM in use, refreshed by the dashboard every second through updateUsage(). */
public class RamUsageCard extends FrameLayout {
    private final StorageInfo ram;
    private final TextView usageView;
    private final TextView percentView;
    private final ProgressBar progressBar;

    public RamUsageCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.bg_common_card);
        setElevation(getResources().getDimensionPixelSize(R.dimen.common_card_elevation));
        View.inflate(getContext(), R.layout.card_ram_usage, this);
        usageView = findViewById(R.id.ram_usage);
        percentView = findViewById(R.id.ram_percent);
        progressBar = findViewById(R.id.ram_progress);
        ram = new StorageInfo(getContext().getApplicationContext());
        // In the layout editor the accent tint and the reading are skipped, so the preview shows
        // the inflated layout as it is.
        if (!isInEditMode()) {
            DialogUtils.tintProgressBar(progressBar, AppPreferences.accentColor());
            // The first reading is taken here so the card is not blank until the first periodic
            // refresh.
            updateUsage();
        }
    }

    /** Reads the RAM again and shows used / total MB and the used share. */
    public final void updateUsage() {
        ram.update();
        // Both figures are rounded to whole MB in the device locale, e.g. 3456.7 and 7890.2 give
        // "3457 MB / 7890 MB".
        usageView.setText(String.format(Locale.getDefault(), "%.0f MB / %.0f MB", ram.used, ram.total));
        // The cast truncates, so 43.8 shows as "43%", and the bar gets the same value so text and
        // bar agree.
        percentView.setText((int) ram.percent + "%");
        progressBar.setProgress((int) ram.percent);
    }
}
