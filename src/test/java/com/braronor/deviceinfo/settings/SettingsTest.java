/*
 * Checks the settings screen under Robolectric. Each test starts the main screen, opens settings
 * from its menu and finds a row by its title. After a click it checks the stored preference, the
 * dialog or the screen that opens. Choices are also checked where they take effect: the Battery
 * tab, the widget preview, and the status bar and tab colours of screens built afterwards.
 */
package com.braronor.deviceinfo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfo.monitor.MonitorActivity;
import com.braronor.deviceinfo.view.SettingsItemView;
import com.braronor.deviceinfo.widget.WidgetsActivity;
import com.braronor.deviceinfp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.apps.BatteryFragment;
import app.common.AppPreferences;
import ui.theme.RecommendedThemes;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Both fields are set afresh by openSettings before every test.
     */
    private MainActivity main;
    private SettingsActivity settings;

    @Before
    public void openSettings() {
        main = TestApp.startMain();
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        settings = (SettingsActivity) TestApp.next(main);
    }

    /**
     * Matches on the title's text, comparing with contentEquals because the title is a
     * CharSequence. Every child of settings_container must be a SettingsItemView, or the cast
     * throws.
     */
    private SettingsItemView row(int titleRes) {
        LinearLayout rows = settings.findViewById(R.id.settings_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            SettingsItemView row = (SettingsItemView) rows.getChildAt(i);
            if (settings.getString(titleRes).contentEquals(row.titleView.getText())) {
                return row;
            }
        }
        // No row has the title, so the test fails and names the title it looked for.
        throw new AssertionError("no row " + settings.getString(titleRes));
    }

    /** The temperature unit row stores the choice, which the Battery tab and the widgets follow; other rows open their screens. */
    @Test
    public void rowsChangePrefsAndOpenScreens() {
        // BatteryManager reports temperature in tenths of a degree Celsius, so 312 is 31.2 °C. At
        // unit index 1 the Battery tab asserts 88.2℉, from 31.2 × 9 / 5 + 32 = 88.16, rounded.
        settings.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312));
        SettingsItemView unit = row(R.string.temperature_unit);
        unit.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Chooses the second unit in the list dialog. It is stored as the int 1 under
        // "temperature_unit".
        shadowOf(dialog.getListView()).performItemClick(1);
        TestApp.idle(0);
        assertEquals(1, AppPreferences.getInt("temperature_unit", 0));
        assertEquals(settings.getResources().getStringArray(R.array.temperature_units)[1], unit.valueView.getText().toString());
        main.showFragment(BatteryFragment.class);
        // Lets 1300 ms of scheduled work run, so the tab has shown its reading before the label is
        // read.
        TestApp.idle(1300);
        assertEquals("88.2\u2109", ((TextView) main.findViewById(R.id.battery_temperature)).getText().toString());

        row(R.string.floating_monitor).performClick();
        // The monitor intent is consumed right after this check, so TestApp.next further down
        // reaches the widgets screen.
        TestApp.assertStarted(settings, MonitorActivity.class);
        shadowOf(settings).getNextStartedActivity();
        row(R.string.widgets).performClick();
        WidgetsActivity gallery = (WidgetsActivity) TestApp.next(settings);
        TextView widgetBattery = gallery.findViewById(R.id.widget_common_preview).findViewById(R.id.battery_message);
        // The widget preview shows the same converted reading, followed by further text.
        assertTrue(widgetBattery.getText().toString().startsWith("88.2\u2109 / "));
    }

    /** A chosen recommended theme is stored and becomes the colours the screens are drawn with. */
    @Test
    public void chosenThemeChangesColours() {
        row(R.string.theme).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's list is found by a depth-first search of its window.
        RecyclerView list = findList(dialog.getWindow().getDecorView());
        // Measured and laid out by hand so RecyclerView creates its view holders. Without that,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // Picks the third recommended theme. The positive button stores it as index 2 and sets the
        // primary and accent colours from that theme.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(0);
        assertEquals(2, AppPreferences.getThemeIndex());
        assertEquals(RecommendedThemes.themes.get(2).primaryColor, AppPreferences.primaryColor());
        assertEquals(RecommendedThemes.themes.get(2).accentColor, AppPreferences.accentColor());
        row(R.string.help_center).performClick();
        HelperCenterActivity help = (HelperCenterActivity) TestApp.next(settings);
        assertEquals(RecommendedThemes.themes.get(2).primaryColor, help.getWindow().getStatusBarColor());
        // A new main screen is built here so its colours come from the stored theme when it is
        // created.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(RecommendedThemes.themes.get(2).primaryColor, again.getWindow().getStatusBarColor());
        assertEquals(RecommendedThemes.themes.get(2).primaryColor,
                ((ColorDrawable) again.findViewById(R.id.tab_layout).getBackground()).getColor());
    }

    /**
     * Depth-first search that returns the first RecyclerView in the tree, or null when there is
     * none.
     */
    private static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The help centre's button shows the device's SoC and model properties. */
    @Test
    public void helpCentreShowsDeviceProperties() {
        row(R.string.help_center).performClick();
        HelperCenterActivity help = (HelperCenterActivity) TestApp.next(settings);
        help.findViewById(R.id.btn_device_props).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The trailing newline makes each check match a whole property line and not just a prefix
        // of a longer value.
        assertTrue(message, message.contains("HARDWARE=" + Build.HARDWARE + "\n"));
        assertTrue(message, message.contains("MODEL=" + Build.MODEL + "\n"));
    }

    /** Rate opens the app's store page and closes its dialog. */
    @Test
    public void rateOpensStorePage() {
        row(R.string.rate).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rate).performClick();
        TestApp.idle(0);
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is ACTION_VIEW with a market URI that names the app's own package.
        assertEquals(Uri.parse("market://details?id=" + settings.getPackageName()), store.getData());
        assertFalse(dialog.isShowing());
    }
}
