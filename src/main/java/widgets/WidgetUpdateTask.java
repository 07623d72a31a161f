package widgets;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

/**
 * Hands finished RemoteViews to the AppWidgetManager: kind 1 for the overview 4x2 with time,
 * kind 2 for the new overview 4x2. A failed update (widget removed meanwhile) is dropped.
 */
public final class WidgetUpdateTask implements Runnable {
    public final AppWidgetManager manager;
    public final int widgetId;
    public final RemoteViews views;
    public final int kind;

    public WidgetUpdateTask(AppWidgetManager manager, int widgetId, RemoteViews views, int kind) {
        this.manager = manager;
        this.widgetId = widgetId;
        this.views = views;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            manager.updateAppWidget(widgetId, views);
        } catch (RuntimeException ignored) {
        }
    }
}
