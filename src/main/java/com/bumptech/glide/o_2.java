/*
 * Runs one of many tasks chosen by the integer kind given at construction, casting the stored
 * object to the type that kind expects. Most kinds are polling loops: they read a device value
 * such as battery current, CPU cores, GPU frequency, storage use, signal strength or the app list,
 * write it to a TextView when one is present, then re-post this same instance on a handler 1000 to
 * 2000 ms later, so a single post starts a repeating refresh. The other kinds run once: they
 * register a lifecycle listener, show the soft keyboard, rebuild the app's dynamic shortcuts, fill
 * a sensor card, settle a bottom-sheet state or finish a file floating view. Kinds 1, 18 and 19,
 * and any value outside 0 to 17, throw UnsupportedOperationException. An object of the wrong type
 * for its kind fails with ClassCastException.
 */
package com.bumptech.glide;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfo.analyzer.StorageAnalyzeActivity;
import com.braronor.deviceinfo.card.CpuStatusCard;
import com.braronor.deviceinfo.card.PercentCardGroup;
import com.braronor.deviceinfo.card.RamUsageCard;
import com.braronor.deviceinfo.card.SensorAppCard;
import com.braronor.deviceinfp.R;
import com.velvonor.lib.fileanalyzer.view.RedundantFileFloatingView;
import com.velvonor.module.app_analyzer.ui.AppsAnalyzeActivity;

import app.apps.AppListFragment;
import app.apps.AppsFragment;
import app.apps.BatteryFragment;
import app.apps.MainTabFragment;
import app.apps.NetworkFragment;
import app.apps.StorageTabFragment;
import app.apps.UiDispatchTask;
import app.bottomsheet.DeferredStateUpdater;
import app.card.runnables.CardClickListener;
import app.card.runnables.InfoAdapter;
import app.listener.FeatureFlags;
import app.monitor.BatteryMonitor;
import app.monitor.CpuMonitor;
import app.monitor.GpuMonitor;
import app.monitor.SystemMonitor;

import util.Assertions;
import v4.AppConfig;
import ui.BaseFloatingView;
import utils.BatteryInfo;
import utils.DeviceInfoUtils;
import cpuinfo.CpuCoreItem;
import model.StorageInfo;
import task.BackgroundTaskRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Runnable that performs one of several UI refresh and background tasks, selected by {@link #a}.
 */
public final class o_2 implements Runnable {
    // selects which task run() performs
    public final int a;

    // the object the selected task works on
    public final Object b_3;

    /**
     * Both values are final, so a re-posted instance always repeats the same kind on the same
     * object.
     */
    public o_2(int i, Object obj) {
        this.a = i;
        this.b_3 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // i is the core index used only by the kind 8 loop, and hasMultiple below is used only by
        // kind 6.
        int i = 0;
        int kind = this.a;
        boolean hasMultiple = true;
        // Kinds 18, 19 and any value outside 0 to 17 fall to the default branch (Bugly's
        // runnables).
        switch (kind) {
            case 0:
                // The manager is both the owner of the lifecycle and the listener added to it, so
                // once this runs it receives that lifecycle's callbacks.
                RequestManager owner = (RequestManager) this.b_3;
                owner.lifecycle.addListener(owner);
                return;

            case 1:
                // Glide's active-resources reference-queue cleaner. Its queue is private and its
                // cleanup method package-private in Glide 4.16 (which runs its own cleaner
                // thread), so this kind is refused.
                throw new UnsupportedOperationException("Glide's ActiveResources queue is not public API: " + this.b_3);

            case 2:
                DeferredStateUpdater updater = (DeferredStateUpdater) this.b_3;
                // The flag is cleared before the state check, so it is reset even when the sheet
                // has stopped settling and nothing else happens.
                updater.scheduled = false;
                // Material's StateSettlingTracker: the sheet's drag helper and setStateInternal are
                // package-private in Material 1.11 (which runs its own tracker), so only the
                // public state is read and a settle request is refused.
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) updater.behavior;
                // Only a sheet still in STATE_SETTLING has the stored pendingState passed to
                // updateState; any other state ends the task with no change.
                if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_SETTLING) {
                    return;
                }
                updater.updateState(updater.pendingState);
                return;

            case 3:
                // The input method service is looked up through the view's own context, and the
                // soft keyboard is requested for that same view.
                View view = (View) this.b_3;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
                return;

            case 4:
                // When the flag is off no shortcut work happens, but the verify and config load at
                // the end still run.
                if (FeatureFlags.enabled) {
                    Context context = DeviceInfoApp.appContext;
                    // The storage shortcut opens the analyzer at the external storage root, passed
                    // as the analyze_path extra, while the apps shortcut names its activity by
                    // component and carries no extra.
                    String path = Environment.getExternalStorageDirectory().getPath();
                    Intent putExtra = new Intent(context, StorageAnalyzeActivity.class)
                        .putExtra("analyze_path", path);
                    Intent action = putExtra.setAction("android.intent.action.VIEW");
                    ShortcutInfoCompat shortcutInfoCompat = new ShortcutInfoCompat.Builder(context, "shortcut_storage_analyze")
                        .setShortLabel(context.getString(R.string.storage_analyze))
                        .setLongLabel(context.getString(R.string.storage_analyze))
                        .setIcon(IconCompat.createWithResource(context, R.drawable.ic_shortcut_storage_analyze))
                        .setIntent(action.addFlags(335544320))
                        .build();
                    ShortcutInfoCompat shortcutInfoCompat2 = new ShortcutInfoCompat.Builder(context, "shortcut_apps_analyze")
                        .setShortLabel(context.getString(R.string.apps_analyze))
                        .setLongLabel(context.getString(R.string.apps_analyze))
                        .setIcon(IconCompat.createWithResource(context, R.drawable.ic_shortcut_app_analyze))
                        .setIntent(new Intent("android.intent.action.VIEW").setComponent(
                            new ComponentName(context, AppsAnalyzeActivity.class))
                        .addFlags(335544320))
                        .build();

                    // Removing all dynamic shortcuts first makes the result replace any earlier
                    // set rather than extend it, so a successful run leaves only these two ids. An
                    // exception from either call is swallowed, so a shortcut failure does not skip
                    // the steps below.
                    try {
                        ShortcutManagerCompat.removeAllDynamicShortcuts(context);
                        ShortcutManagerCompat.addDynamicShortcuts(context, Arrays.asList(shortcutInfoCompat, shortcutInfoCompat2));
                    } catch (Exception shortcutException) {
                    }

                }
                // These two calls run on every kind 4 task, whatever the flag, and in this order.
                Assertions.verify();
                AppConfig.load();
                return;

            case 5:
                // The core list is read on the thread running this task; only the handoff of that
                // list to the adapter is posted to the main thread.
                ArrayList coreList = DeviceInfoUtils.getCpuCores();
                InfoAdapter infoAdapter = ((CpuStatusCard) this.b_3).infoAdapter;
                // getClass() throws NullPointerException when the card has no adapter, so that
                // case fails here before anything is posted.
                infoAdapter.getClass();
                BackgroundTaskRunner.runOnMainThread(new androidx.constraintlayout.motion.widget.a_2(16, infoAdapter, coreList));
                return;

            case 6:
                ((SensorAppCard) this.b_3).countView.setText(String.valueOf(((SensorAppCard) this.b_3).count));
                // hasMultiple stays true only when count exceeds one. Count 3 keeps it true and
                // hides the hint with GONE (8), while count 1 or 0 sets it false and shows the
                // hint with VISIBLE (0). The same flag is passed to the click listener.
                if (((SensorAppCard) this.b_3).count <= 1) {
                    hasMultiple = false;
                }
                ((SensorAppCard) this.b_3).hintView.setVisibility(hasMultiple ? 8 : 0);
                ((SensorAppCard) this.b_3).clickTarget.setOnClickListener(new CardClickListener(this, 0, hasMultiple));
                ((SensorAppCard) this.b_3).totalView.setText(String.valueOf(((SensorAppCard) this.b_3).total));
                return;

            case 7:
                // Current is read fresh on each tick and power is derived from it with the
                // monitor's lastLevel, which this task reads but never changes.
                int current = DeviceInfoUtils.getBatteryCurrent();
                BatteryMonitor batteryMonitor = (BatteryMonitor) this.b_3;
                TextView textView = batteryMonitor.currentView;
                if (textView != null) {
                    textView.setText(BatteryInfo.formatCurrent(current));
                }
                float power = BatteryInfo.calculatePower(current, batteryMonitor.lastLevel);
                TextView textView2 = batteryMonitor.powerView;
                if (textView2 != null) {
                    // Locale.US keeps the decimal point a dot whatever the device locale, so a
                    // power of 1.5 shows as 1.50 W.
                    textView2.setText(String.format(Locale.US, "%.2f W", new Object[]{Float.valueOf(power)}));
                }
                // Re-posting this same instance runs it again about 1.2 s later, and both views
                // are checked for null again on every tick.
                batteryMonitor.handler.postDelayed(this, 1200);
                return;

            case 8:
                ArrayList coreInfoList = DeviceInfoUtils.getCpuCores();

                while (true) {

                    CpuMonitor cpuMonitor = (CpuMonitor) this.b_3;

                    if (i < coreInfoList.size()) {
                        CpuCoreItem coreInfo = (CpuCoreItem) coreInfoList.get(i);
                        // Value views are matched to cores by index, so valueViews must hold an
                        // entry for every index of the core list. A null entry is skipped, not
                        // filled.
                        TextView valueView = (TextView) cpuMonitor.valueViews.get(i);
                        if (valueView != null) {
                            valueView.setText(coreInfo.value);
                        }
                        i++;
                    } else {
                        // The next tick is posted only after every core's value has been written.
                        cpuMonitor.handler.postDelayed(this, 1200);
                        return;
                    }
                }

            case 9:
                GpuMonitor gpuMonitor = (GpuMonitor) this.b_3;
                if (gpuMonitor.valueView != null) {
                    float frequency = DeviceInfoUtils.getGpuFrequency();
                    // Only a positive reading is shown, truncated to whole MHz, so 585.9 becomes
                    // 585MHz; zero or a negative reading shows the failed string.
                    if (frequency > 0.0f) {
                        gpuMonitor.valueView.setText(((int) frequency) + "MHz");
                    } else {
                        gpuMonitor.valueView.setText(R.string.failed);
                    }
                }
                // The re-post happens even when valueView is null, so the loop keeps running
                // without a view.
                gpuMonitor.handler.postDelayed(this, 1200);
                return;

            case 10:
                SystemMonitor systemMonitor = (SystemMonitor) this.b_3;
                ((StorageInfo) systemMonitor.source).update();
                if (systemMonitor.percentView != null) {
                    // The percent is cast to int, so 42.9 shows as 42%.
                    String percentText = androidx.activity.result.b.n(new StringBuilder(), (int) ((StorageInfo) systemMonitor.source).percent, "%");
                    systemMonitor.percentView.setText(percentText);
                }

                if ((TextView) systemMonitor.detailView != null) {
                    // Dividing by 1024 converts total and used into the G shown: a total of 65536
                    // and used of 30720 give 30.00G/64.00G. Unlike the power text this uses the
                    // default locale, so the decimal separator can be a comma.
                    String format = String.format(Locale.getDefault(), "%.2fG", new Object[]{Double.valueOf(((StorageInfo) systemMonitor.source).total / 1024.0d)});
                    String format2 = String.format(Locale.getDefault(), "%.2fG", new Object[]{Double.valueOf(((StorageInfo) systemMonitor.source).used / 1024.0d)});
                    ((TextView) systemMonitor.detailView).setText(format2 + "/" + format);
                }
                systemMonitor.handler.postDelayed(this, 1200);
                return;

            case 11:
                SystemMonitor systemMonitor2 = (SystemMonitor) this.b_3;
                if (systemMonitor2.signalView != null) {
                    if (d_2.f0()) {
                        WifiManager wifiManager = (WifiManager) DeviceInfoApp.appContext.getSystemService("wifi");
                        WifiInfo connectionInfo;
                        // Integer.MIN_VALUE marks a missing WifiManager or missing connection
                        // info.
                        int rssi = wifiManager != null 
                            && (connectionInfo = wifiManager.getConnectionInfo()) != null 
                                ?
                            connectionInfo.getRssi() 
                                : 
                            Integer.MIN_VALUE;

                        // The sentinel shows a dash in place of the dBm figure, but the percent is
                        // still computed from it.
                        if (rssi == Integer.MIN_VALUE) {
                            systemMonitor2.signalView.setText("- dBm, " + WifiManager.calculateSignalLevel(rssi, 100) + "%");
                        } else {
                            systemMonitor2.signalView.setText(rssi + " dBm, " + WifiManager.calculateSignalLevel(rssi, 100) + "%");
                        }
                    } else if (d_2.b0()) {
                        // getSignalStrength() exists only from API 28; on older devices this
                        // branch writes nothing and the label keeps its previous text.
                        if (Build.VERSION.SDK_INT >= 28) {
                            // Here source is cast to TelephonyManager, while kind 10 casts the
                            // same field to StorageInfo, so one monitor object can serve only one
                            // of these two kinds.
                            SignalStrength signalStrength = ((TelephonyManager) systemMonitor2.source).getSignalStrength();
                            if (signalStrength != null) {
                                SystemMonitor.updateSignal(systemMonitor2, signalStrength);
                            } else {
                                systemMonitor2.signalView.setText("- dBm");
                            }
                        }
                    } else {
                        systemMonitor2.signalView.setText("- dBm");
                    }
                }
                // refresh runs on every tick even when signalView is null, and this loop repeats
                // every 1000 ms.
                SystemMonitor.refresh(systemMonitor2);
                systemMonitor2.handler.postDelayed(this, 1000);
                return;

            case 12:
                BatteryFragment batteryFragment = (BatteryFragment) this.b_3;
                // The field named batteryLevel receives the current reading. The label then shows
                // the battery current string, followed by ": " and the formatted value.
                batteryFragment.batteryLevel = DeviceInfoUtils.getBatteryCurrent();
                if (batteryFragment.currentView != null) {
                    Context context2 = batteryFragment.currentView.getContext();
                    TextView currentText = batteryFragment.currentView;
                    StringBuilder sb = new StringBuilder();
                    androidx.activity.result.b.w(context2, R.string.battery_current, sb, ": ");
                    sb.append(BatteryInfo.formatCurrent(batteryFragment.batteryLevel));
                    currentText.setText(sb.toString());
                }

                // refreshBattery and the re-post both run even when currentView is null.
                BatteryFragment.refreshBattery(batteryFragment);
                batteryFragment.handler.postDelayed(this, 1200);
                return;

            case 13:
                MainTabFragment mainTabFragment = (MainTabFragment) this.b_3;
                // The fragment is refreshed and re-posted only while its view exists and it is
                // attached and added; once any check fails the task is not re-posted, so the loop
                // ends.
                if (!mainTabFragment.isViewDestroyed() && !mainTabFragment.isDetached() && mainTabFragment.isAdded()) {
                    RamUsageCard ramUsageCard = mainTabFragment.ramCard;
                    if (ramUsageCard != null) {
                        ramUsageCard.updateUsage();
                    }

                    CpuStatusCard cpuStatusCard = mainTabFragment.cpuCard;
                    if (cpuStatusCard != null) {
                        // The CPU card's updater is sent to a background thread, while the RAM and
                        // percent updates run on the current thread.
                        BackgroundTaskRunner.runInBackground(cpuStatusCard.statusUpdater);
                    }

                    PercentCardGroup percentCardGroup = mainTabFragment.percentGroup;
                    if (percentCardGroup != null) {
                        percentCardGroup.updatePercents();
                    }

                    mainTabFragment.handler.postDelayed(this, 1000);
                }
                return;

            case 14:
                NetworkFragment networkFragment = (NetworkFragment) this.b_3;
                // Only isViewDestroyed() guards this loop, and the re-post goes to the shared
                // BackgroundTaskRunner.mainHandler rather than to a handler owned by the fragment.
                if (!networkFragment.isViewDestroyed()) {
                    if (networkFragment.signalView != null) {
                        if (d_2.f0()) {
                            WifiManager wifiManager2 = (WifiManager) DeviceInfoApp.appContext.getSystemService("wifi");
                            WifiInfo connectionInfo2;
                            int rssi2 =
                                wifiManager2 != null 
                                    && (connectionInfo2 = wifiManager2.getConnectionInfo()) != null 
                                        ?
                                    connectionInfo2.getRssi() 
                                        : 
                                    Integer.MIN_VALUE;

                            if (rssi2 == Integer.MIN_VALUE) {
                                networkFragment.signalView.setText("- dBm, " + WifiManager.calculateSignalLevel(rssi2, 100) + "%");
                            } else {
                                networkFragment.signalView.setText(rssi2 + " dBm, " + WifiManager.calculateSignalLevel(rssi2, 100) + "%");
                            }
                        } else if (d_2.b0()) {
                            if (Build.VERSION.SDK_INT >= 28) {
                                // The telephony service comes from the fragment's context here;
                                // requireContext() throws IllegalStateException when the fragment
                                // has no context.
                                TelephonyManager telephonyManager = (TelephonyManager) networkFragment.requireContext().getSystemService("phone");
                                if (telephonyManager != null) {
                                    SignalStrength signalStrength2 = telephonyManager.getSignalStrength();
                                    if (signalStrength2 != null) {
                                        NetworkFragment.updateSignal(networkFragment, signalStrength2);
                                    } else {
                                        networkFragment.signalView.setText("- dBm");
                                    }
                                } else {
                                    networkFragment.signalView.setText("- dBm");
                                }
                            }
                        } else {
                            networkFragment.signalView.setText("- dBm");
                        }
                    }
                    BackgroundTaskRunner.mainHandler.postDelayed(this, 1000);
                }
                return;

            case 15:
                StorageTabFragment storageTabFragment = (StorageTabFragment) this.b_3;
                int storageState = StorageTabFragment.DEFAULT_CODE;
                // Refreshing and re-posting need a live view, an attached and added fragment and a
                // present emptyView; otherwise the loop ends.
                if (!storageTabFragment.isViewDestroyed() && !storageTabFragment.isDetached() && storageTabFragment.isAdded() && storageTabFragment.emptyView != null) {
                    // A new StorageInfo is built and updated on every tick instead of being kept
                    // between ticks, then bound to emptyView under the RAM label.
                    StorageInfo storageInfo = new StorageInfo(DeviceInfoApp.appContext);
                    storageInfo.update();
                    storageTabFragment.bindStorageCard(storageTabFragment.emptyView, "RAM", storageInfo, true);
                    storageTabFragment.handler.postDelayed(this, 1200);
                }
                return;

            case 16:
                AppListFragment appsFragment = (AppListFragment) this.b_3;
                if (!appsFragment.isViewDestroyed()) {
                    if (appsFragment.listView != null && appsFragment.emptyView != null) {
                        // The app list is built on the thread running this task, then
                        // UiDispatchTask kind 2 carries the list to the main thread.
                        ArrayList appItems = DeviceInfoUtils.getAppItems();
                        BackgroundTaskRunner.runOnMainThread(new UiDispatchTask(2, appsFragment, appItems));
                    }
                    // The 2000 ms re-post happens whenever the view is not destroyed, even if
                    // listView or emptyView is null.
                    appsFragment.handler.postDelayed(this, 2000);
                }
                return;

            case 17:
                com.google.android.material.datepicker.h_2 holder = (com.google.android.material.datepicker.h_2) this.b_3;
                RedundantFileFloatingView ffv = (RedundantFileFloatingView) holder.c;
                // Without a callback nothing is updated. Otherwise the size label, the status text
                // and onFinished() run in that order, so the callback sees both texts already set.
                if (ffv.callback != null) {
                    TextView tv_size = (TextView) ffv.findViewById(R.id.tv_size);
                    // formatFileSize turns the redundant files' total byte count into a short,
                    // locale-aware size string for the label.
                    tv_size.setText(android.text.format.Formatter.formatFileSize(ffv.getContext(),
                        ffv.session.redundant.getTotalSize()));
                    ((RedundantFileFloatingView) holder.c).statusText.setText(R.string.fa_string_clean_complete);
                    ((RedundantFileFloatingView) holder.c).callback.onFinished();
                }
                return;

            case 18:
            case 19:
            default:
                // Bugly's own upload runnables: the calls they make (proguard.au.a(au) and the
                // next-upload time proguard.r.b(r)) are package-private in the Bugly jar, which
                // schedules these itself, so these kinds are refused.
                throw new UnsupportedOperationException("Bugly internals are not public API: kind " + kind);
        }
    }
}
