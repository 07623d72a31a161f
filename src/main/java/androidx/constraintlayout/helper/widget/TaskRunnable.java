/*
 * Runs one of many small deferred actions chosen by an integer id, with most branches casting the
 * single stored target to the type they expect. Some branches drive library components: a carousel
 * refresh, fragment transitions, lifecycle dispatch, work scheduling and Lottie playback. Others
 * read device data (CPU, GPU, battery, installed apps) on the calling thread and hand the results
 * to BackgroundTaskRunner.post. The rest fan account events out to the registered listeners or
 * respond to screen tests. Any throwable escaping a branch is rethrown unchanged, checked ones
 * included.
 */
package androidx.constraintlayout.helper.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransition;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.InvalidationTracker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfo.alive.AliveWorker;
import com.braronor.deviceinfo.card.BatteryCard;
import com.braronor.deviceinfo.card.CpuCard;
import com.braronor.deviceinfo.card.CpuOverviewCard;
import com.braronor.deviceinfo.card.GpuCard;
import com.braronor.deviceinfo.monitor.MonitorActivity;
import com.braronor.deviceinfo.monitor.MonitorManager;
import com.braronor.deviceinfo.pro.account.AccountActivity;
import com.braronor.deviceinfo.pro.account.AccountProActivity;
import com.braronor.deviceinfo.pro.account.login.LogInActivity;
import com.braronor.deviceinfo.pro.account.mode.LoginData;
import com.braronor.deviceinfo.pro.account.mode.User;
import com.braronor.deviceinfo.settings.SettingsActivity;
import com.braronor.deviceinfp.R;

import appinfo.AppInfoRepository;

import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;

import app.card.runnables.BatteryCapacityUpdater;
import app.card.runnables.GpuCardRunnable;
import app.card.runnables.ItemComparator;
import app.card.runnables.UiUpdateTask;

import app.apps.PermissionFragment;

import app.listener.PermissionCache;

import lordetor.WifiTestFragment;

import app.animation.ActionTarget;
import app.animation.EditTextHolder;

import app.screentest.ColorTestFragment;
import app.screentest.GrayBlackWhiteTestFragment;
import app.screentest.GrayTestFragment;

import app.ui.AppUtils;

import shape.AccountInfo;

import app.common.AppPreferences;
import utils.DeviceInfoUtils;

import org.json.JSONObject;

import task.BackgroundTaskRunner;

import app.bottomsheet.DeferredStateUpdater;

import v4.AppConfig;

import account.task.AccountEventListener;
import account.task.AccountListener;
import account.task.AccountManager;

import base.BaseActivity;

import app.threads.BackgroundTask;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/** Runs one of several deferred actions, chosen by {@code taskId}, on {@code target}. */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run. Ids 0 to 28 have their own case except 7, 23 and 24; every other
     * value, negatives included, falls to the default branch.
     */
    public final int taskId;
    /**
     * Held as Object because its type depends on taskId. A target of the wrong type for its id
     * fails with ClassCastException at the branch's first cast.
     */
    public final Object target;

    /**
     * Both values are stored unchecked; nothing is validated until run.
     */
    public TaskRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Lottie's LottieTask.notifyListenersInternal. Lottie 6.4 keeps the listener sets and the
     * notify methods of LottieTask private, and runs its own copy of this step, so a task handed
     * here is refused once it holds a result.
     */
    private final void dispatchFailure() {
        // Reached only for taskId 6. The cast fails unless target is a LottieTask.
        LottieTask task = (LottieTask) target;
        LottieResult result = task.getResult();
        // With no result yet, nothing is delivered.
        if (result != null) {
            // A task that already holds a result ends here, and run passes the exception on
            // through rethrowUnchecked.
            throw new UnsupportedOperationException("LottieTask notifies its own listeners (private in Lottie 6.4)");
        }
    }

    @Override
    public final void run() {
        // Every branch returns or throws, so nothing follows the switch. The catch passes any
        // failure through rethrowUnchecked unchanged.
        try {
            int taskKind = taskId;
            int abiCode = -1;
            int one = 1;
            // Each case casts target to its own type, so the id and the target must be built as a
            // matching pair.
            switch (taskKind) {
                case 0:
                    {
                        // Carousel's own step toward the index given to transitionToIndex. Its
                        // fields are private in ConstraintLayout 2.1.4; refresh() runs
                        // updateItems(), which posts that step when a target index is pending.
                        Carousel carousel = (Carousel) target;
                        carousel.refresh();
                        return;
                    }
                case 1:
                    {
                        // Target must be the list of views the transition hides.
                        // checkNotNullParameter throws NullPointerException naming
                        // $transitioningViews if it is null.
                        ArrayList views = (ArrayList) target;
                        Intrinsics.checkNotNullParameter(views, "$transitioningViews");
                        // 4 is View.INVISIBLE, so the views keep their layout space but are not
                        // drawn.
                        FragmentTransition.setViewVisibility(views, 4);
                        return;
                    }
                case 2:
                    // Fragment's posted duration runnable for a postponed enter transition.
                    ((Fragment) target).startPostponedEnterTransition();
                    return;
                case 3:
                    {
                        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) target;
                        ProcessLifecycleOwner.Companion companion = ProcessLifecycleOwner.Companion;
                        Intrinsics.checkNotNullParameter(owner, "this$0");
                        // The pause step runs before the stop step, keeping ON_PAUSE ahead of
                        // ON_STOP.
                        owner.dispatchPauseIfNeeded$lifecycle_process_release();
                        owner.dispatchStopIfNeeded$lifecycle_process_release();
                        return;
                    }
                case 4:
                    // Room's auto-close callback, private in Room 2.6.1; Room runs its own.
                    throw new UnsupportedOperationException("InvalidationTracker.onAutoCloseCallback is private in Room 2.6.1: " + (InvalidationTracker) target);
                case 5:
                    {
                        // WorkManager's setupAndRunConstraintTrackingWork. The worker's future,
                        // delegate, lock and flags are private in WorkManager 2.8.1; startWork()
                        // runs the same step on the worker's background executor.
                        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                        Intrinsics.checkNotNullParameter(worker, "this$0");
                        // The future returned by startWork is neither kept nor awaited here.
                        worker.startWork();
                        return;
                    }
                case 6:
                    // Throws only when the LottieTask already holds a result; otherwise it does
                    // nothing.
                    dispatchFailure();
                    return;
                case 8:
                    {
                        DeferredStateUpdater updater = (DeferredStateUpdater) target;
                        // Cleared before the state check, so it is reset even when the sheet has
                        // already left state 2 and nothing else happens.
                        updater.scheduled = false;
                        // For this id, updater.behavior must be a SideSheetBehavior or the cast
                        // fails.
                        SideSheetBehavior sheet = (SideSheetBehavior) updater.behavior;
                        // The sheet's drag helper and setStateInternal are not public in Material
                        // 1.11, so a sheet still settling (state 2) gets the pending state
                        // through setState.
                        if (sheet.getState() == 2) {
                            sheet.setState(updater.pendingState);
                        }
                        return;
                    }
                case 9:
                    ((EditTextHolder) target).setExpanded(true);
                    return;
                case 10:
                    {
                        ActionTarget actionTarget = (ActionTarget) target;
                        // Read once, so that updateShowing and the stored field see the same
                        // value.
                        boolean popupShowing = actionTarget.popup.isPopupShowing();
                        // Runs before showing is overwritten, so during this call the field still
                        // holds the previous state.
                        actionTarget.updateShowing(popupShowing);
                        actionTarget.showing = popupShowing;
                        return;
                    }
                case 11:
                    {
                        // Schedules the periodic keep-alive worker, removing duplicates first.
                        Context context = (Context) target;
                        // Every get() below blocks the calling thread until WorkManager finishes
                        // the operation.
                        WorkManager instance = WorkManager.getInstance(context);
                        try {
                            AppPreferences appPrefs = AppPreferences.INSTANCE;
                            // One-time reset. The flag defaults to true and is written false
                            // before cancelling, so later runs skip this block even if the cancel
                            // wait fails. Waiting on the result makes the cancel complete before
                            // the tag query.
                            if (AppPreferences.getBoolean("cleanWorkerFix", true)) {
                                AppPreferences.putBoolean("cleanWorkerFix", false);
                                instance.cancelAllWork().getResult().get();
                            }
                            List list = (List) instance.getWorkInfosByTag("AliveWorker").get();
                            // Trace: with no tagged work, one request is enqueued. With exactly
                            // one, the branch returns unchanged. With two or more, all are
                            // cancelled and one fresh request is enqueued, leaving a single entry.
                            if (list != null && !list.isEmpty()) {
                                if (list.size() <= 1) {
                                    return;
                                }
                                instance.cancelAllWorkByTag("AliveWorker").getResult().get();
                            }
                            Class workerClass = AliveWorker.class;
                            TimeUnit unit = TimeUnit.MINUTES;
                            // Uses a 30-minute period. The tag is what the query and the cancel
                            // above match on.
                            WorkRequest request = ((PeriodicWorkRequest.Builder) new PeriodicWorkRequest.Builder(workerClass, 30L,
                                    unit).addTag("AliveWorker")).build();
                            WorkManager.getInstance(context).enqueue(request);
                        } catch (ExecutionException | InterruptedException ex) {}
                        return;
                    }
                case 12:
                    {
                        // Target must be the repository that receives the collected list.
                        AppInfoRepository repository = (AppInfoRepository) target;
                        Lazy store = AppInfoRepository.instance;
                        Intrinsics.checkNotNullParameter(repository, "this$0");
                        System.currentTimeMillis();
                        // Uses the application's PackageManager rather than one tied to target.
                        PackageManager packageManager = DeviceInfoApp.instance.getPackageManager();
                        ArrayList list = new ArrayList<>();
                        List installedPackages;
                        try {
                            // 128 is PackageManager.GET_META_DATA, so each PackageInfo carries its
                            // application meta-data.
                            installedPackages = packageManager.getInstalledPackages(128);
                            Intrinsics.checkNotNullExpressionValue(installedPackages, "{\n                pm.get\u2026_META_DATA)\n            }");
                        } catch (SecurityException ex) {
                            // A SecurityException yields an empty list, so an empty result is
                            // posted instead of the branch failing.
                            installedPackages = Collections.emptyList();
                        }
                        for (PackageInfo info : (List<PackageInfo>) installedPackages) {
                            // Null entries are skipped, so the list can be shorter than the
                            // package count.
                            if (info == null) {
                                continue;
                            }
                            Intrinsics.checkNotNullExpressionValue(packageManager, "pm");
                            list.add(AppUtils.getAppInfo(info, packageManager));
                        }
                        System.currentTimeMillis();
                        // The built list, possibly empty, is posted along with the repository, and
                        // this branch returns without waiting.
                        BackgroundTaskRunner.post(new androidx.constraintlayout.motion.widget.a_2(14, repository, list));
                        return;
                    }
                case 13:
                    {
                        BatteryCard card = (BatteryCard) target;
                        // Called only for its effect: a null target fails here with
                        // NullPointerException before any device read.
                        card.getClass();
                        // The capacity is read on the calling thread; only the value is posted to
                        // the card.
                        double capacity = DeviceInfoUtils.getBatteryCapacity();
                        BackgroundTaskRunner.post(new BatteryCapacityUpdater(card, capacity));
                        return;
                    }
                case 14:
                    {
                        View card = (CpuCard) target;
                        card.getContext();
                        String cpuName = DeviceInfoUtils.getCpuName();
                        // 1 = 64-bit ABI, 2 or 3 = 32-bit ABI, -1 = none of these
                        int index = 0;
                        // The loop stops at the first arm64-v8a entry. A later armeabi-v7a
                        // overrides an earlier armeabi, because 2 is set unconditionally while 3
                        // needs abiCode != 2. Example: {armeabi, armeabi-v7a} gives 3, then 2.
                        // {x86_64} leaves -1.
                        while (true) {
                            String[] abis = Build.SUPPORTED_ABIS;
                            if (index >= abis.length) {
                                break;
                            }
                            if (abis[index].equals("arm64-v8a")) {
                                abiCode = 1;
                                break;
                            }
                            if (abis[index].equals("armeabi-v7a")) {
                                abiCode = 2;
                            }
                            if (abiCode != 2 && abis[index].equals("armeabi")) {
                                abiCode = 3;
                            }
                            index++;
                        }
                        String empty = "";
                        StringBuilder builder;
                        String suffix;
                        // With -1, cpuName is left as read. In the other cases the " - " separator
                        // goes in only when the name is non-empty, and the bitness text is always
                        // appended.
                        if (abiCode == 1) {
                            builder = androidx.activity.result.b.p(cpuName);
                            builder.append(!TextUtils.isEmpty(cpuName) ? " - " : empty);
                            suffix = "64bit";
                            cpuName = builder.append(suffix).toString();
                        } else if (abiCode == 2 || abiCode == 3) {
                            builder = androidx.activity.result.b.p(cpuName);
                            builder.append(!TextUtils.isEmpty(cpuName) ? " - " : empty);
                            suffix = "32bit";
                            cpuName = builder.append(suffix).toString();
                        }
                        // cpuName is empty only when the name read was empty and no bitness suffix
                        // was appended; then the unknown string is shown.
                        String cpuDisplay = TextUtils.isEmpty(cpuName) ? card.getContext().getString(R.string.unknown) : cpuName;
                        // The card shows these as the supported ABIs, the hardware and the governor
                        // (card TaskRunnable kind 0).
                        String cpuVendor = DeviceInfoUtils.getSupportedAbis();
                        String cpuHardware = DeviceInfoUtils.getCpuHardware();
                        String cpuSoc = DeviceInfoUtils.getCpuGovernor();
                        ArrayList list = DeviceInfoUtils.getCpuFrequencies();
                        // Counts how many cores share each frequency range.
                        HashMap map = new HashMap<>();
                        for (Point point : (ArrayList<Point>) list) {
                            String freqKey = androidx.activity.result.b.n(new StringBuilder().append(point.x)
                                    .append("MHz - "), point.y, "MHz");
                            Integer integer = (Integer) map.get(freqKey);
                            if (integer == null) {
                                integer = 0;
                            }
                            map.put(freqKey, integer.intValue() + 1);
                        }
                        Set set = map.entrySet();
                        ArrayList list1 = new ArrayList<>(set);
                        // The display order of the ranges is whatever ItemComparator(0) imposes on
                        // the entries.
                        Collections.sort(list1, new ItemComparator(0));
                        StringBuilder builder1 = new StringBuilder();
                        // Each line reads "<count> x <key>". For example, four cores with the same
                        // range produce "4 x " followed by that key.
                        for (Map.Entry entry : (ArrayList<Map.Entry>) list1) {
                            builder1.append(entry.getValue());
                            builder1.append(" x ");
                            builder1.append((String) entry.getKey());
                            builder1.append("\n");
                        }
                        // Removes the final newline. With no frequencies the text stays empty and
                        // nothing is deleted.
                        if (builder1.length() > 0) {
                            builder1.delete(builder1.length() - 1, builder1.length());
                        }
                        // Posts the five display values to the card. The account lookup below
                        // continues on this thread after the post.
                        BackgroundTaskRunner.post(new app.card.runnables.TaskRunnable(card, cpuDisplay, cpuVendor, cpuHardware, cpuSoc, builder1, 0));
                        AccountInfo accountInfo = AppConfig.getAccountInfo();
                        // Falls back to the default info when none is stored. If both are null,
                        // the extra post is skipped.
                        if (accountInfo == null) {
                            accountInfo = AppConfig.getDefaultAccountInfo();
                        }
                        if (accountInfo != null) {
                            // Account data is read as a JSONObject. optString returns an empty
                            // string for a missing key, which counts as absent below.
                            String cpuJson = ((JSONObject) accountInfo.data).optString("CPU");
                            String fabJson = ((JSONObject) accountInfo.data).optString("FAB");
                            // Posted only when at least one of CPU or FAB is present.
                            if (!TextUtils.isEmpty(cpuJson) || !TextUtils.isEmpty(fabJson)) {
                                BackgroundTaskRunner.post(new androidx.room.e(card, cpuJson, fabJson, 4));
                            }
                        }
                        return;
                    }
                case 15:
                    {
                        View card = (CpuOverviewCard) target;
                        card.getClass();
                        // freqs[0] is shown as the low end of the range and freqs[1] as the high
                        // end.
                        float[] freqs = DeviceInfoUtils.getCpuFreqRange();
                        Locale locale = Locale.US;
                        // Locale.US keeps the digits ASCII whatever the device locale, and "%.0f"
                        // rounds. For example, {300.4, 2400.0} becomes "300MHz - 2400MHz".
                        String freqText = String.format(locale, "%.0f", Float.valueOf(freqs[0])) + "MHz - "
                                + String.format(locale, "%.0f", Float.valueOf(freqs[1])) + "MHz";
                        String cpuHardware = DeviceInfoUtils.getCpuHardware();
                        String coresText = card.getResources().getString(R.string.cores) + ": "
                                + Runtime.getRuntime().availableProcessors();
                        BackgroundTaskRunner.post(new UiUpdateTask(card, freqText, coresText, cpuHardware, 0));
                        AccountInfo accountInfo = AppConfig.getAccountInfo();
                        if (accountInfo == null) {
                            accountInfo = AppConfig.getDefaultAccountInfo();
                        }
                        if (accountInfo != null) {
                            // The name and email joined by a space, together with the level, go to
                            // the card in a separate post.
                            String nameText = accountInfo.getName() + " " + accountInfo.getEmail();
                            int level = accountInfo.getLevel();
                            if (!TextUtils.isEmpty(nameText)) {
                                BackgroundTaskRunner.post(new androidx.profileinstaller.a_2(card, nameText, level, 2));
                            }
                        }
                        return;
                    }
                case 16:
                    {
                        GpuCard card = (GpuCard) target;
                        card.getClass();
                        // The current frequency is read before the range and is posted even when
                        // reading the range fails.
                        float gpuFrequency = DeviceInfoUtils.getGpuCurrentFrequency();
                        // Reads the GPU frequency range from devfreq; on any failure the values stay zero.
                        float[] frequencies = new float[2];
                        outer: {
                            middle: {
                                BufferedReader reader;
                                Exception readException;
                                Throwable pendingError;
                                inner: {
                                    BufferedReader reader1;
                                    try {
                                        // The max file is opened first. If opening it fails,
                                        // control exits through middle with both values still zero
                                        // and nothing to close.
                                        FileReader reader2 = new FileReader("/sys/class/devfreq/gpufreq/max_freq");
                                        reader = new BufferedReader(reader2);
                                        try {
                                            // If opening the min file fails, the already open max
                                            // reader is closed in the inner exit path.
                                            FileReader reader3 = new FileReader("/sys/class/devfreq/gpufreq/min_freq");
                                            reader1 = new BufferedReader(reader3);
                                        } catch (Throwable error) {
                                            pendingError = error;
                                            break inner;
                                        }
                                    } catch (Exception error) {
                                        readException = error;
                                        break middle;
                                    }
                                    try {
                                        // Each value is divided by 1000, and again if it is still
                                        // above 5000. For example, 850000000 gives 850000 and then
                                        // 850, while 850000 gives 850.
                                        float maxFreq = Long.parseLong(reader.readLine()) / 1000.0F;
                                        frequencies[1] = maxFreq;
                                        if (maxFreq > 5000.0F) {
                                            frequencies[1] = maxFreq / 1000.0F;
                                        }
                                        // If max was stored before the min read fails, frequencies
                                        // keeps that max and a zero min.
                                        float minFreq = Long.parseLong(reader1.readLine()) / 1000.0F;
                                        frequencies[0] = minFreq;
                                        if (minFreq > 5000.0F) {
                                            frequencies[0] = minFreq / 1000.0F;
                                        }
                                    } catch (Throwable error) {
                                        // On a read or parse failure, the min reader is closed and
                                        // any close error is attached as suppressed before the
                                        // failure goes to the inner exit.
                                        try {
                                            reader1.close();
                                        } catch (Throwable suppressedError) {
                                            try {
                                                error.addSuppressed(suppressedError);
                                            } catch (Throwable addError) {
                                                pendingError = addError;
                                                break inner;
                                            }
                                        }
                                        try {
                                            throw error;
                                        } catch (Throwable rethrown) {
                                            pendingError = rethrown;
                                            break inner;
                                        }
                                    }
                                    try {
                                        reader1.close();
                                    } catch (Throwable error) {
                                        pendingError = error;
                                        break inner;
                                    }
                                    // On success both readers are closed, min first, and control
                                    // leaves through outer.
                                    try {
                                        reader.close();
                                        break outer;
                                    } catch (Exception error) {
                                        readException = error;
                                        break middle;
                                    }
                                }
                                // Inner exit: the max reader is closed, with any close error added
                                // as suppressed, and then the primary error is thrown. An
                                // Exception is caught and dropped here, while an Error escapes to
                                // run's catch.
                                Throwable primaryError = pendingError;
                                try {
                                    try {
                                        reader.close();
                                    } catch (Throwable closeError) {
                                        primaryError.addSuppressed(closeError);
                                    }
                                    throw primaryError;
                                } catch (Exception error) {
                                    readException = error;
                                }
                            }
                        }
                        // Reached after success and after any Exception, with whatever values were
                        // set by then.
                        BackgroundTaskRunner.post(new GpuCardRunnable(card, gpuFrequency, frequencies));
                        return;
                    }
                case 17:
                    {
                        LottieAnimationView view = (LottieAnimationView) target;
                        Intrinsics.checkNotNullParameter(view, "$this_apply");
                        // Starts the view's configured animation without changing its settings
                        // first.
                        view.playAnimation();
                        return;
                    }
                case 18:
                    {
                        // Opens the overlay permission screen, falling back to the general one.
                        Context activity = (MonitorActivity) target;
                        activity.getClass();
                        SimpleArrayMap cache = PermissionCache.cache;
                        // Targets the overlay-permission settings screen for this package through
                        // a "package:" URI.
                        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, and setFlags replaces any
                        // flags already set.
                        intent.setFlags(268435456);
                        try {
                            activity.startActivity(intent);
                        } catch (Exception error) {
                            // Retries with the same action but no package URI. A second failure is
                            // ignored, so the user stays on the current screen.
                            intent.setData(null);
                            try {
                                activity.startActivity(intent);
                            } catch (Exception retryError) {}
                        }
                        return;
                    }
                case 19:
                    {
                        View view = (View) target;
                        MonitorManager monitorManager = MonitorManager.instance;
                        // Fades from the current alpha to full opacity. setListener(null) clears
                        // any listener left on the view's reused animator, so an earlier end
                        // callback does not fire for this fade.
                        view.animate().alpha(1.0F).setListener(null).start();
                        return;
                    }
                case 20:
                    {
                        User user = (User) target;
                        AccountManager manager = AccountManager.instance;
                        Intrinsics.checkNotNullParameter(user, "$user");
                        // Each listener's type says which activity it was registered for, and the
                        // cast fails if the target and the type disagree.
                        for (AccountListener listener : (ArrayList<AccountListener>) AccountManager.listeners) {
                            AccountEventListener eventListener = (AccountEventListener) listener;
                            int type = eventListener.type;
                            BaseActivity targetActivity = eventListener.target;
                            switch (type) {
                                case 0:
                                    {
                                        AccountActivity activity = (AccountActivity) targetActivity;
                                        activity.bindUser(user);
                                        continue;
                                    }
                                case 1:
                                    {
                                        AccountProActivity activity = (AccountProActivity) targetActivity;
                                        activity.updateUserInfo();
                                        continue;
                                    }
                                // Types 2 to 4 take no action on a user update.
                                case 2:
                                case 3:
                                case 4:
                                    continue;
                                // Any type outside 0 to 4 is treated as the settings screen.
                                default:
                                    {
                                        SettingsActivity activity = (SettingsActivity) targetActivity;
                                        activity.bindUser(user);
                                        continue;
                                    }
                            }
                        }
                        return;
                    }
                case 21:
                    {
                        LoginData loginData = (LoginData) target;
                        AccountManager manager = AccountManager.instance;
                        Intrinsics.checkNotNullParameter(loginData, "$data");
                        // Same dispatch as id 20, except that type 2 is handled here and receives
                        // the login result.
                        for (AccountListener listener : (ArrayList<AccountListener>) AccountManager.listeners) {
                            AccountEventListener eventListener = (AccountEventListener) listener;
                            int type = eventListener.type;
                            BaseActivity targetActivity = eventListener.target;
                            switch (type) {
                                case 0:
                                    {
                                        AccountActivity activity = (AccountActivity) targetActivity;
                                        User user = loginData.getUser();
                                        activity.bindUser(user);
                                        continue;
                                    }
                                case 1:
                                    {
                                        AccountProActivity activity = (AccountProActivity) targetActivity;
                                        activity.updateUserInfo();
                                        continue;
                                    }
                                case 2:
                                    {
                                        Activity activity = (LogInActivity) targetActivity;
                                        // -1 is Activity.RESULT_OK. The login data goes back under
                                        // "key.login_data", and then the login screen closes.
                                        activity.setResult(-1, new Intent().putExtra("key.login_data", loginData));
                                        activity.finish();
                                        continue;
                                    }
                                case 3:
                                case 4:
                                    continue;
                                default:
                                    {
                                        SettingsActivity activity = (SettingsActivity) targetActivity;
                                        User user = loginData.getUser();
                                        activity.bindUser(user);
                                        continue;
                                    }
                            }
                        }
                        return;
                    }
                case 22:
                    {
                        ((MaterialButton) target).requestFocus();
                        return;
                    }
                case 25:
                    ((PermissionFragment) target).launcher.launch();
                    return;
                case 26:
                    ((WifiTestFragment) ((BackgroundTask) target).target).messageView.setText(R.string.wifi_test_start);
                    return;
                case 27:
                    {
                        ColorTestFragment fragment = (ColorTestFragment) target;
                        if (!fragment.isTestPassed()) {
                            // The toast appears only while the test is not passed. 0 is
                            // Toast.LENGTH_SHORT.
                            Toast.makeText(fragment.requireContext(), R.string.click_continue_test, 0).show();
                        }
                        return;
                    }
                case 28:
                    {
                        GrayTestFragment fragment = (GrayTestFragment) target;
                        // Same check as the color test: the toast appears only while the gray test
                        // is not passed.
                        if (!fragment.isTestPassed()) {
                            Toast.makeText(fragment.requireContext(), R.string.click_continue_test, 0).show();
                        }
                        return;
                    }
                default:
                    {
                        // Reached by ids 7, 23 and 24, by any value above 28 and by any negative
                        // value. All of them cast target to GrayBlackWhiteTestFragment.
                        GrayBlackWhiteTestFragment fragment = (GrayBlackWhiteTestFragment) target;
                        if (!fragment.isTestPassed()) {
                            Toast.makeText(fragment.requireContext(), R.string.click_continue_test, 0).show();
                        }
                        return;
                    }
            }
        } catch (Throwable error) {
            // rethrowUnchecked never returns. The throw keyword here only tells the compiler that
            // this path ends.
            throw rethrowUnchecked(error);
        }
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any throwable passes through unchanged. At the
        // call site T is inferred as RuntimeException, which lets checked exceptions escape run
        // even though run cannot declare them.
        throw (T) thrown;
    }
}
