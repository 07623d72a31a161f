/*
 * Supports an overview widget whose refresh runs through UiUpdateTask, and supplies two pieces of
 * its content. One is a circular progress icon drawn onto a new bitmap, and the other is a device
 * name picked from several sources in turn. reportUsage records a call through
 * BuildFlags.logUsage.
 */
package com.braronor.deviceinfo.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.braronor.deviceinfp.R;

import app.card.runnables.UiUpdateTask;

import java.util.Objects;

import shape.AccountInfo;

import util.BuildFlags;

import task.BackgroundTaskRunner;

public class OverViewWidget4x2 extends AppWidgetProvider {

    public static Boolean cachedFlag;

    @Override
    public final void onUpdate(Context context, final AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        BackgroundTaskRunner.execute(new UiUpdateTask(OverViewWidget4x2.this, appWidgetIds, context, appWidgetManager, 11));
    }

    public static void reportUsage() {
        StackTraceElement callArr = new Exception().getStackTrace()[1];
        Objects.toString(callArr);
        BuildFlags.logUsage(OverViewWidget4x2.class);
    }

    /**
     * The square bitmap's side comes from c_2.w(33f, resources) and the stroke width from
     * c_2.w(5f, resources). A full background ring is drawn first, then the primary-colored arc
     * over it.
     */
    public static Bitmap createProgressIcon(Context context, int percent) {
        Resources resources = context.getResources();
        int padding = com.bumptech.glide.c_2.w(33f, resources);
        Bitmap iconBg = Bitmap.createBitmap(padding, padding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(iconBg);
        int strokeWidth = com.bumptech.glide.c_2.w(5f, resources);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.widget_progress_bg_color));
        // arc inset: half the stroke (integer pixels) plus one
        int inset = strokeWidth / 2 + 1;
        float start = inset;
        float end = padding - inset;
        canvas.drawArc(start, start, end, end, 0, 360, false, paint);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // Float division keeps small percents. For example, 25 gives a 90 degree sweep, which runs
        // clockwise from the top (-90) to the right side.
        float sweepAngle = 360f * (percent / 100f);
        canvas.drawArc(start, start, end, end, -90, sweepAngle, false, paint);
        return iconBg;
    }

    /**
     * Tries four sources in turn until one gives a non-empty name: the secure bluetooth_name
     * setting, the default Bluetooth adapter's name, the account's user name, and finally the app
     * name. Exceptions from the first two are swallowed, so a failure just moves on to the next
     * source, and a null accountInfo skips the third.
     */
    public static String getDeviceName(Context context, AccountInfo accountInfo) {
        String deviceName = null;
        try {
            deviceName = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(deviceName)) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                try {
                    deviceName = bluetoothAdapter.getName();
                } catch (Exception ignored) {
                }
            }
        }
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = accountInfo == null ? null : accountInfo.getUserName();
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = context.getString(R.string.app_name);
            }
        }
        return deviceName;
    }

}
