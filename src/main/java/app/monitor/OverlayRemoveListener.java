/*
 * Completes the removal of a monitor once its fade-out animation ends. It detaches the view from
 * the window, stops the monitor and drops the monitor's key from the manager's map while holding
 * that map's lock. The manager is refreshed afterwards, whether removal succeeded or failed.
 */
package app.monitor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfo.monitor.MonitorManager;
import com.braronor.deviceinfo.monitor.MonitorService;

public final class OverlayRemoveListener extends AnimatorListenerAdapter {

    public final MonitorManager manager;
    public final View view;
    public final MonitorView monitor;
    public final String prefKey;

    public OverlayRemoveListener(MonitorManager manager2, View view2, MonitorView monitorView,
                                 String prefKey2) {
        super();
        this.manager = manager2;
        this.view = view2;
        this.monitor = monitorView;
        this.prefKey = prefKey2;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        try {
            manager.windowManager.removeViewImmediate(view);
            monitor.stop();
            synchronized (manager.monitors) {
                manager.monitors.remove(prefKey);
                // Stop the service once the last overlay is gone
                if (manager.monitors.isEmpty()) {
                    Context context = DeviceInfoApp.instance;
                    context.stopService(new Intent(context, MonitorService.class));
                }
            }
        } catch (Throwable throwable) {
            // Restoring full alpha undoes the fade, so a failed removal does not leave an
            // invisible view on screen.
            view.setAlpha(1.0f);
        }
        MonitorManager.INSTANCE.refresh();
    }
}
