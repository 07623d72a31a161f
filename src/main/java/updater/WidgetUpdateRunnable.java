package updater;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.braronor.deviceinfo.splash.SplashActivity;
import com.braronor.deviceinfo.widget.CommonWidget;
import com.braronor.deviceinfo.widget.RamWidget;
import com.braronor.deviceinfp.R;

import java.util.Locale;

import app.common.AppPreferences;
import util.BuildFlags;

/**
 * Builds and sets the views of the overview 4x1 widget (kind 0: RAM ring, storage, battery) or
 * of the RAM 1x1 widget (kind 1) for the given widget ids, off the main thread.
 */
public final class WidgetUpdateRunnable implements Runnable {
    public final int[] widgetIds;
    public final Context context;
    public final AppWidgetManager manager;
    public final int kind;

    public WidgetUpdateRunnable(int[] widgetIds, Context context, AppWidgetManager manager, int kind) {
        this.widgetIds = widgetIds;
        this.context = context;
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (int widgetId : widgetIds) {
            try {
                RemoteViews views = kind == 0 ? buildCommon() : buildRam();
                views.setOnClickPendingIntent(R.id.widget_bg, PendingIntent.getActivity(context, 10 + kind,
                        new Intent(context, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                manager.updateAppWidget(widgetId, views);
            } catch (RuntimeException ignored) {
                // A widget removed meanwhile; the other ids are still updated.
            }
        }
    }

    private RemoteViews buildCommon() {
        RemoteViews views = CommonWidget.buildRemoteViews(context, R.layout.widget_common, 72, 11, true, null, true);
        views.setInt(R.id.widget_bg, "setBackgroundResource",
                BuildFlags.isNightMode() ? R.drawable.bg_widget_night : R.drawable.bg_widget_light);
        return views;
    }

    private RemoteViews buildRam() {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_ram);
        double total = 0;
        double used = 0;
        double percent = 0;
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            total = info.totalMem / 1024L / 1024L;
            used = total - info.availMem / 1024L / 1024L;
            percent = total > 0 ? used * 100.0 / total : 0;
        }
        views.setTextViewText(R.id.ram_percent, (int) percent + "%");
        views.setTextViewText(R.id.ram_usage, String.format(Locale.getDefault(), "%.2fG/%.2fG", used / 1024.0, total / 1024.0));
        int size = BuildFlags.dpToPx(64, context.getResources().getDisplayMetrics());
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        RamWidget.drawRamIcon(context, bitmap, (int) percent, 11, AppPreferences.primaryColor(), true);
        views.setImageViewBitmap(R.id.ram_arc, bitmap);
        views.setInt(R.id.ram_widget_content, "setBackgroundResource",
                BuildFlags.isNightMode() ? R.drawable.bg_widget_night : R.drawable.bg_widget_light);
        return views;
    }
}
