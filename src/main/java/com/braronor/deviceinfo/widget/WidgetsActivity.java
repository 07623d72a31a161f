/*
 * Shows live previews of the home-screen widgets and lets the user add each one. onCreate fills
 * four preview layouts with current data: time and date, RAM usage with a drawn ring, and a 4x2
 * overview with SoC, OS, model, storage, battery, vendor icon and Wi-Fi, Bluetooth, location and
 * signal state. The preview helpers on CommonWidget, CommonWidget4x2, RamWidget and
 * OverViewWidget4x2 do the drawing. Apply buttons and the two underlined links get
 * WidgetActionListener instances with distinct integer codes. requestPinWidget asks the launcher
 * to pin a widget class and falls back to showHowToAddDialog when pinning is unavailable or fails.
 */
package com.braronor.deviceinfo.widget;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.b;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.d_2;
import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import base.BaseActivity;

import java.util.Locale;

import app.listener.FeatureFlags;

import listener.WidgetActionListener;

import app.common.AppPreferences;
import utils.BatteryInfo;
import util.BuildFlags;
import utils.DeviceInfoUtils;
import utils.HarmonyOsInfo;

import util.Assertions;

import storage.StorageInfo;

import shape.AccountInfo;

import v4.AppConfig;

public class WidgetsActivity extends BaseActivity {
    /**
     * Builds a ComponentName from this activity and the widget class, and passes null for both the
     * extras and the success callback, so nothing reports back once the launcher handles the
     * request.
     */
    public final void requestPinWidget(Class<?> cls) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // Pinning is tried only when the manager exists, the PIN_WIDGET_ENABLED flag is on, and
        // the launcher reports pin support; otherwise the method goes straight to the dialog.
        if (appWidgetManager != null && FeatureFlags.PIN_WIDGET_ENABLED && appWidgetManager.isRequestPinAppWidgetSupported()) {
            try {
                appWidgetManager.requestPinAppWidget(new ComponentName(this, cls), null, null);
                return;
            } catch (Throwable th) {
                // Falls back to the manual instructions below.
            }
        }
        // Reached when any of the pin conditions is false or requestPinAppWidget throws; a
        // successful request returns above and shows no dialog.
        showHowToAddDialog();
    }

    public final void showHowToAddDialog() {
        // setCanceledOnTouchOutside is applied to the dialog returned by show(), so a tap outside
        // does not close it and the user must press the button or go back.
        new AlertDialog.Builder(this)
                .setTitle(R.string.how_to_add_widget)
                .setMessage(R.string.how_to_add_widget_desc)
                .setPositiveButton(R.string.got_it, null)
                .show()
                .setCanceledOnTouchOutside(false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_widgets);
        initToolbar();

        ((TextView) findViewById(R.id.title_overview_4x2_new)).setText("1. " + getString(R.string.device_overview) + " (4x2)");
        ((TextView) findViewById(R.id.title_overview_4x1)).setText("2. " + getString(R.string.device_overview) + " (4x1)");
        ((TextView) findViewById(R.id.device_overview_4x2)).setText("3. " + getString(R.string.device_overview) + " (4x2)");
        ((TextView) findViewById(R.id.device_ram_4x1)).setText("4. " + getString(R.string.widget_ram_label) + " (1x1)");
        View common_4x2 = findViewById(R.id.widget_common_time_preview);
        TextView time = common_4x2.findViewById(R.id.time);
        time.setText(CommonWidget4x2.getTimeText());
        TextView date = common_4x2.findViewById(R.id.date);
        date.setText(CommonWidget4x2.getDateText());
        // Only night mode overrides the time and date colour; in light mode the colours from the
        // layout stay.
        if (AppPreferences.isNightMode()) {
            int colorTimeCard = ContextCompat.getColor(this, R.color.remote_big_text_color_night);
            time.setTextColor(colorTimeCard);
            date.setTextColor(colorTimeCard);
        }
        // The same CommonWidget.updateWidgetViews routine fills both the 4x2 time preview and the
        // 4x1 preview.
        CommonWidget.updateWidgetViews(this, common_4x2);
        View common_4x1 = findViewById(R.id.widget_common_preview);
        CommonWidget.updateWidgetViews(this, common_4x1);

        // Each apply button and, further down, each link gets its own integer code, 0 to 5, and
        // the listener acts on that code.
        findViewById(R.id.device_overview_4x1_apply).setOnClickListener(new WidgetActionListener(this, 0));
        findViewById(R.id.device_overview_4x2_apply).setOnClickListener(new WidgetActionListener(this, 1));
        findViewById(R.id.device_overview_4x2_new_apply).setOnClickListener(new WidgetActionListener(this, 2));
        findViewById(R.id.device_ram_4x1_apply).setOnClickListener(new WidgetActionListener(this, 3));

        View ramView = findViewById(R.id.widget_ram_preview);
        // RAM figures are in whole megabytes; on a missing service or any exception all shown
        // values become 0.
        double total, avail, used, percentD;
        Context context = getApplicationContext();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                activityManager.getMemoryInfo(info);
                // Division happens on longs before the result is widened to double, so megabytes
                // are truncated: 8,000,000,000 bytes of total memory gives 7629, and 3,000,000,000
                // bytes available gives 2861.
                avail = info.availMem / 1024L / 1024L;
                total = info.totalMem / 1024L / 1024L;
                used = total - avail;
                // With the numbers above, used is 4768 and the percentage is 4768 * 100 / 7629 =
                // 62.49, which the int casts below show as 62.
                percentD = used * 100 / total;
            } else {
                avail = 0;
                total = 0;
                used = 0;
                percentD = 0;
            }
        } catch (Exception e) {
            total = 0;
            used = 0;
            percentD = 0;
        }
        // Megabytes divided by 1024 become gigabytes with two decimals, so 7629 shows as "7.45G"
        // and 4768 as "4.66G".
        String totalStr = String.format(Locale.getDefault(), "%.2fG", total / 1024f);
        String usedStr = String.format(Locale.getDefault(), "%.2fG", used / 1024f);
        String percentStr = b.n(new StringBuilder(), (int) percentD, "%");
        ((TextView) ramView.findViewById(R.id.ram_percent)).setText(percentStr);
        ((TextView) ramView.findViewById(R.id.ram_usage)).setText(usedStr + "/" + totalStr);
        // The ring is drawn at runtime into an 80dp square ARGB_8888 bitmap in the theme's
        // primary colour.
        int progressSize = BuildFlags.dpToPx(80, getResources().getDisplayMetrics());
        Bitmap bitmap = Bitmap.createBitmap(progressSize, progressSize, Bitmap.Config.ARGB_8888);
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        RamWidget.drawRamIcon(this, bitmap, (int) percentD, 12, AppPreferences.primaryColor(), false);
        ((ImageView) ramView.findViewById(R.id.ram_arc)).setImageBitmap(bitmap);
        ramView.findViewById(R.id.ram_widget_content).setBackgroundResource(AppPreferences.isNightMode() ? R.drawable.bg_widget_night : R.drawable.bg_widget_light);


        View new_4x2 = findViewById(R.id.widget_overview_new_preview);
        // Reads the static cache before it is refreshed near the end of onCreate.
        Boolean detectDeviceNameVisibility = OverViewWidget4x2.cachedFlag;
        AccountInfo accountInfo = AppConfig.getAccountInfo();
        ((TextView) new_4x2.findViewById(R.id.tv_date)).setText(CommonWidget4x2.getDateText());
        ((TextView) new_4x2.findViewById(R.id.tv_device_name)).setText(OverViewWidget4x2.getDeviceName(this, accountInfo));

        // Account data, when present, supplies both the SoC name and its icon; otherwise the name
        // comes from DeviceInfoUtils and the generic CPU icon is used.
        String soc;
        int iconRes;
        if (accountInfo != null) {
            soc = accountInfo.getSocName();
            iconRes = accountInfo.getIconRes();
        } else {
            soc = DeviceInfoUtils.getSocName();
            iconRes = R.drawable.ic_cpu;
        }
        TextView socView = new_4x2.findViewById(R.id.tv_soc);
        // Longer names get a smaller font: 16 or more characters use 10, 14 to 15 use 11, 12 to 13
        // use 12, and shorter names keep the layout size.
        if (soc.length() >= 16) {
            socView.setTextSize(10);
        } else if (soc.length() >= 14) {
            socView.setTextSize(11);
        } else if (soc.length() >= 12) {
            socView.setTextSize(12);
        }
        socView.setText(soc);
        ((ImageView) new_4x2.findViewById(R.id.iv_soc)).setImageResource(iconRes);
        // HarmonyOS info wins when present; otherwise the SDK level is mapped to a version name,
        // and if that mapping yields the unknown string, "Android" plus Build.VERSION.RELEASE is
        // shown instead.
        String os = null;
        HarmonyOsInfo ho = DeviceInfoUtils.getHarmonyOsInfo();
        if (ho != null) {
            os = getString(R.string.harmony_os) + " " + ho.version;
        } else {
            os = BuildFlags.getAndroidVersionName(Build.VERSION.SDK_INT);
            if (getString(R.string.bu_unknown).equals(os.toString())) {
                os = getString(R.string.android) + " " + Build.VERSION.RELEASE;
            }
        }

        ((TextView) new_4x2.findViewById(R.id.tv_os)).setText(os);

        String phone = Assertions.getModelName();
        String phoneLowcase = phone.toLowerCase();
        String brandLowcase = Build.BRAND.toLowerCase();
        // The brand prefix is matched without regard to case and removed by the brand's length, so
        // brand "acme" and model "Acme X10" show as "X10".
        if (phoneLowcase.startsWith(brandLowcase)) {
            phone = phone.substring(Build.BRAND.length()).trim();
        }
        TextView phoneView = new_4x2.findViewById(R.id.tv_phone);
        // Model names over 24 characters use size 8, those of 19 to 24 use size 9, and shorter
        // ones keep the layout size.
        if (phone.length() > 24) {
            phoneView.setTextSize(8);
        } else if (phone.length() > 18) {
            phoneView.setTextSize(9);
        }
        phoneView.setText(phone);

        StorageInfo storageInfo = new StorageInfo(this);
        // load() must run before freeSize and usedPercent are read below.
        storageInfo.load();
        String romStr = String.format(Locale.getDefault(), "%.2fG", storageInfo.freeSize);
        ((TextView) new_4x2.findViewById(R.id.tv_storage_info)).setText(getString(R.string.storage) + " " + getString(R.string.free));
        ((TextView) new_4x2.findViewById(R.id.rom_free)).setText(romStr);
        ProgressBar romProgress = new_4x2.findViewById(R.id.rom_progress);
        romProgress.setMax(100);
        // The cast drops the fraction, so 57.9 percent used fills the bar to 57 of 100.
        romProgress.setProgress((int) storageInfo.usedPercent);

        int level = BatteryInfo.getLevel();
        ((TextView) new_4x2.findViewById(R.id.tv_battery_level)).setText(level + "%");
        // The battery ring bitmap is built by OverViewWidget4x2 from the same level shown as text.
        Bitmap batteryBitmap = OverViewWidget4x2.createProgressIcon(this, level);
        ((ImageView) new_4x2.findViewById(R.id.iv_battery_arc)).setImageBitmap(batteryBitmap);

        ImageView iconView = new_4x2.findViewById(R.id.iv_phone_vendor);
        int icon = DeviceInfoUtils.getPhoneVendorIcon();
        iconView.setImageResource(icon);
        // With scaling on, icons that isLightVendorIcon reports as light are drawn 20 percent
        // larger on both axes; the rest stay at normal size.
        if (FeatureFlags.VENDOR_ICON_SCALING) {
            boolean isLightIcon = DeviceInfoUtils.isLightVendorIcon(icon);
            iconView.setScaleX(isLightIcon ? 1.2f : 1.0f);
            iconView.setScaleY(isLightIcon ? 1.2f : 1.0f);
        }

        // The light variant of each status icon marks the feature as on; a missing Wi-Fi service
        // or Bluetooth adapter counts as off.
        boolean isWifiEnabled = false;
        WifiManager wifiMgr = (WifiManager) DeviceInfoApp.instance.getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr != null) {
            isWifiEnabled = wifiMgr.isWifiEnabled();
        }
        ((ImageView) new_4x2.findViewById(R.id.iv_wifi)).setImageResource(isWifiEnabled ? R.drawable.ic_widget_wifi_light : R.drawable.ic_widget_wifi);

        boolean isBluetoothEnabled = false;
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter != null) {
            isBluetoothEnabled = btAdapter.isEnabled();
        }
        ((ImageView) new_4x2.findViewById(R.id.iv_bluetooth)).setImageResource(isBluetoothEnabled ? R.drawable.ic_widget_bluetooth_light : R.drawable.ic_widget_bluetooth);

        // If the secure setting is absent, the mode stays LOCATION_MODE_OFF and the plain icon is
        // shown.
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        try {
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException ignored) {
        }
        ((ImageView) new_4x2.findViewById(R.id.iv_location)).setImageResource(locationMode != Settings.Secure.LOCATION_MODE_OFF
                ? R.drawable.ic_widget_location_light : R.drawable.ic_widget_location);

        DeviceInfoApp c = DeviceInfoApp.instance;
        Boolean signalEnabled = Boolean.valueOf(d_2.c0(c));
        // The fresh value is written back into the static OverViewWidget4x2.cachedFlag, so later
        // reads of that field see this result.
        OverViewWidget4x2.cachedFlag = signalEnabled;
        ((ImageView) new_4x2.findViewById(R.id.iv_signal)).setImageResource(signalEnabled ?
                R.drawable.ic_widget_signal_light : R.drawable.ic_widget_signal);

        TextView noUpdateLink = findViewById(R.id.widget_not_update);
        TextView tvHowToAddWidget = findViewById(R.id.how_to_add_widget);
        Paint paint = tvHowToAddWidget.getPaint();
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the paint's other flags and makes the text look like
        // a link.
        paint.setFlags(paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvHowToAddWidget.setOnClickListener(new WidgetActionListener(this, 4));
        Paint paint2 = noUpdateLink.getPaint();
        paint2.setFlags(paint2.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        noUpdateLink.setOnClickListener(new WidgetActionListener(this, 5));
    }
}
