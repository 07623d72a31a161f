package com.braronor.deviceinfo;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.StringRes;

/**
 * The Application. Its statics are the app-wide context that the cards, runnables and widgets
 * read.
 */
public class DeviceInfoApp extends Application {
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
