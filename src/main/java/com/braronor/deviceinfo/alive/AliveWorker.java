package com.braronor.deviceinfo.alive;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * The periodic keep-alive job (TaskRunnable kind 11 schedules it every 30 minutes under the tag
 * "AliveWorker"). It wakes the app's process and reports the device alive.
 */
public final class AliveWorker extends Worker {
    public AliveWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        app.tracking.TrackerDispatcher.instance.reportDevAlive();
        return Result.success();
    }
}
