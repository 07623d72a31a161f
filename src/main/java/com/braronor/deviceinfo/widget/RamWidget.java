/*
 * Provides the RAM widget and the drawing code for its icon, which CommonWidget also uses.
 * onUpdate passes the ids to WidgetUpdateRunnable with 1 through BackgroundTaskRunner. drawRamIcon
 * writes a centered RAM label onto the given bitmap and calls drawProgressArc twice, once for a
 * full track in a fixed color and once for the used percentage.
 */
package com.braronor.deviceinfo.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import updater.WidgetUpdateRunnable;

import app.common.AppPreferences;
import util.BuildFlags;

import task.BackgroundTaskRunner;

public class RamWidget extends AppWidgetProvider {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onUpdate(final Context context,
                               AppWidgetManager appWidgetManager,
                               final int[] appWidgetIds) {
        BackgroundTaskRunner.execute(new WidgetUpdateRunnable(appWidgetIds, context, appWidgetManager, 1));
    }

    @Override
    public final void onEnabled(Context context) {
    }

    @Override
    public final void onDisabled(Context context) {
    }

    public static void drawRamIcon(Context context, Bitmap iconBg, int percent, int textSize, int arcColor,
                                   boolean compatible) {
        // compatible picks where night mode is read from: BuildFlags when true, as
        // buildRemoteViews passes, and AppPreferences when false.
        boolean nightMode = compatible ? BuildFlags.isNightMode() : AppPreferences.isNightMode();
        Canvas canvas = new Canvas(iconBg);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(nightMode ? 0xFFACACAC : 0xFF6C6C6C);
        paint.setTextSize(BuildFlags.spToPx(textSize, context.getResources().getDisplayMetrics()));
        float textWidth = paint.measureText("RAM");
        // Labels under 12 sp get a 2 dp stroke and larger ones 3.3 dp. The text baseline sits two
        // stroke widths above the bottom edge.
        float strokeWidth = BuildFlags.dpToPx(textSize < 12 ? 2f : 3.3f, context.getResources().getDisplayMetrics());
        canvas.drawText("RAM", iconBg.getWidth() / 2f - textWidth / 2f, iconBg.getHeight() - strokeWidth * 2, paint);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(0x66666666);
        drawProgressArc(canvas, paint, 100); // total percent
        paint.setColor(arcColor);
        drawProgressArc(canvas, paint, percent);
    }

    /**
     * Draws within a square inset by the stroke width on each side, using the canvas height for
     * both axes. The sweep spans up to 280 degrees starting at 130, measured clockwise from the
     * right. For example, 50 percent sweeps 140 degrees and ends at 270, straight up.
     */
    public static void drawProgressArc(Canvas canvas, Paint paint, int percent) {
        float strokeWidth = paint.getStrokeWidth();
        float end = canvas.getHeight() - strokeWidth;
        float start = strokeWidth;
        final int arcStartAt = 130, arcEndAt = 410;
        float percentTotal = percent * 1.0f / 100;
        int arc = arcEndAt - arcStartAt;
        float degree = (percentTotal) * arc;

        boolean useCenter = false;
        canvas.drawArc(start, start, end, end, arcStartAt, degree, useCenter, paint);
    }
}
