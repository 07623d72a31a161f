package com.braronor.deviceinfo.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braronor.deviceinfp.R;

import app.card.runnables.PermissionListener;
import app.card.runnables.SensorAppCardRunnable;
import task.BackgroundTaskRunner;

/**
 * The number of installed apps (count) and of sensors (total), counted off the main thread by
 * SensorAppCardRunnable and shown by updateTask (o_2 kind 6). When the app sees one app or none,
 * the app list is not readable yet and a hint says so. The apps half opens the Apps tab
 * (CardClickListener kind 0); the host sets the sensors half's listener.
 */
public class SensorAppCard extends FrameLayout {
    public int count;
    public int total;
    public final TextView countView;
    public final TextView totalView;
    public final View hintView;
    public final View clickTarget;
    public final View sensorTarget;
    public final Runnable updateTask;
    /** Set by the dashboard; CardClickListener kind 0 reaches the dashboard through it. */
    public PermissionListener permissionCallback;

    public SensorAppCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.bg_common_card);
        setElevation(getResources().getDimensionPixelSize(R.dimen.common_card_elevation));
        View.inflate(getContext(), R.layout.card_sensor_app, this);
        countView = findViewById(R.id.app_count);
        totalView = findViewById(R.id.sensor_count);
        hintView = findViewById(R.id.app_hint);
        clickTarget = findViewById(R.id.app_part);
        sensorTarget = findViewById(R.id.sensor_part);
        updateTask = new com.bumptech.glide.o_2(6, this);
    }

    /** Counts apps and sensors (mode 0) or only apps (mode 1) again. */
    public final void load(int mode) {
        BackgroundTaskRunner.runInBackground(new SensorAppCardRunnable(this, mode));
    }
}
