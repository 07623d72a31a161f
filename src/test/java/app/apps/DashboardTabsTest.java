/*
 * Robolectric tests of the main screen's dashboard, sensor, battery, display and device tabs. Each
 * test feeds a shadowed system service, a broadcast, a setting or a system property, then opens
 * the main activity or one tab. It waits with until for the values that background readers post,
 * then checks the shown text. Some tests then change the input to check that the screen refreshes,
 * or click through to the tab, permission request or activity that follows.
 */
package app.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfo.analyzer.StorageAnalyzeActivity;
import com.velvonor.module.app_analyzer.ui.AppsAnalyzeActivity;
import com.braronor.deviceinfo.tab.screen.ScreenSizeActivity;
import com.braronor.deviceinfp.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.AppPreferences;
import app.tracking.Tracker;
import app.tracking.TrackerDispatcher;

/** The dashboard, sensors, battery, display and device tabs of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTabsTest {
    /**
     * Shared application context whose system services the tests shadow before starting the
     * activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the main looper until the background readers have shown their values. */
    static void until(BooleanSupplier shown) {
        // Polls at most 200 times, each round calling TestApp.idle(50) and sleeping 10 ms of real
        // time so background threads can post; the loop stops early once the condition holds.
        for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
            TestApp.idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The final check turns a timeout into an assertion failure instead of a silent pass.
        assertTrue(shown.getAsBoolean());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Starts the main activity and shows the given tab, idling briefly so its views exist before
     * the caller searches them.
     */
    private MainActivity open(Class<?> tab) {
        MainActivity main = TestApp.startMain();
        main.showFragment(tab);
        TestApp.idle(100);
        return main;
    }

    /**
     * Reads the label of the selected tab, so tests can compare it with a string resource.
     */
    private static String selectedTab(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        return String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
    }

    /**
     * Three sensors are added, which is the count the dashboard and Sensors tab tests wait for.
     */
    private void addSensors() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
    }

    /** The dashboard shows the RAM, one cell per core and the sensor count; the sensors half opens the Sensors tab. */
    @Test
    public void dashboardShowsRamCoresAndCounts() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Memory is set in bytes: 4096 << 20 is 4096 MB total and 1024 << 20 is 1024 MB free, so
        // 3072 MB is used, 75 percent of the total.
        memory.totalMem = 4096L << 20;
        memory.availMem = 1024L << 20;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        addSensors();
        MainActivity main = TestApp.startMain();
        assertEquals(main.getString(R.string.dashboard), selectedTab(main));
        View dashboard = main.findViewById(R.id.ram_card).getRootView();
        // Waiting on the sensor count lets the dashboard's background reads land before its text
        // is read.
        until(() -> "3".equals(text(dashboard, R.id.sensor_count)));
        assertEquals("3072 MB / 4096 MB", text(main.findViewById(R.id.ram_card), R.id.ram_usage));
        assertEquals("75%", text(main.findViewById(R.id.ram_card), R.id.ram_percent));
        RecyclerView cores = main.findViewById(R.id.cpu_card).findViewById(R.id.recycler_view);
        until(() -> cores.getAdapter().getItemCount() == Runtime.getRuntime().availableProcessors());
        // Freeing 1024 MB more and idling for a second must change the usage to 2048 MB, so the
        // card refreshes on its own without a restart.
        memory.availMem = 2048L << 20;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        TestApp.idle(1000);
        assertEquals("2048 MB / 4096 MB", text(main.findViewById(R.id.ram_card), R.id.ram_usage));
        // Each half of the dashboard card switches the main tab bar, checked through the selected
        // tab's label.
        main.findViewById(R.id.sensor_part).performClick();
        TestApp.idle(100);
        assertEquals(main.getString(R.string.sensors), selectedTab(main));
        main.findViewById(R.id.app_part).performClick();
        TestApp.idle(100);
        assertEquals(main.getString(R.string.apps), selectedTab(main));
    }

    /** The Sensors tab counts the device's sensors and lists them. */
    @Test
    public void sensorsTabListsTheSensors() {
        addSensors();
        MainActivity main = open(MainTab.class);
        View tab = main.findViewById(R.id.tv_sensor_count);
        // The count text only needs to start with 3, so any label after the number is allowed.
        until(() -> text(tab.getRootView(), R.id.tv_sensor_count).startsWith("3"));
        // The sensor list is looked up beside the count view, under the same parent.
        RecyclerView list = ((View) tab.getParent()).findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** The Battery tab shows the level, status and voltage of the battery broadcast and the current. */
    @Test
    public void batteryTabShowsTheBatteryBroadcast() {
        // The sticky battery broadcast is sent before the tab opens so the tab can read it when it
        // starts; level 42 of scale 100 gives 42%.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3900).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        app.sendStickyBroadcast(battery);
        // The current is given in microamperes: -350000 is shown as -350 mA, and later 120000 as
        // 120 mA, so the tab divides by 1000 and keeps the sign.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -350_000);
        MainActivity main = open(BatteryFragment.class);
        View card = main.findViewById(R.id.battery_card);
        assertEquals("42%", text(card, R.id.battery_level));
        assertEquals(main.getString(R.string.battery_charging), text(card, R.id.battery_status));
        assertEquals("3900 mV", text(card, R.id.battery_voltage));
        assertEquals("Li-ion", text(card, R.id.battery_technology));
        TextView current = main.findViewById(R.id.battery_current);
        assertTrue(current.getText().toString().endsWith(" -350 mA"));
        // The test accepts either a mAh value or the unknown text as the result of the capacity
        // reading.
        until(() -> text(card, R.id.capacity).endsWith(main.getString(R.string.mah))
                || text(card, R.id.capacity).equals(main.getString(R.string.unknown)));
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 120_000);
        // The new current must appear after 1200 ms of idling, so the current line updates
        // periodically.
        TestApp.idle(1200);
        assertTrue(current.getText().toString().endsWith(" 120 mA"));
    }

    /** The Display tab shows the screen's resolution and density; its button opens the screen-size screen, which draws them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void displayTabShowsTheScreenAndOpensScreenSize() {
        // xhdpi is 320 dpi, twice the 160 dpi baseline, so the 360 x 640 dp screen is 720 x 1280
        // pixels.
        MainActivity main = open(ScreenFragment.class);
        String display = NetworkGpsTest.texts(main.findViewById(R.id.display_card));
        // The collected text is the assertion message, so a failure shows what the card held.
        assertTrue(display, display.contains("720 x 1280\n") && display.contains("320 dpi"));
        main.findViewById(R.id.btn_screen_size).performClick();
        TestApp.assertStarted(main, ScreenSizeActivity.class);
        ScreenSizeActivity screen = (ScreenSizeActivity) TestApp.next(main);
        View sizeView = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        List<String> lines = new ArrayList<>();
        // A canvas subclass that records each drawText(String, float, float, Paint) call captures
        // the text the size view draws; other drawText overloads are not recorded.
        sizeView.draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                lines.add(text);
            }
        });
        // Only the first two drawn lines are compared; anything drawn after them is ignored.
        assertEquals(Arrays.asList("720 x 1280 px", "320 dpi"), lines.subList(0, 2));
    }

    /** Without READ_PHONE_STATE the ID card shows the Android ID and asks for the serial; a grant shows it. */
    @Test
    public void deviceTabShowsIdsAndAsksForPhoneState() {
        // The Android ID is stored in the secure settings first, so the card can read it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5ca1ab1e0ddba11");
        MainActivity main = open(PermissionFragment.class);
        View card = main.findViewById(R.id.device_other_card);
        until(() -> "5ca1ab1e0ddba11".equals(text(card, R.id.android_id)));
        assertEquals(main.getString(R.string.permission_required), text(card, R.id.serial));
        card.findViewById(R.id.btn_grant_phone).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The test grants the permission on the shadow and then delivers the result to the
        // activity itself; 0 is PERMISSION_GRANTED.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        TestApp.idle(100);
        // After the grant the button is hidden and the serial line no longer asks for the
        // permission.
        assertEquals(View.GONE, card.findViewById(R.id.btn_grant_phone).getVisibility());
        assertNotEquals(main.getString(R.string.permission_required), text(card, R.id.serial));
    }

    /** The OS, CPU-overview, CPU and GPU cards and the marketing name show the device; a tap on the CPU card shows /proc/cpuinfo. */
    @Test
    public void hardwareCardsShowTheDevice() {
        // The marketing name is read from this system property, which is overridden before the
        // activity starts.
        ShadowSystemProperties.override("ro.product.marketname", "Robo Phone X");
        MainActivity main = TestApp.startMain();
        View overview = main.findViewById(R.id.overview_card);
        until(() -> "Vanilla Ice Cream".equals(text(overview, R.id.os_codename)));
        View cpuOverview = main.findViewById(R.id.cpu_overview_card);
        // The cores line ends with ": " and the processor count, so only the number after the
        // colon is checked.
        until(() -> text(cpuOverview, R.id.cores).endsWith(": " + Runtime.getRuntime().availableProcessors()));

        main.showFragment(PermissionFragment.class);
        TestApp.idle(100);
        View device = main.findViewById(R.id.device_name).getRootView();
        until(() -> "Robo Phone X".equals(text(device, R.id.device_name)));
        assertEquals(android.os.Build.MODEL, text(device, R.id.device_model));
        View cpu = main.findViewById(R.id.cpu_detail_card);
        until(() -> text(cpu, R.id.supported_abis).contains(android.os.Build.SUPPORTED_ABIS[0]));
        View gpu = main.findViewById(R.id.gpu_card);
        until(() -> text(gpu, R.id.gpu_renderer).length() > 0);
        // The shown renderer must match the value cached under gpu_render in the app preferences.
        assertEquals(text(gpu, R.id.gpu_renderer), AppPreferences.preferences.getString("gpu_render", null));
        // Robolectric offers no DRM scheme, so the DRM card stays hidden
        assertEquals(View.GONE, main.findViewById(R.id.drm_card).getVisibility());

        // Tapping the CPU card opens a dialog whose text is filled later, so its content is polled
        // rather than read once.
        cpu.performClick();
        TestApp.idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        until(() -> cpuInfoText(dialog).contains("processor"));
    }

    /**
     * Returns an empty string until the scroll view's first child is a TextView, so until keeps
     * polling instead of failing on a cast.
     */
    private static String cpuInfoText(AlertDialog dialog) {
        View custom = dialog.findViewById(androidx.appcompat.R.id.custom);
        ScrollView scroll = (ScrollView) ((ViewGroup) custom).getChildAt(0);
        View child = scroll.getChildAt(0);
        return child instanceof TextView ? ((TextView) child).getText().toString() : "";
    }

    /** The app-analysis card opens the apps analysis and is logged; the storage card asks for storage access first. */
    @Test
    public void recommendationCardsOpenTheAnalyses() {
        List<String> events = new ArrayList<>();
        // The tracker list is replaced with one listener that records, in order, the card
        // parameter of each rec_card_click event.
        TrackerDispatcher.listeners.clear();
        TrackerDispatcher.listeners.add(new Tracker() {
            public void init(Context context) { }
            public void flush() { }
            public void startSession(Context context) { }
            public void logEvent(String event) { }
            public void logEventWithParams(Bundle params, String event) {
                if (event.equals("rec_card_click")) events.add(params.getString("card"));
            }
        });
        // no "all files access" yet
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                "android:manage_external_storage", Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity main = TestApp.startMain();
        main.findViewById(R.id.rec_card_container).findViewById(R.id.rec_open).performClick();
        Intent apps = shadowOf(main).getNextStartedActivity();
        assertEquals(AppsAnalyzeActivity.class.getName(), apps.getComponent().getClassName());
        assertEquals(2, apps.getIntExtra("type", 0));
        assertEquals(View.GONE, main.findViewById(R.id.rec_card_container).getVisibility());

        main.findViewById(R.id.rec_storage_card).findViewById(R.id.rec_open).performClick();
        TestApp.idle(100);
        // Both clicks were logged in order, and the storage click was logged before access was
        // granted.
        assertEquals(Arrays.asList("appana", "storageana"), events);
        Intent settings = shadowOf(main).getNextStartedActivity();
        // The intent is the assertion message, so a wrong settings screen is shown in the failure.
        assertEquals(settings.toString(), Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                "android:manage_external_storage", Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Switching the app op to allowed and returning RESULT_OK from settings lets the storage
        // analysis start on the external storage root.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        TestApp.idle(100);
        Intent analysis = shadowOf(main).getNextStartedActivity();
        assertEquals(StorageAnalyzeActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), analysis.getStringExtra("analyze_path"));
        // Clearing the listeners keeps the recording tracker out of later tests.
        TrackerDispatcher.listeners.clear();
    }
}
