package com.braronor.deviceinfo;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.helper.widget.TaskRunnable;
import androidx.work.Configuration;

import analytics.LogTracker;
import app.common.AppPreferences;
import app.tracking.TrackerDispatcher;
import app.wxapi.WxApiHolder;
import task.BackgroundTaskRunner;

/**
 * The Application. Its statics are the app-wide context that the cards, runnables and widgets
 * read; its start work runs once the privacy policy is agreed.
 */
public class DeviceInfoApp extends Application implements Configuration.Provider {
    public static DeviceInfoApp instance;
    public static Context appContext;
    public static Context context;

    public static String getAppString(@StringRes int resId) {
        return appContext.getString(resId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
        v4.AppConfig.context = appContext;
        TrackerDispatcher.listeners.add(new LogTracker());
        WxApiHolder.INSTANCE.init(this);
        // launcher shortcuts, start checks and the app's config
        BackgroundTaskRunner.runInBackground(new com.bumptech.glide.o_2(4, this));
        if (AppPreferences.getBoolean("agree_privacy_policy", false)) {
            onPrivacyPolicyAgreed();
        }
    }

    /**
     * Starts what may only run once the user has agreed to the privacy policy: the analytics, and
     * the periodic keep-alive work that reports the device alive.
     */
    public void onPrivacyPolicyAgreed() {
        TrackerDispatcher.instance.init(this);
        TrackerDispatcher.instance.startSession(this);
        TrackerDispatcher.instance.reportDevAlive();
        BackgroundTaskRunner.runInBackground(new TaskRunnable(11, this));
    }

    /** WorkManager starts on demand with this configuration. */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public PackageManager packageManager() {
        return getPackageManager();
    }

    /** Null instead of an exception where the package manager can't be had. */
    public PackageManager packageManagerOrNull() {
        try {
            return getPackageManager();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
