/*
 * Drives the app's home-screen widgets and widget gallery through Robolectric's app-widget host
 * shadow against one fixed phone: 4 GB of RAM with 1 GB free, 64 GB of storage with a quarter free
 * and the battery at 57%, and every expected string is derived from those numbers. phone() seeds
 * these values before each test. Widgets are then created on the shadow host, and await polls
 * until the views applied in the background carry their final text before anything is asserted.
 * One test switches on the purchase flag of the IapManager singleton, and unpaid() switches it off
 * after every test.
 */
package com.braronor.deviceinfo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.TextView;

import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfo.jump.JumpActivity;
import com.braronor.deviceinfp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.function.BooleanSupplier;

import iap.IapManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private Context app;
    /**
     * Shadow of the app-widget manager: createWidget builds a widget for a provider class and
     * layout, and getViewFor returns that widget's current inflated view.
     */
    private ShadowAppWidgetManager host;

    /** 4 GB of RAM with 1 GB free, and the battery at 57%. */
    public static void memoryAndBattery(Context app) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // The shifts give exact binary sizes: 4L << 30 is 4,294,967,296 bytes and 1L << 30 is
        // 1,073,741,824. Used memory is their difference, 3 GB, which the widgets show as 75% and
        // 3.00G/4.00G.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Sent sticky so that a receiver registered later for ACTION_BATTERY_CHANGED still gets
        // it; level 57 of scale 100 is expected as 57%.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    @Before
    public void phone() {
        TestApp.agreedPhone();
        app = RuntimeEnvironment.getApplication();
        host = shadowOf(AppWidgetManager.getInstance(app));
        memoryAndBattery(app);
        // 64 GB of 4 KB blocks, a quarter free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_777_216, 4_194_304, 4_194_304);
    }

    @After
    public void unpaid() {
        // IapManager.INSTANCE lives for the whole process, so without this reset a purchase set in
        // one test would unlock the 4x2 widgets in the next.
        IapManager.INSTANCE.setPurchasedForTest(false);
    }

    /**
     * Makes up to 500 rounds of a 10 ms sleep plus TestApp.idle(10), several seconds at the least.
     * It ends with an assertion, so a condition that never holds fails the test instead of letting
     * stale views be checked.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            TestApp.idle(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if root has no view with that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The host updates the 4x1 overview and the RAM widget with the phone's RAM, storage and battery. */
    @Test
    public void hostUpdatesOverviewAndRamWidgets() throws Exception {
        // createWidget returns the new widget's id, and getViewFor uses that id to read back what
        // the provider applied.
        int common = host.createWidget(CommonWidget.class, R.layout.widget_common);
        int ram = host.createWidget(RamWidget.class, R.layout.widget_ram);
        // the update thread applies the views in place: wait for the last text each sets that is read here
        await(() -> "57%".equals(text(host.getViewFor(common), R.id.battery_percent))
                && !text(host.getViewFor(ram), R.id.ram_usage).isEmpty());
        View overview = host.getViewFor(common);
        // 3 GB used of 4 GB gives 75% on both widgets.
        assertEquals("75%", text(overview, R.id.ram_percent));
        assertEquals("75%", text(host.getViewFor(ram), R.id.ram_percent));
        assertEquals("3.00G/4.00G", text(overview, R.id.ram_usage));
        // Storage has 16,777,216 blocks with 4,194,304 available, so 12,582,912 are used, which is
        // 75%. At 4 KB per block that is 48 of 64 GiB.
        assertEquals("75%", text(overview, R.id.storage_percent));
        assertEquals("48.00G / 64.00G", text(overview, R.id.storage_message));
        assertEquals("57%", text(overview, R.id.battery_percent));
        assertEquals("3.00G/4.00G", text(host.getViewFor(ram), R.id.ram_usage));
    }

    /** Without pro the two 4x2 widgets show the locked views. */
    @Test
    public void lockedWidgetsShowLockedViews() throws Exception {
        int time = host.createWidget(CommonWidget4x2.class, R.layout.widget_common_4x2);
        int overview = host.createWidget(OverViewWidget4x2.class, R.layout.widget_overview_4x2);
        // The locked layouts lack the time and device-name views, so findViewById returning null
        // for both shows that the locked view has replaced the normal one.
        await(() -> host.getViewFor(time).findViewById(R.id.time) == null
                && host.getViewFor(overview).findViewById(R.id.tv_device_name) == null);
        // The locked overview's first child is the TextView that carries the widget_locked string.
        assertEquals(app.getString(R.string.widget_locked),
                ((TextView) ((android.view.ViewGroup) host.getViewFor(overview)).getChildAt(0)).getText().toString());
    }

    /** Unlocked, the 4x2 widgets show the time and the device overview; the time opens the clock through JumpActivity. */
    @Test
    public void unlockedWidgetsShowOverviewAndOpenClock() throws Exception {
        // Purchase and Build values are set before the widgets are created, so the first update
        // already sees them.
        IapManager.INSTANCE.setPurchasedForTest(true);
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Acme X1 Pro");
        int time = host.createWidget(CommonWidget4x2.class, R.layout.widget_common_4x2);
        int overview = host.createWidget(OverViewWidget4x2.class, R.layout.widget_overview_4x2);
        await(() -> !text(host.getViewFor(time), R.id.time).isEmpty()
                && "57%".equals(text(host.getViewFor(overview), R.id.tv_battery_level)));
        View card = host.getViewFor(overview);
        // A quarter of 64 GiB is free, hence 16.00G.
        assertEquals("16.00G", text(card, R.id.rom_free));
        // The model "Acme X1 Pro" is expected without its "Acme" brand prefix.
        assertEquals("X1 Pro", text(card, R.id.tv_phone));
        // The date expectation comes from the widget class itself, so it follows the clock instead
        // of a fixed string.
        assertEquals(CommonWidget4x2.getDateText(), text(card, R.id.tv_date));

        host.getViewFor(time).findViewById(R.id.time).performClick();
        // The click is recorded on the application's shadow, so the next started activity there is
        // the one launched by the widget's time view.
        Intent jump = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JumpActivity.class.getName(), jump.getComponent().getClassName());
        // JumpActivity is built by hand from the captured intent; on create it is expected to
        // start the alarms screen and to be finishing.
        JumpActivity activity = Robolectric.buildActivity(JumpActivity.class, jump).create().get();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    /** Menu -> gallery with the four previews; Add pins where the launcher can, else the how-to dialog. */
    @Test
    public void galleryFromMenuPinsWidget() {
        MainActivity main = TestApp.startMain();
        shadowOf(main).clickMenuItem(R.id.menu_widgets);
        WidgetsActivity gallery = (WidgetsActivity) TestApp.next(main);
        // The gallery previews read the same seeded values as the real widgets: 75% RAM and 57%
        // battery.
        assertEquals("75%", text(gallery.findViewById(R.id.widget_common_preview), R.id.ram_percent));
        assertEquals("57%", text(gallery.findViewById(R.id.widget_common_preview), R.id.battery_percent));
        assertEquals("75%", text(gallery.findViewById(R.id.widget_ram_preview), R.id.ram_percent));
        assertTrue(gallery.findViewById(R.id.widget_overview_new_preview).isShown());

        // With pinning supported, Add on the RAM 4x1 card yields exactly one RamWidget id and
        // leaves no dialog showing.
        host.setRequestPinAppWidgetSupported(true);
        gallery.findViewById(R.id.device_ram_4x1_apply).performClick();
        assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, RamWidget.class)).length);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // With pinning unsupported, Add on the overview 4x2 card falls back to a dialog, which is
        // checked only after TestApp.idle(0).
        host.setRequestPinAppWidgetSupported(false);
        gallery.findViewById(R.id.device_overview_4x2_apply).performClick();
        TestApp.idle(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
