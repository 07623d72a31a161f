/*
 * Fills a combined RAM, storage and battery widget with current readings, in two forms:
 * buildRemoteViews writes them into RemoteViews, and updateWidgetViews writes the same readings
 * straight into an inflated View. Both compute RAM from ActivityManager.MemoryInfo, read
 * StorageInfo after calling update(), and take battery values from BatteryInfo's static state.
 * onUpdate does none of this itself; it passes the widget ids to WidgetUpdateRunnable through
 * BackgroundTaskRunner.
 */
package com.braronor.deviceinfo.widget;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braronor.deviceinfp.R;

import updater.WidgetUpdateRunnable;

import java.util.Locale;

import app.common.AppPreferences;
import utils.BatteryInfo;
import util.BuildFlags;
import utils.DeviceInfoUtils;

import task.BackgroundTaskRunner;

import storage.StorageInfo;

public class CommonWidget extends AppWidgetProvider {

    public static final int DEFAULT_VALUE = 0;

    /**
     * textColor decides whether the text views get the theme color. bitmap may be null, in which
     * case a blank square chartWidth dp wide is made. compatible decides whether the RAM arc is
     * drawn on that bitmap at all, and bottomSize is passed to drawRamIcon as the label size.
     */
    public static RemoteViews buildRemoteViews(Context context, int layoutId, int chartWidth, int bottomSize, boolean textColor,
                                               Bitmap bitmap, boolean compatible) {

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);

        // ram
        final Context appContext = context.getApplicationContext();
        // All four values stay 0 if the ActivityManager is missing or the query throws, so the
        // widget then shows 0% and 0.00G/0.00G instead of failing.
        double availableMegs = 0, totalMegs = 0, percent = 0, usedMegs = 0;
        try {
            final ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            final ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                am.getMemoryInfo(outInfo);
                // Byte counts are divided as longs, so megabytes are truncated before they become
                // doubles. Example: totalMem 6442450944 and availMem 2147483648 give 6144 and 2048
                // MB, 4096 used and 66.67 percent, shown as 66% and 4.00G/6.00G.
                availableMegs = outInfo.availMem / 1024L / 1024L;
                totalMegs = outInfo.totalMem / 1024L / 1024L;
                usedMegs = (totalMegs - availableMegs);
                percent = (usedMegs * 100.0) / totalMegs;
            }
        } catch (Exception ignored) {
        }

        if (textColor) {
            // Night mode here comes from BuildFlags, whereas updateWidgetViews reads it from
            // AppPreferences.
            int color = ContextCompat.getColor(context, BuildFlags.isNightMode() ? R.color.remote_big_text_color_night : R.color.remote_big_text_color_light);
            remoteViews.setTextColor(R.id.ram_percent, color);
            remoteViews.setTextColor(R.id.ram_usage, color);

            remoteViews.setTextColor(R.id.storage_title, color);
            remoteViews.setTextColor(R.id.storage_percent, color);
            remoteViews.setTextColor(R.id.storage_message, color);

            remoteViews.setTextColor(R.id.battery_title, color);
            remoteViews.setTextColor(R.id.battery_percent, color);
            remoteViews.setTextColor(R.id.battery_message, color);
        }

        String tempTotal = String.format(Locale.getDefault(), "%.2fG", totalMegs / 1024.0);
        String tempUsed = String.format(Locale.getDefault(), "%.2fG", usedMegs / 1024.0);

        remoteViews.setTextViewText(R.id.ram_percent, (int) percent + "%");
        remoteViews.setTextViewText(R.id.ram_usage, tempUsed + "/" + tempTotal);

        int arcColor = ContextCompat.getColor(context, R.color.colorPrimary);
        int iconSize = BuildFlags.dpToPx(chartWidth, context.getResources().getDisplayMetrics());

        Bitmap bitmap2draw = bitmap;
        if (bitmap == null) {
            bitmap2draw = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        }

        // Without compatible, the bitmap is set as given, which is blank when none was passed in.
        if (compatible) {
            RamWidget.drawRamIcon(context, bitmap2draw, (int) percent, bottomSize, arcColor, true);
        }

        remoteViews.setImageViewBitmap(R.id.ram_arc, bitmap2draw);

        // storage
        final StorageInfo storageInfo = new StorageInfo(context);
        // update() runs before the fields are read, and total and used are formatted with two
        // decimals and a G suffix, as the RAM figures are.
        storageInfo.update();
        String total = String.format(Locale.getDefault(), "%.2fG", storageInfo.total);
        String used = String.format(Locale.getDefault(), "%.2fG", storageInfo.used);
        remoteViews.setTextViewText(R.id.storage_message, used + " / " + total);
        remoteViews.setTextViewText(R.id.storage_percent, (int) storageInfo.percent + "%");
        // The max of 100 matches a percentage, and the int cast drops the fraction.
        remoteViews.setProgressBar(R.id.storage_progress, 100, (int) storageInfo.percent, false);

        // battery
        int level = BatteryInfo.getLevel();
        // The level serves both as the label and as the progress of the bar whose max is 100.
        remoteViews.setTextViewText(R.id.battery_percent, level + "%");
        String statusText = DeviceInfoUtils.getStatusText(context, BatteryInfo.status);
        remoteViews.setTextViewText(R.id.battery_title, context.getString(R.string.battery) + " (" + statusText + ")");
        int temperature = BatteryInfo.temperature;
        remoteViews.setTextViewText(R.id.battery_message, BatteryInfo.formatTemperature(temperature) + " / " + BuildFlags.formatVoltage(BatteryInfo.voltage));
        remoteViews.setProgressBar(R.id.battery_progress, 100, level, false);

        return remoteViews;
    }

    /**
     * Mirrors buildRemoteViews on an ordinary View, looking each child up by the same ids, so the
     * layout needs every one of them or a setter is called on null. Here the background follows
     * AppPreferences night mode, text colors are left alone, and the RAM icon is always drawn.
     */
    public static void updateWidgetViews(Context context, View view) {
        final Context appContext = context.getApplicationContext();
        // Same RAM calculation as in buildRemoteViews, with the same zero fallback.
        double availableMegs = 0, totalMegs = 0, percent = 0, usedMegs = 0;
        try {
            final ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            final ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                am.getMemoryInfo(outInfo);
                availableMegs = outInfo.availMem / 1024L / 1024L;
                totalMegs = outInfo.totalMem / 1024L / 1024L;
                usedMegs = (totalMegs - availableMegs);
                percent = (usedMegs * 100.0) / totalMegs;
            }
        } catch (Exception ignored) {
        }
        String tempTotal = String.format(Locale.getDefault(), "%.2fG", totalMegs / 1024d);
        String tempUsed = String.format(Locale.getDefault(), "%.2fG", usedMegs / 1024d);

        ((TextView) view.findViewById(R.id.ram_percent)).setText((int) percent + "%");
        ((TextView) view.findViewById(R.id.ram_usage)).setText(tempUsed + "/" + tempTotal);

        boolean nightMode = AppPreferences.isNightMode();
        view.setBackgroundResource(nightMode ? R.drawable.bg_widget_night : R.drawable.bg_widget_light);
        int iconSize = com.bumptech.glide.c_2.w(72, context.getResources());
        Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        // A label size of 11 is below 12, so drawRamIcon uses the thinner 2 dp stroke, and false
        // makes it read night mode from AppPreferences.
        RamWidget.drawRamIcon(context, bitmap, (int) percent, 11, ContextCompat.getColor(context, R.color.colorPrimary), false);
        ((ImageView) view.findViewById(R.id.ram_arc)).setImageBitmap(bitmap);

        // storage
        final StorageInfo storageInfo = new StorageInfo(context);
        storageInfo.update();
        String total = String.format(Locale.getDefault(), "%.2fG", storageInfo.total);
        String used = String.format(Locale.getDefault(), "%.2fG", storageInfo.used);
        ((TextView) view.findViewById(R.id.storage_message)).setText(used + " / " + total);
        ((TextView) view.findViewById(R.id.storage_percent)).setText((int) storageInfo.percent + "%");
        ProgressBar storageProgress = view.findViewById(R.id.storage_progress);
        storageProgress.setMax(100);
        storageProgress.setProgress((int) storageInfo.percent);
        storageProgress.setIndeterminate(false);

        // battery
        int level = BatteryInfo.getLevel();
        ((TextView) view.findViewById(R.id.battery_percent)).setText(level + "%");
        String statusText = DeviceInfoUtils.getStatusText(context, BatteryInfo.status);
        ((TextView) view.findViewById(R.id.battery_title))
                .setText(context.getString(R.string.battery) + " (" + statusText + ")");
        int temperature = BatteryInfo.temperature;
        ((TextView) view.findViewById(R.id.battery_message))
                .setText(BatteryInfo.formatTemperature(temperature) + " / " + BuildFlags.formatVoltage(BatteryInfo.voltage));
        ProgressBar batteryProgress = view.findViewById(R.id.battery_progress);
        batteryProgress.setMax(100);
        batteryProgress.setProgress(level);
    }

    @Override
    public final void onUpdate(Context context,
                               final AppWidgetManager appWidgetManager,
                               final int[] appWidgetIds) {
        // WidgetUpdateRunnable gets 0 here where RamWidget passes 1, so one runnable class serves
        // both providers.
        BackgroundTaskRunner.execute(new WidgetUpdateRunnable(appWidgetIds, context, appWidgetManager, 0));
    }

    /**
     * Nothing needs setting up or releasing when the first widget is added or the last one
     * removed.
     */
    @Override
    public final void onEnabled(Context context) {

    }

    @Override
    public final void onDisabled(Context context) {

    }

}
