/*
 * Drags a floating view around the screen by moving its WindowManager layout parameters with the
 * finger, clamped to the real display bounds. Nothing moves while the fixed-position preference is
 * set. When the finger lifts, the final x and y are saved under this view's preference key.
 */
package app.monitor;

import android.graphics.Point;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.braronor.deviceinfo.monitor.MonitorManager;

import app.common.AppPreferences;

public final class FloatingDragListener implements View.OnTouchListener {
    public final WindowManager.LayoutParams params;
    public final View view;
    public final String prefKey;
    public final MonitorManager manager;

    public float downX;
    public float downY;

    public FloatingDragListener(MonitorManager manager, WindowManager.LayoutParams lp, View targetView, String key) {
        this.manager = manager;
        this.params = lp;
        this.view = targetView;
        this.prefKey = key;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        // Returning false while the position is fixed leaves the event unconsumed, so other touch
        // handling still receives it.
        boolean fixed = AppPreferences.getBoolean("monitor_fixed_position", false);
        if (fixed) {
            return false;
        }
        // In MotionEvent, action 0 is ACTION_DOWN, 2 is ACTION_MOVE and 1 is ACTION_UP.
        if (event.getAction() == 0) {
            downX = event.getRawX();
            downY = event.getRawY();
        } else if (event.getAction() == 2) {
            // Raw screen coordinates are used because the window itself moves, so view-relative
            // coordinates would shift under the finger. Each move applies only the delta since the
            // previous event and then resets the anchor.
            float currentX = event.getRawX();
            float currentY = event.getRawY();
            float deltaX = currentX - downX;
            float deltaY = currentY - downY;
            downX = currentX;
            downY = currentY;
            params.x = (int) (params.x + deltaX);
            // x is clamped to the range 0 to (display width minus view width). For example, a
            // 1080-pixel width and a 300-pixel view allow x from 0 to 780; y is clamped the same
            // way.
            params.x = Math.max(params.x, 0);
            MonitorManager monitorManager = this.manager;
            Display defaultDisplay = monitorManager.windowManager.getDefaultDisplay();
            Point point = monitorManager.displaySize;
            // getRealSize fills the manager's shared Point with the full display size, including
            // system decorations. It is read again on every move, so a rotation is picked up
            // mid-drag.
            defaultDisplay.getRealSize(point);
            Point realDisplaySize = point;
            params.x = Math.min(params.x, realDisplaySize.x - view.getWidth());
            params.y = (int) (params.y + deltaY);
            params.y = Math.max(params.y, 0);
            params.y = Math.min(params.y, realDisplaySize.y - view.getHeight());
            // updateViewLayout throws if the view is no longer attached to the window manager; any
            // such failure is ignored and dragging continues.
            try {
                MonitorManager monitorManager2 = this.manager;
                monitorManager2.windowManager.updateViewLayout(view, params);
            } catch (Throwable ignored) {
            }
        } else if (event.getAction() == 1) {
            AppPreferences.savePosition(params.x, params.y, prefKey);
        }
        return true;
    }
}
