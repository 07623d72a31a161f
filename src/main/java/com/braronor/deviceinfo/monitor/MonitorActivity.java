/*
 * Builds the floating-monitor settings screen. In onCreate it may first put back the monitors
 * stored as showing. It then wires one switch and one clickable row per MonitorManager key, plus
 * the text style, fixed-position and record-status controls, which write their preferences
 * directly or through their listeners. onResume resyncs each switch with the overlays
 * MonitorManager reports as showing before attaching its listener.
 */
package com.braronor.deviceinfo.monitor;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.braronor.deviceinfp.R;

import app.common.AppPreferences;
import app.monitor.HelpDialogListener;
import app.monitor.RecordSwitchListener;
import app.monitor.SettingSwitchListener;
import app.monitor.SwitchClickListener;
import app.monitor.TextStyleChangeListener;
import base.BaseActivity;

/**
 * Control screen of the floating monitors: one switch per monitor (SettingSwitchListener mode 0),
 * the text style, a fixed position and whether the shown monitors are restored next time.
 */
public class MonitorActivity extends BaseActivity {
    public static final int INIT_FLAG = 0;
    public static final int overlayRequestCode = 1;

    /**
     * Both arrays are parallel to MonitorManager.KEYS: index i of each belongs to KEYS[i], so all
     * three must keep the same order and length.
     */
    private static final int[] SWITCH_IDS = {R.id.switch_cpu, R.id.switch_gpu, R.id.switch_fps,
            R.id.switch_battery, R.id.switch_ram, R.id.switch_signal, R.id.switch_network};
    private static final int[] ROW_IDS = {R.id.row_cpu, R.id.row_gpu, R.id.row_fps,
            R.id.row_battery, R.id.row_ram, R.id.row_signal, R.id.row_network};

    /**
     * Kept so onResume can detach and reattach each switch's listener around setChecked.
     */
    public final SwitchCompat[] switches = new SwitchCompat[SWITCH_IDS.length];
    public final SettingSwitchListener[] listeners = new SettingSwitchListener[SWITCH_IDS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor);
        initToolbar();
        setTitle(R.string.floating_monitor);
        // Restoring happens only on a fresh start, not after recreation, and only with record
        // status on and overlay permission granted.
        boolean restore = savedInstanceState == null
                && AppPreferences.getBoolean("monitor_record_status", false) && canDrawOverlays();
        if (restore) {
            // With "record status" on, the monitors shown last time come back (read all first:
            // showing one rewrites the stored set).
            java.util.List<String> shown = new java.util.ArrayList<>();
            // For example, with cpu and fps stored as shown, showing cpu first calls refresh,
            // which stores fps as false, so a loop that read each key just before showing it would
            // skip fps.
            for (String key : MonitorManager.KEYS) {
                if (AppPreferences.getBoolean(key, false)) {
                    shown.add(key);
                }
            }
            for (String key : shown) {
                MonitorManager.INSTANCE.show(key);
            }
        }
        for (int i = 0; i < SWITCH_IDS.length; i++) {
            String key = MonitorManager.KEYS[i];
            SwitchCompat switchView = findViewById(SWITCH_IDS[i]);
            switches[i] = switchView;
            // The listener is only built and stored here; onResume attaches it after setting the
            // switch from the real state.
            listeners[i] = new SettingSwitchListener(this, switchView, key, 0);
            findViewById(ROW_IDS[i]).setOnClickListener(new SwitchClickListener(switchView, 0));
        }

        RadioGroup textStyle = findViewById(R.id.radio_text_style);
        // The saved choice is checked before the listener is attached, so this does not fire a
        // change; the same order keeps the two switches below from rewriting their own stored
        // values.
        textStyle.check(AppPreferences.isTextLight() ? R.id.radio_text_light : R.id.radio_text_dark);
        textStyle.setOnCheckedChangeListener(new TextStyleChangeListener());

        int accent = AppPreferences.accentColor();
        SwitchCompat fixedSwitch = findViewById(R.id.switch_fixed_position);
        fixedSwitch.setChecked(AppPreferences.getBoolean("monitor_fixed_position", false));
        fixedSwitch.setOnCheckedChangeListener((button, checked) ->
                AppPreferences.putBoolean("monitor_fixed_position", checked));
        findViewById(R.id.help_fixed_position).setOnClickListener(new HelpDialogListener(accent, accent, 1));

        SwitchCompat recordSwitch = findViewById(R.id.switch_record_status);
        recordSwitch.setChecked(AppPreferences.getBoolean("monitor_record_status", false));
        recordSwitch.setOnCheckedChangeListener(new RecordSwitchListener());
        findViewById(R.id.help_record_status).setOnClickListener(new HelpDialogListener(accent, accent, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The switches follow the overlays actually showing (they may have been removed elsewhere).
        for (int i = 0; i < switches.length; i++) {
            // Without detaching, setChecked would run the listener for a change the user did not
            // make.
            switches[i].setOnCheckedChangeListener(null);
            switches[i].setChecked(MonitorManager.INSTANCE.isShowing(MonitorManager.KEYS[i]));
            switches[i].setOnCheckedChangeListener(listeners[i]);
        }
        // Also rewrites the stored showing set from the monitors map.
        MonitorManager.INSTANCE.refresh();
    }

    private boolean canDrawOverlays() {
        // Settings.canDrawOverlays exists only from API 23; below it the permission counts as
        // granted.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this);
    }
}
