package com.bumptech.glide.manager;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import com.braronor.deviceinfp.R;

import java.util.Locale;

import app.common.AppPreferences;
import app.common.UnitFormatter;
import app.monitor.BatteryMonitor;
import lordetor.ContainerFragment;
import lordetor.WifiTestFragment;

/**
 * The app's broadcast receivers in one class; the kind picks what a broadcast updates:
 * 2 = Bluetooth adapter state for the Bluetooth test, 4 = battery state for the battery monitor,
 * 8 = Wi-Fi state for the Wi-Fi test.
 */
public final class s_2 extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public s_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 2: {
                ContainerFragment fragment = (ContainerFragment) target;
                if (fragment.isFinished() || fragment.messageView == null) {
                    return;
                }
                int adapterState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // state is set once the adapter is switched back: 1 = back off, 0 = back on.
                boolean passed = (fragment.state == 1 && adapterState == BluetoothAdapter.STATE_OFF)
                        || (fragment.state == 0 && adapterState == BluetoothAdapter.STATE_ON);
                if (passed) {
                    fragment.showResult(true);
                } else if (adapterState == BluetoothAdapter.ERROR) {
                    fragment.showResult(false);
                }
                return;
            }
            case 4: {
                BatteryMonitor monitor = (BatteryMonitor) target;
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                // The power is computed from the current and this value, so it holds the voltage
                // in millivolts.
                monitor.lastLevel = voltage;
                monitor.temperature = temperature / 10.0f;
                if (monitor.levelView != null && level >= 0) {
                    monitor.levelView.setText(scale > 0 ? (level * 100 / scale) + "%" : level + "%");
                }
                if (monitor.voltageView != null) {
                    monitor.voltageView.setText(String.format(Locale.US, "%.2f V", voltage / 1000.0f));
                }
                if (monitor.temperatureView != null) {
                    monitor.temperatureView.setText(UnitFormatter.formatTemperature(monitor.temperature));
                }
                return;
            }
            default: {
                WifiTestFragment fragment = (WifiTestFragment) target;
                if (fragment.isFinished() || fragment.messageView == null) {
                    return;
                }
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                // state is set once Wi-Fi is switched back: 1 = back off, 0 = back on; the test
                // passes when the switch back arrives.
                boolean passed = (fragment.state == 1 && wifiState == WifiManager.WIFI_STATE_DISABLED)
                        || (fragment.state == 0 && wifiState == WifiManager.WIFI_STATE_ENABLED);
                if (passed) {
                    fragment.imageView.setImageResource(R.drawable.img_wifi);
                    fragment.messageView.setText(R.string.test_passed);
                    AppPreferences.putInt("test_wifi", 1);
                } else if (wifiState == WifiManager.WIFI_STATE_UNKNOWN && fragment.state != 2) {
                    fragment.imageView.setImageResource(R.drawable.img_wifi_failed);
                    fragment.messageView.setText(R.string.test_failed);
                    AppPreferences.putInt("test_wifi", 0);
                }
                return;
            }
        }
    }
}
