/*
 * Packs one of fourteen jobs into a single Runnable: caseId picks a branch of run(), and the four
 * Object fields carry that branch's inputs, cast to the types the branch expects. Some branches do
 * the slow work first, such as reading HarmonyOS details, writing a device report through a
 * ContentResolver or building widget RemoteViews. They then hand a follow-up Runnable to
 * BackgroundTaskRunner.post. Other branches apply results directly to fragments, cards and
 * floating views. Case 3 creates a case 4 instance of this same class, so those two branches run
 * as a chain.
 */
package app.card.runnables;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfo.card.CpuOverviewCard;
import com.braronor.deviceinfo.card.GpuCard;
import com.braronor.deviceinfo.card.SystemInfoCard;
import com.braronor.deviceinfo.jump.JumpActivity;
import com.braronor.deviceinfo.splash.SplashActivity;
import com.braronor.deviceinfo.widget.CommonWidget;
import com.braronor.deviceinfo.widget.CommonWidget4x2;
import com.braronor.deviceinfo.widget.OverViewWidget4x2;
import com.braronor.deviceinfp.R;
import com.velvonor.lib.fileanalyzer.view.LargeFileFloatingView;
import com.velvonor.lib.fileanalyzer.view.RepeatFileFloatingView;

import app.apps.AppsFragment;
import app.apps.MainTab;
import app.apps.NetworkFragment;
import app.apps.SensorAdapter;
import app.duplicate.ui.RepeatDeleteListener;
import app.duplicate.ui.RepeatSelectionTask;
import app.listener.FeatureFlags;
import app.ui.dialog.LoadingDialogFragment;
import v4.AppConfig;
import deletion.DeleteProgress;
import files.FileEntry;
import util.Assertions;
import scan.FileScanResult;
import shape.AccountInfo;
import storage.StorageInfo;
import task.BackgroundTaskRunner;
import app.common.AppPreferences;
import utils.BatteryInfo;
import util.BuildFlags;
import utils.DeviceInfoUtils;
import utils.ExportWriter;
import utils.HarmonyOsInfo;
import widgets.WidgetUpdateTask;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Runs one of several UI updates or background jobs, chosen by {@link #caseId}.
 */
public final class UiUpdateTask implements Runnable {
    /**
     * Selects the branch of run(). 0 to 12 have their own cases, and any other value, including
     * negatives, falls into the default delete-result branch.
     */
    public final int caseId;
    /**
     * The three argument fields and target have no fixed type. Each branch casts them differently,
     * so a task built with the wrong caseId for its arguments fails with a ClassCastException when
     * it runs, not when it is built.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object target;

    /**
     * The parameter order differs from the field order. The first parameter becomes target and the
     * last three become arg1 to arg3. For example, case 3 passes (textView2, textView3, info,
     * textView4, 4), so textView2 becomes the receiver of case 4.
     */
    public UiUpdateTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.caseId = i;
        this.target = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
    }

    /**
     * Fixes caseId to 9, the branch that passes the four strings to Assertions.execute. Here
     * target comes last, which is the reverse of the general constructor.
     */
    public UiUpdateTask(String arg1, String arg2, String arg3, String target) {
        this.caseId = 9;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.target = target;
    }

    @Override
    public final void run() {
        // The fields are copied into locals named for their role: receiver is target, and first,
        // second and third are arg1 to arg3. This holds in every branch below.
        int id = this.caseId;
        Object third = this.arg3;
        Object second = this.arg2;
        Object first = this.arg1;
        Object receiver = this.target;
        switch (id) {
            case 0:
                final CpuOverviewCard cpuOverviewCard = (CpuOverviewCard) receiver;
                String frequencies = (String) first;
                String cores = (String) second;
                String hardware = (String) third;
                ((TextView) cpuOverviewCard.findViewById(R.id.frequencies)).setText(cpuOverviewCard.getResources().getString(R.string.frequency) + ": " + frequencies);
                ((TextView) cpuOverviewCard.findViewById(R.id.cores)).setText(cores);
                ((TextView) cpuOverviewCard.findViewById(R.id.hardware)).setText(hardware);
                return;
            case 1:
                final GpuCard gpuCard = (GpuCard) receiver;
                String rendererText = (String) first;
                String vendorText = (String) second;
                String versionText = (String) third;
                // The GPU details string is read here, before posting. Only the follow-up task,
                // which receives it with the three text values, touches the card.
                final String gpuInfo = DeviceInfoUtils.getGpuDetails();
                BackgroundTaskRunner.post(new androidx.work.impl.MultiTaskRunnable(gpuCard, rendererText, vendorText, gpuInfo, versionText, 1));
                return;
            case 2:
                final SystemInfoCard systemInfoCard = (SystemInfoCard) receiver;
                // The runnable passed in is the fallback. It is posted unchanged when no HarmonyOS
                // info is found, and it is replaced by the row-filling task when info exists.
                Runnable runnable = (Runnable) first;
                TextView textView = (TextView) second;
                ViewGroup viewGroup = (ViewGroup) third;
                final HarmonyOsInfo harmonyOsInfo = DeviceInfoUtils.getHarmonyOsInfo();
                if (harmonyOsInfo != null) {
                    final LayoutInflater inflater = LayoutInflater.from(systemInfoCard.getContext());
                    // The rows are inflated here, and the follow-up task attaches them. An API
                    // level below 9 adds the version rows. For example, level 8 with an empty
                    // ohosVersion gives build, feature, major, senior, release type and pure mode,
                    // which is six rows. Level 9 or above gives only release type and pure mode.
                    ArrayList items = new ArrayList();
                    if (harmonyOsInfo.apiLevel < 9) {
                        if (!TextUtils.isEmpty(harmonyOsInfo.ohosVersion)) {
                            items.add(systemInfoCard.createKeyValueItem(inflater, R.string.ohos_version, harmonyOsInfo.ohosVersion));
                        }
                        items.add(systemInfoCard.createKeyValueItem(inflater, R.string.build_version, String.valueOf(harmonyOsInfo.buildVersion)));
                        items.add(systemInfoCard.createKeyValueItem(inflater, R.string.feature_version, String.valueOf(harmonyOsInfo.featureVersion)));
                        items.add(systemInfoCard.createKeyValueItem(inflater, R.string.major_version, String.valueOf(harmonyOsInfo.majorVersion)));
                        items.add(systemInfoCard.createKeyValueItem(inflater, R.string.senior_version, String.valueOf(harmonyOsInfo.seniorVersion)));
                    }
                    items.add(systemInfoCard.createKeyValueItem(inflater, R.string.release_type, String.valueOf(harmonyOsInfo.releaseType)));
                    final Context context = systemInfoCard.getContext();
                    // pureMode stays false off HarmonyOS, and also when reading the secure setting
                    // throws. In those cases the row shows the "no" string.
                    boolean pureMode = false;
                    Context settingsContext = systemInfoCard.getContext();
                    if (DeviceInfoUtils.isHarmonyOs()) {
                        try {
                            if (Settings.Secure.getInt(settingsContext.getContentResolver(), "pure_mode_state", 0) == 0) {
                                pureMode = true;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    items.add(systemInfoCard.createKeyValueItem(inflater, R.string.pure_mode, context.getString(pureMode ? R.string.yes : R.string.no)));
                    // Both the card's text view and the container are passed on, together with the
                    // prepared rows, so the posted task can show them.
                    runnable = new LargeFileRunnable(systemInfoCard, textView, harmonyOsInfo, items, viewGroup);
                }
                BackgroundTaskRunner.post(runnable);
                return;
            case 3:
                Runnable fallback = (Runnable) receiver;
                TextView textView2 = (TextView) first;
                TextView textView3 = (TextView) second;
                TextView textView4 = (TextView) third;
                final HarmonyOsInfo harmonyOsInfo2 = DeviceInfoUtils.getHarmonyOsInfo();
                // The next task is a case 4 instance with its arguments reordered. textView2
                // becomes its receiver, textView3 its first argument, the info its second and
                // textView4 its third. Without info, the caller's fallback is posted instead.
                BackgroundTaskRunner.post(harmonyOsInfo2 != null ? new UiUpdateTask(textView2, textView3, harmonyOsInfo2, textView4, 4) : fallback);
                return;
            case 4:
                TextView textView5 = (TextView) receiver;
                TextView textView6 = (TextView) first;
                HarmonyOsInfo harmonyOsInfo3 = (HarmonyOsInfo) second;
                TextView textView7 = (TextView) third;
                // Turning off all caps keeps the HarmonyOS title in its resource casing.
                // Visibility 8 (View.GONE) below hides the third view, so it takes no layout
                // space.
                textView5.setAllCaps(false);
                textView5.setText(R.string.harmony_os);
                textView6.setText(harmonyOsInfo3.displayVersion);
                textView7.setVisibility(8);
                return;
            case 5:
                AppsFragment appsFragment = (AppsFragment) receiver;
                List newUserApps = (List) first;
                List newSystemApps = (List) second;
                List newShownApps = (List) third;
                // The lists are cleared and refilled in place rather than replaced, so anything
                // already holding these list objects sees the new contents. first holds all apps,
                // second the user-installed and third the system apps (motion a_2 kind 27).
                appsFragment.userApps.clear();
                appsFragment.userApps.addAll(newUserApps);
                appsFragment.thirdPartyApps.clear();
                appsFragment.thirdPartyApps.addAll(newSystemApps);
                appsFragment.systemApps.clear();
                appsFragment.systemApps.addAll(newShownApps);
                View rootView = appsFragment.rootView;
                // The progress view is hidden only if the fragment's view exists. The lists above
                // are refreshed even when it does not.
                if (rootView != null) {
                    rootView.findViewById(R.id.progress).setVisibility(8);
                }
                SearchView searchView = appsFragment.searchView;
                // If a search view exists and filtering is on, the current query is applied again
                // to the new lists, and the adapter is not notified directly. Otherwise the
                // adapter is notified and the count is updated. A null adapter leaves both undone.
                if (searchView == null || !appsFragment.filtering) {
                    RecyclerView.Adapter adapter = appsFragment.listAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        appsFragment.updateCount();
                        return;
                    }
                    return;
                }
                appsFragment.filterApps(searchView.getQuery().toString());
                return;
            case 6:
                NetworkFragment networkFragment = (NetworkFragment) receiver;
                List wifiItems = (List) first;
                List mobileItems = (List) second;
                List<View> extraViews = (List) third;
                // Once the fragment reports itself unavailable, nothing is bound, and the lists
                // passed in are dropped.
                if (!networkFragment.isUnavailable()) {
                    // The card of the network in use is marked active, as NetworkListUpdater mode 0 does.
                    boolean wifiActive = com.bumptech.glide.d_2.f0();
                    if (wifiActive) {
                        networkFragment.wifiSection.bindActive(networkFragment.getString(R.string.wifi), wifiItems);
                    } else {
                        networkFragment.wifiSection.setItems(networkFragment.getString(R.string.wifi), wifiItems);
                    }
                    // The mobile section can be marked active only when wifiActive is false. At
                    // most one of the two sections is bound as active in a single run.
                    if (!wifiActive && com.bumptech.glide.d_2.b0()) {
                        networkFragment.mobileSection.bindActive(networkFragment.getString(R.string.mobile_data), mobileItems);
                    } else {
                        networkFragment.mobileSection.setItems(networkFragment.getString(R.string.mobile_data), mobileItems);
                    }
                    // The container is emptied first so that repeated runs do not stack old views.
                    // Each extra view is added with width -1 (MATCH_PARENT) and height -2
                    // (WRAP_CONTENT).
                    networkFragment.extraContainer.removeAllViews();
                    for (View itemView : extraViews) {
                        networkFragment.extraContainer.addView(itemView, -1, -2);
                    }
                    return;
                }
                return;
            case 7:
                MainTab mainTab = (MainTab) receiver;
                TextView countView = (TextView) first;
                List sensors = (List) second;
                RecyclerView recyclerView = (RecyclerView) third;
                if (!mainTab.isUnavailable()) {
                    mainTab.rootView.findViewById(R.id.progress).setVisibility(8);
                    // The count text is the list size, a space and the localized suffix. For
                    // example, 12 sensors gives "12 " followed by that string. A new adapter is
                    // set on every run.
                    countView.setText(sensors.size() + " " + DeviceInfoApp.instance.getString(R.string.sensors_are_available));
                    recyclerView.setAdapter(new SensorAdapter(mainTab, sensors));
                    return;
                }
                return;
            case 8:
                Uri uri = (Uri) receiver;
                String title = (String) first;
                AppCompatActivity appCompatActivity = (AppCompatActivity) second;
                LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) third;
                ContentResolver contentResolver = DeviceInfoApp.instance.getContentResolver();
                // success becomes true only after every section has been written and flushed. It
                // stays false when the resolver is null, when openOutputStream returns null, or
                // when any step throws.
                boolean success = false;
                if (contentResolver != null) {
                    OutputStream outputStream = null;
                    BufferedWriter bufferedWriter = null;
                    try {
                        outputStream = contentResolver.openOutputStream(uri);
                        if (outputStream != null) {
                            bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream));
                            // The sections are written in this fixed order, so the report always
                            // reads header, device, system, CPU, GPU, memory, battery, display,
                            // camera, sensors, network, apps.
                            ExportWriter.writeHeader(bufferedWriter, title);
                            ExportWriter.writeDeviceSection(bufferedWriter);
                            ExportWriter.writeSystemSection(bufferedWriter);
                            ExportWriter.writeCpuSection(bufferedWriter);
                            ExportWriter.writeGpuSection(bufferedWriter);
                            ExportWriter.writeMemorySection(bufferedWriter);
                            ExportWriter.writeBatterySection(bufferedWriter);
                            ExportWriter.writeDisplaySection(bufferedWriter);
                            ExportWriter.writeCameraSection(bufferedWriter);
                            ExportWriter.writeSensorSection(bufferedWriter);
                            ExportWriter.writeNetworkSection(bufferedWriter);
                            ExportWriter.writeAppsSection(bufferedWriter);
                            bufferedWriter.flush();
                            success = true;
                        }
                    } catch (Exception ignored) {
                        // Remove the partly written document
                        try {
                            // Any exception while writing removes the document at the uri, so no
                            // half-written report is left. A failed delete is ignored. The
                            // null-stream and null-resolver paths do not delete anything.
                            DocumentsContract.deleteDocument(contentResolver, uri);
                        } catch (Exception ignoredDelete) {
                        }
                    } finally {
                        // Both the writer and the raw stream are passed in, so the stream is still
                        // closed when the writer was never created.
                        Assertions.closeQuietly(outputStream, bufferedWriter);
                    }
                }
                // The result task, which receives the activity, the loading dialog and success, is
                // posted only while the activity is not destroyed. Otherwise the outcome is
                // dropped.
                if (!BuildFlags.isDestroyed(appCompatActivity)) {
                    BackgroundTaskRunner.post(new androidx.work.impl.a_2(2, appCompatActivity, loadingDialogFragment, success));
                    return;
                }
                return;
            case 9:
                try {
                    // The object that execute returns is closed at once, and only an IOException
                    // is swallowed. Other exceptions propagate out of run().
                    Assertions.execute((String) first, (String) second, (String) third, (String) receiver).close();
                    return;
                } catch (IOException ignored) {
                    return;
                }
            case 10:
                int[] widgetIds = (int[]) first;
                Context widgetContext = (Context) second;
                AppWidgetManager appWidgetManager = (AppWidgetManager) third;
                for (int widgetId : widgetIds) {
                    // The unlock check is repeated for each widget id. A locked widget gets the
                    // views from buildLockedViews, and a failure updating one id does not stop the
                    // loop.
                    if (!AppPreferences.isWidgetUnlocked()) {
                        try {
                            appWidgetManager.updateAppWidget(widgetId, Assertions.buildLockedViews(widgetContext));
                        } catch (Exception ignored) {
                        }
                    } else {
                        boolean nightMode = BuildFlags.isNightMode();
                        // One base colour is picked by night mode. In night mode it is used as is
                        // for time and date. In light mode the time uses r0 with 0.7 and the date
                        // uses r0 with 0.8 of that same colour.
                        int color = ContextCompat.getColor(widgetContext, nightMode ? R.color.remote_big_text_color_night : R.color.remote_big_text_color_light);
                        RemoteViews commonViews = CommonWidget.buildRemoteViews(widgetContext, R.layout.widget_common_4x2, 80, 12, true, null, true);
                        if (DeviceInfoUtils.isHarmonyOs()) {
                            commonViews.setInt(R.id.widget_bg, "setBackgroundResource", R.drawable.bg_widget_hmos);
                        }
                        commonViews.setTextViewText(R.id.time, CommonWidget4x2.getTimeText());
                        commonViews.setTextColor(R.id.time, nightMode ? color : com.bumptech.glide.d_2.r0(0.7f, color));
                        commonViews.setTextViewText(R.id.date, CommonWidget4x2.getDateText());
                        if (!nightMode) {
                            color = com.bumptech.glide.d_2.r0(0.8f, color);
                        }
                        commonViews.setTextColor(R.id.date, color);
                        // Time and date get request codes 100 and 101 and target_jump extras 1 and
                        // 2. Distinct request codes keep the two PendingIntents separate, because
                        // extras alone do not tell PendingIntents apart. The flag value goes
                        // through Assertions.pendingIntentFlags before use.
                        commonViews.setOnClickPendingIntent(R.id.time, PendingIntent.getActivity(widgetContext, 100, new Intent(widgetContext, JumpActivity.class).putExtra("target_jump", 1), Assertions.pendingIntentFlags(134217728)));
                        commonViews.setOnClickPendingIntent(R.id.date, PendingIntent.getActivity(widgetContext, 101, new Intent(widgetContext, JumpActivity.class).putExtra("target_jump", 2), Assertions.pendingIntentFlags(134217728)));
                        // The update is not applied here. It is posted as a WidgetUpdateTask of
                        // kind 1 with this widget's id and views.
                        BackgroundTaskRunner.post(new WidgetUpdateTask(appWidgetManager, widgetId, commonViews, 1));
                    }
                }
                return;
            case 11:
                int[] overviewIds = (int[]) first;
                Context overviewContext = (Context) second;
                AppWidgetManager overviewManager = (AppWidgetManager) third;
                for (int overviewId : overviewIds) {
                    if (!AppPreferences.isWidgetUnlocked()) {
                        try {
                            overviewManager.updateAppWidget(overviewId, Assertions.buildLockedViews(overviewContext));
                        } catch (Exception ignored) {
                        }
                    } else {
                        RemoteViews remoteViews = new RemoteViews(overviewContext.getPackageName(), R.layout.widget_overview_4x2);
                        if (DeviceInfoUtils.isHarmonyOs()) {
                            remoteViews.setInt(R.id.widget_bg, "setBackgroundResource", R.drawable.bg_widget_card_hmos);
                        }
                        remoteViews.setTextViewText(R.id.tv_date, CommonWidget4x2.getDateText());
                        AccountInfo deviceRecord = AppConfig.getDeviceRecord();
                        remoteViews.setTextViewText(R.id.tv_device_name, OverViewWidget4x2.getDeviceName(overviewContext, deviceRecord));
                        // Without a device record, the CPU name and the generic CPU icon are used.
                        // Both later calls assume the name is not null.
                        String socName = deviceRecord != null ? deviceRecord.getSocName() : DeviceInfoUtils.getCpuName();
                        int socIcon = deviceRecord != null ? deviceRecord.getSocIcon() : R.drawable.ic_cpu;
                        // The size is in unit 2 (sp) and shrinks with the name length. 16 or more
                        // characters gives 10, 14 or 15 gives 11, 12 or 13 gives 12, and anything
                        // shorter gives 14. A 13-character name therefore shows at 12sp.
                        remoteViews.setTextViewTextSize(R.id.tv_soc, 2, socName.length() >= 16 ? 10.0f : socName.length() >= 14 ? 11.0f : socName.length() >= 12 ? 12.0f : 14.0f);
                        remoteViews.setTextViewText(R.id.tv_soc, socName);
                        remoteViews.setImageViewResource(R.id.iv_soc, socIcon);
                        // With HarmonyOS info, the line is the HarmonyOS label, a space and its
                        // display version. Otherwise the Android version name is used. If that
                        // name equals the unknown string, the line becomes the Android label plus
                        // Build.VERSION.RELEASE.
                        HarmonyOsInfo harmonyOsInfo4 = DeviceInfoUtils.getHarmonyOsInfo();
                        String osText;
                        if (harmonyOsInfo4 != null) {
                            StringBuilder builder = new StringBuilder();
                            androidx.activity.result.b.w(overviewContext, R.string.harmony_os, builder, " ");
                            osText = builder.append(harmonyOsInfo4.displayVersion).toString();
                        } else {
                            osText = BuildFlags.getAndroidVersionName(Build.VERSION.SDK_INT);
                            if (overviewContext.getString(R.string.bu_unknown).equals(osText.toString())) {
                                StringBuilder builder2 = new StringBuilder();
                                androidx.activity.result.b.w(overviewContext, R.string.android, builder2, " ");
                                osText = builder2.append(Build.VERSION.RELEASE).toString();
                            }
                        }
                        remoteViews.setTextViewText(R.id.tv_os, osText);
                        String model = Assertions.getModelName();
                        // A model name that starts with the brand, compared ignoring case, has
                        // that prefix cut off and is then trimmed. The length tests below use the
                        // shortened name.
                        if (model.toLowerCase().startsWith(Build.BRAND.toLowerCase())) {
                            model = model.substring(Build.BRAND.length()).trim();
                        }
                        // A name longer than 24 characters is shown at 8sp, and 19 to 24
                        // characters at 9sp. 18 or fewer keeps the layout's own size.
                        if (model.length() > 24) {
                            remoteViews.setTextViewTextSize(R.id.tv_phone, 2, 8.0f);
                        } else if (model.length() > 18) {
                            remoteViews.setTextViewTextSize(R.id.tv_phone, 2, 9.0f);
                        }
                        remoteViews.setTextViewText(R.id.tv_phone, model);
                        StorageInfo storageInfo = new StorageInfo(overviewContext);
                        // refresh() runs before freeGb and usedPercent are read, so the widget
                        // shows current figures. For example, freeGb 12.345 is formatted with the
                        // default locale as "12.35G", and a usedPercent of 73.9 is cut to 73 on a
                        // bar with a maximum of 100.
                        storageInfo.refresh();
                        String freeText = String.format(Locale.getDefault(), "%.2fG", Double.valueOf(storageInfo.freeGb));
                        remoteViews.setTextViewText(R.id.tv_storage_info, overviewContext.getString(R.string.storage) + " " + overviewContext.getString(R.string.free));
                        remoteViews.setTextViewText(R.id.rom_free, freeText);
                        remoteViews.setProgressBar(R.id.rom_progress, 100, (int) storageInfo.usedPercent, false);
                        int level = BatteryInfo.getLevel();
                        remoteViews.setTextViewText(R.id.tv_battery_level, level + "%");
                        remoteViews.setImageViewBitmap(R.id.iv_battery_arc, OverViewWidget4x2.createProgressIcon(overviewContext, level));
                        // A status of 2 selects the charging icon, and any other value selects the
                        // plain battery icon.
                        remoteViews.setImageViewResource(R.id.iv_battery_icon, BatteryInfo.status == 2 ? R.drawable.ic_widget_battery_charging : R.drawable.ic_widget_battery);
                        int vendorIcon = DeviceInfoUtils.getVendorIcon();
                        remoteViews.setImageViewResource(R.id.iv_phone_vendor, vendorIcon);
                        if (FeatureFlags.scaleVendorIcon) {
                            boolean scaled = DeviceInfoUtils.needsIconScale(vendorIcon);
                            remoteViews.setFloat(R.id.iv_phone_vendor, "setScaleX", scaled ? 1.2f : 1.0f);
                            remoteViews.setFloat(R.id.iv_phone_vendor, "setScaleY", scaled ? 1.2f : 1.0f);
                        }
                        WifiManager wifiManager = (WifiManager) DeviceInfoApp.instance.getSystemService("wifi");
                        // A null WifiManager or Bluetooth adapter counts as off and shows the dim
                        // icon, the same as when the radio is disabled.
                        remoteViews.setImageViewResource(R.id.iv_wifi, (wifiManager != null && wifiManager.isWifiEnabled()) ? R.drawable.ic_widget_wifi_light : R.drawable.ic_widget_wifi);
                        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                        remoteViews.setImageViewResource(R.id.iv_bluetooth, (defaultAdapter != null && defaultAdapter.isEnabled()) ? R.drawable.ic_widget_bluetooth_light : R.drawable.ic_widget_bluetooth);
                        int locationOn = 0;
                        try {
                            // A missing location_mode setting throws SettingNotFoundException,
                            // which leaves locationOn at 0 and the location icon dim.
                            locationOn = Settings.Secure.getInt(overviewContext.getContentResolver(), "location_mode") != 0 ? 1 : 0;
                        } catch (Settings.SettingNotFoundException ignored) {
                        }
                        remoteViews.setImageViewResource(R.id.iv_location, locationOn != 0 ? R.drawable.ic_widget_location_light : R.drawable.ic_widget_location);
                        // The result is stored in the static cachedFlag before it picks the signal
                        // icon, so the value stays on the class after this update.
                        OverViewWidget4x2.cachedFlag = Boolean.valueOf(com.bumptech.glide.d_2.c0(DeviceInfoApp.instance));
                        remoteViews.setImageViewResource(R.id.iv_signal, OverViewWidget4x2.cachedFlag.booleanValue() ? R.drawable.ic_widget_signal_light : R.drawable.ic_widget_signal);
                        // Each clickable area has its own request code from 1 to 8, so none of the
                        // eight PendingIntents replaces another.
                        remoteViews.setOnClickPendingIntent(R.id.iv_wifi, PendingIntent.getActivity(overviewContext, 1, new Intent("android.settings.WIFI_SETTINGS"), Assertions.pendingIntentFlags(134217728)));
                        remoteViews.setOnClickPendingIntent(R.id.iv_signal, PendingIntent.getActivity(overviewContext, 2, new Intent("android.settings.DATA_ROAMING_SETTINGS"), Assertions.pendingIntentFlags(134217728)));
                        remoteViews.setOnClickPendingIntent(R.id.iv_bluetooth, PendingIntent.getActivity(overviewContext, 3, new Intent("android.settings.BLUETOOTH_SETTINGS"), Assertions.pendingIntentFlags(134217728)));
                        remoteViews.setOnClickPendingIntent(R.id.iv_location, PendingIntent.getActivity(overviewContext, 4, new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), Assertions.pendingIntentFlags(134217728)));
                        remoteViews.setOnClickPendingIntent(R.id.storage_card, PendingIntent.getActivity(overviewContext, 5, new Intent("android.settings.INTERNAL_STORAGE_SETTINGS"), Assertions.pendingIntentFlags(134217728)));
                        remoteViews.setOnClickPendingIntent(R.id.battery_card, PendingIntent.getActivity(overviewContext, 6, new Intent("android.intent.action.POWER_USAGE_SUMMARY"), Assertions.pendingIntentFlags(134217728)));
                        remoteViews.setOnClickPendingIntent(R.id.tv_date, PendingIntent.getActivity(overviewContext, 7, new Intent("android.settings.DATE_SETTINGS"), Assertions.pendingIntentFlags(134217728)));
                        remoteViews.setOnClickPendingIntent(R.id.main_card, PendingIntent.getActivity(overviewContext, 8, new Intent(overviewContext, SplashActivity.class), Assertions.pendingIntentFlags(134217728)));
                        // As with case 10, the views are posted as a WidgetUpdateTask, here of
                        // kind 2.
                        BackgroundTaskRunner.post(new WidgetUpdateTask(overviewManager, overviewId, remoteViews, 2));
                    }
                }
                return;
            case 12:
                DeleteProgress deleteProgress = (DeleteProgress) receiver;
                AlertDialog alertDialog = (AlertDialog) first;
                List deletedPaths = (List) second;
                List failedPaths = (List) third;
                // Dismissing the dialog is tried only while it is showing, and any exception from
                // dismiss is ignored. Unlike the default branch, the dialog is not checked for
                // null here.
                if (alertDialog.isShowing()) {
                    try {
                        alertDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
                Context appContext = AppConfig.instance.context;
                // The toast shows the counts of deleted and failed paths, passed in that order,
                // for the long duration (1).
                Toast.makeText(appContext, appContext.getString(R.string.fa_delete_complete_msg, Integer.valueOf(deletedPaths.size()), Integer.valueOf(failedPaths.size())), 1).show();
                // The floating view is reached through the progress callback, which must be a
                // LargeFileRunnable whose owner is a LargeFileFloatingView.
                LargeFileRunnable largeFileRunnable = (LargeFileRunnable) deleteProgress.callback;
                FileScanResult scanResult = LargeFileFloatingView.largeFileOf((LargeFileFloatingView) largeFileRunnable.owner);
                ViewGroup owner = largeFileRunnable.owner;
                // paths and entries are treated as parallel lists, so removing index i from one
                // removes the same file from the other. Each deleted path is looked up again after
                // earlier removals, because the indexes shift. A path not found is skipped.
                if (scanResult != null && LargeFileFloatingView.largeFileOf((LargeFileFloatingView) owner).paths != null) {
                    ArrayList paths = LargeFileFloatingView.largeFileOf((LargeFileFloatingView) owner).paths;
                    for (String path : (List<String>) deletedPaths) {
                        int indexOf = paths.indexOf(path);
                        if (indexOf >= 0 && indexOf < paths.size()) {
                            paths.remove(indexOf);
                            ArrayList entries = LargeFileFloatingView.largeFileOf((LargeFileFloatingView) owner).entries;
                            if (indexOf < entries.size()) {
                                ((FileEntry) entries.remove(indexOf)).setSize(0L, true);
                            }
                        }
                    }
                    // When every entry is gone, the empty view is shown (0, VISIBLE) and the list
                    // is hidden (8, GONE).
                    if (LargeFileFloatingView.largeFileOf((LargeFileFloatingView) owner).entries.isEmpty()) {
                        LargeFileFloatingView largeFileFloatingView = (LargeFileFloatingView) owner;
                        largeFileFloatingView.findViewById(R.id.empty_file).setVisibility(0);
                        largeFileFloatingView.findViewById(R.id.recyclerview).setVisibility(8);
                    }
                }
                // These steps run even when the scan result is null. The selection is cleared and
                // the list, the delete button and the finished callback are refreshed after every
                // delete.
                LargeFileFloatingView largeFileFloatingView2 = (LargeFileFloatingView) owner;
                largeFileFloatingView2.selectedItems.clear();
                largeFileFloatingView2.adapter.notifyDataSetChanged();
                largeFileFloatingView2.updateDeleteButton();
                largeFileFloatingView2.notifyFinished();
                return;
            default:
                // Handles every caseId above 12 or below 0 with the duplicate-file view. It
                // mirrors case 12 but does not prune any lists here.
                RepeatDeleteListener repeatDeleteListener = (RepeatDeleteListener) receiver;
                AlertDialog alertDialog2 = (AlertDialog) first;
                List deletedFiles = (List) second;
                List failedFiles = (List) third;
                // The dialog is checked for null first, and only an IllegalArgumentException from
                // dismiss is swallowed. Other exceptions propagate out of run().
                if (alertDialog2 != null && alertDialog2.isShowing()) {
                    try {
                        alertDialog2.dismiss();
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                Context appContext2 = AppConfig.instance.context;
                Toast.makeText(appContext2, appContext2.getString(R.string.fa_delete_complete_msg, Integer.valueOf(deletedFiles.size()), Integer.valueOf(failedFiles.size())), 1).show();
                // The selection task owns the floating view, whose adapter is notified before the
                // buttons are updated and the finished callback runs.
                RepeatSelectionTask repeatSelectionTask = repeatDeleteListener.holder;
                repeatSelectionTask.view.adapter.notifyDataSetChanged();
                RepeatFileFloatingView repeatFileFloatingView = repeatSelectionTask.view;
                repeatFileFloatingView.updateButtons();
                repeatFileFloatingView.notifyFinished();
                return;
        }
    }
}
