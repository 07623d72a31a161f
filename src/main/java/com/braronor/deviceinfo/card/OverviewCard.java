package com.braronor.deviceinfo.card;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braronor.deviceinfp.R;

import app.card.runnables.OverviewCardRunnable;
import app.common.AppPreferences;
import app.theme.DialogUtils;
import task.BackgroundTaskRunner;

/**
 * The operating system at a glance: the system's name and version, the Android codename, and
 * above them the vendor's own system version where the device has one. On HarmonyOS the name,
 * version and logo switch to HarmonyOS (motion a_2 kind 19).
 */
public class OverviewCard extends FrameLayout {
    public final ImageView osIcon;
    public final TextView osNameText;
    /** The system version; the same view under the name the Android path writes to. */
    public final TextView osVersionText;
    public final TextView versionView;
    public final TextView codenameView;
    /** The vendor system's version (e.g. One UI, MIUI), filled in by OverviewCardRunnable mode 0. */
    public final TextView headerText;

    public OverviewCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int tint = isInEditMode()
                ? getContext().getResources().getColor(R.color.colorPrimary)
                : AppPreferences.getOverviewColor();
        setElevation(getResources().getDimensionPixelSize(R.dimen.common_card_elevation));
        setBackgroundResource(R.drawable.bg_common_card);
        setBackgroundTintList(DialogUtils.getTintList(tint));
        View.inflate(getContext(), R.layout.card_overview, this);
        osIcon = findViewById(R.id.os_icon);
        osNameText = findViewById(R.id.os_name);
        osVersionText = findViewById(R.id.os_version);
        versionView = osVersionText;
        codenameView = findViewById(R.id.os_codename);
        headerText = findViewById(R.id.os_header);
        osNameText.setText(R.string.android);
        osVersionText.setText(Build.VERSION.RELEASE);
        if (!isInEditMode()) {
            // Mode 1 checks for HarmonyOS and falls back to the Android name and codename; mode 0
            // reads the vendor version. Both read system properties, so they run off the main
            // thread and post their results.
            BackgroundTaskRunner.runInBackground(new OverviewCardRunnable(this, 1));
            BackgroundTaskRunner.runInBackground(new OverviewCardRunnable(this, 0));
        }
    }
}
