/*
 * Checks the floating monitors screen opened from the main menu. With overlay drawing refused,
 * tapping a row leaves its switch off and shows a dialog whose positive button opens the overlay
 * permission settings for this package. With overlay drawing allowed, turning every switch on adds
 * one overlay per switch to the window manager and starts MonitorService. Turning them all off
 * removes the overlays and stops the service. The choreographer is paused while the monitors show
 * so that idling can end.
 */
package com.braronor.deviceinfo.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonitorTest {
    /**
     * One entry per monitor; its length, 7, is the overlay count asserted below.
     */
    private static final int[] SWITCHES = {R.id.switch_cpu, R.id.switch_gpu, R.id.switch_fps,
            R.id.switch_battery, R.id.switch_ram, R.id.switch_signal, R.id.switch_network};

    private static boolean started(Application app, Class<?> service) {
        // Each getNextStartedService call takes one intent off the queue, so the scan returns at
        // the first match, and a later call sees only services started after it.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (service.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static List<View> windows(WindowManager windows) {
        // Shadow.extract gives Robolectric's shadow of the window manager, whose getViews lists
        // the views added to it.
        return ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
    }

    /** Menu -> monitors: without the overlay permission a switch asks for it; with it each switch shows its overlay, and all off stops the service. */
    @Test
    public void switchesShowOverlaysAndStopService() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = TestApp.startMain();
        shadowOf(main).clickMenuItem(R.id.menu_floating_monitor);
        MonitorActivity monitors = (MonitorActivity) TestApp.next(main);
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);

        ShadowSettings.setCanDrawOverlays(false);
        SwitchCompat cpu = monitors.findViewById(R.id.switch_cpu);
        // Clicks the row, not the switch; without the permission the switch stays off.
        monitors.findViewById(R.id.row_cpu).performClick();
        assertFalse(cpu.isChecked());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the tasks posted by the click before the started activity is read.
        TestApp.idle(0);
        Intent grant = shadowOf(monitors).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, grant.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), grant.getData());

        // The FPS monitor asks for every frame, and unpaused Robolectric frames move the clock on at
        // once: paused while all monitors show, so that an idle ends.
        ShadowChoreographer.setPaused(true);
        // Frames are spaced 16 ms apart.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ShadowSettings.setCanDrawOverlays(true);
        for (int id : SWITCHES) {
            ((SwitchCompat) monitors.findViewById(id)).setChecked(true);
        }
        // Lets the switches' work run while frames stay paused.
        TestApp.idle(0);
        List<View> overlays = new ArrayList<>();
        for (app.monitor.MonitorView monitor : MonitorManager.INSTANCE.monitors.values()) {
            overlays.add(monitor.getView());
        }
        assertEquals(SWITCHES.length, overlays.size());
        // Every monitor's view has been added to the window manager.
        assertTrue(windows(windows).containsAll(overlays));
        assertTrue(started(app, MonitorService.class));

        for (int id : SWITCHES) {
            ((SwitchCompat) monitors.findViewById(id)).setChecked(false);
        }
        ShadowChoreographer.setPaused(false); // frames run again until the FPS monitor is gone with the fade-outs
        TestApp.idle(1000);
        // After the second idle the map holds no monitor, and no overlay remains in the window
        // manager.
        assertEquals(0, MonitorManager.INSTANCE.monitors.size());
        for (View overlay : overlays) {
            assertFalse(windows(windows).contains(overlay));
        }
        // getNextStoppedService takes the recorded stop off the queue.
        assertEquals(MonitorService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
