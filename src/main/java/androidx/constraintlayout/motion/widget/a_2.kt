/*
 * Runs one of many small, unrelated tasks from a single Runnable. The constructor stores an action
 * code and two untyped arguments, and run() switches on the code, casts the arguments to the types
 * that branch expects, and acts on them. Several branches chain by posting a new a_2 with another
 * code, which moves work between threads. Code 14 refreshes the shared app list and posts code 27
 * per listener to a background runner. Code 23 inflates a view and posts code 24 to attach it.
 * Code 28 resolves an intent and posts code 29, which falls to the else branch.
 */
package androidx.constraintlayout.motion.widget

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.profileinstaller.ProfileInstaller
import androidx.recyclerview.widget.DiffUtil
import androidx.work.ListenableWorker
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.d_2
import com.braronor.deviceinfo.DeviceInfoApp
import com.braronor.deviceinfo.MainActivity
import com.braronor.deviceinfo.card.DrmInfoCard
import com.braronor.deviceinfo.card.OverviewCard
import com.braronor.deviceinfo.clean.StorageCleanActivity
import com.braronor.deviceinfo.location.RealtimeSatelliteActivity
import com.braronor.deviceinfp.R

import com.airbnb.lottie.LottieComposition

import appinfo.AppInfo
import appinfo.AppInfoRepository

import apps.AppComparator
import app.apps.AppsObserver
import app.apps.AppsFragment

import app.clean.ui.ChildItem
import scanner.BaseFilter
import scan.SizeListener

import click.ViewClickListener

import common.PackageSnapshot
import app.common.AppPreferences
import util.BuildFlags
import utils.HarmonyOsInfo

import com.google.common.util.concurrent.ListenableFuture

import app.analyzer.FileDetailDialog

import device.DeviceNameProvider

import app.card.runnables.InfoAdapter
import app.card.runnables.ItemDiffCallback
import cpuinfo.CpuCoreItem
import app.card.runnables.UiUpdateTask

import task.BackgroundTaskRunner

import coroutine.ActivityUtils

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runnable shared by many call sites: [a] selects the action, [b] and [c] carry its arguments.
 */
class a_2 : Runnable
{
    // Action selector. Codes 0 to 28 each have their own branch, and any other value, including 29
    // and negatives, takes the else branch, which expects a View and a nullable ResolveInfo.
    @JvmField
    val a: Int
    // Argument usually acted upon. Its required type depends on a, and it is cast without checks,
    // so a mismatch fails with ClassCastException only when run() executes.
    @JvmField
    val b: Any?
    @JvmField
    val c: Any?

    constructor(type: Int, target: Any?, argument: Any?) : super()
    {
        // Nothing is validated here, so a wrong pairing of code and arguments is only detected
        // inside run().
        this.a = type
        this.b = target
        this.c = argument
    }

    // Runs for code 14. It replaces the repository's app list with c and hands each observer a
    // background sort task. It takes repository.apps and then repository.listeners, and other code
    // holding both locks should keep that order so neither thread waits on the other forever.
    private fun a()
    {
        val repository = b as AppInfoRepository
        val allApps = c as List<AppInfo>
        synchronized(repository.apps) {
            repository.apps.clear()
            repository.apps.addAll(allApps)
            // This is a read-only view over repository.apps, not a snapshot. It is safe to copy
            // only while the apps lock is held, which it is here.
            val list: List<AppInfo> = Collections.unmodifiableList(repository.apps)
            synchronized(repository.listeners) {
                for (listener in repository.listeners as CopyOnWriteArrayList<AppsObserver>)
                {
                    // Each listener gets its own copy because code 27 sorts its list in place. A
                    // shared list would be sorted by several background tasks at once.
                    val copy: List<AppInfo> = ArrayList(list)
                    val fragment = listener.fragment
                    // Sorting and splitting of the list happens off the main thread
                    BackgroundTaskRunner.runInBackground(a_2(27, fragment, copy))
                }
            }
        }
        // The loaded flag is set only after every listener has been handed its task. It is guarded
        // by the repository's own monitor, which is a different lock from repository.apps.
        synchronized(repository) { repository.loaded = true }
    }

    // Each branch casts b and c to its own types and returns after acting. Exceptions thrown by a
    // branch propagate to whatever thread runs this Runnable.
    override fun run()
    {
        val kind = a
        // 8 equals View.GONE. The else branch uses it to hide a view when no activity resolves the
        // intent.
        val i = 8
        var index = 0
        when (kind)
        {
            0 -> {
                // ViewTransition's tag stamping; its tag ids are private in ConstraintLayout
                // 2.1.4, which runs its own copy of this step.
                val vt = b as ViewTransition
                throw UnsupportedOperationException("ViewTransition tags are private in ConstraintLayout 2.1.4: $vt")
            }
            1 -> {
                (b as ResourcesCompat.FontCallback).onFontRetrieved(c as Typeface)
                return
            }
            2 -> {
                // The !! throws NullPointerException when the policy has no listener set.
                val policy = b as FragmentStrictMode.Policy
                val violation = c as Violation
                // The policy's listener is internal to Fragment's Kotlin code.
                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                policy.listener!!.onViolation(violation)
                return
            }
            3 -> {
                // b is the text naming what violated the policy. After logging, the violation,
                // which is a Throwable, is rethrown so the running thread fails as the death
                // penalty demands.
                val message = b as String
                val violation = c as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $message", violation)
                throw violation
            }
            4 -> {
                // Lifecycle's DispatchQueue.dispatchAndEnqueue step; the queue and its enqueue
                // are private in Lifecycle 2.6, which runs its own copy.
                throw UnsupportedOperationException("androidx.lifecycle.DispatchQueue.queue is private: $b")
            }
            // Only c, a Context, is used here, and b is ignored.
            5 -> {
                // ProfileInstallerInitializer's step after the first frame: write the profile.
                ProfileInstaller.writeProfile(c as Context)
                return
            }
            6 -> {
                // MultiInstanceInvalidationClient and TransactionExecutor are internal to Room's
                // Kotlin code.
                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                val client = b as androidx.room.MultiInstanceInvalidationClient
                // The names are spread as varargs, so only observers of exactly these tables are
                // notified. An empty array passes no names.
                val tables = c as Array<String>
                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                client.invalidationTracker.notifyObserversByTableNames(*tables)
                return
            }
            7 -> {
                val command = b as Runnable
                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                val executor = c as androidx.room.TransactionExecutor
                // scheduleNext sits in finally so the executor moves on to its next queued command
                // even when this one throws. Without it, one failing command would leave later
                // commands waiting.
                try
                {
                    command.run()
                }
                finally
                {
                    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                    executor.scheduleNext()
                }
                return
            }
            8 -> {
                val wrapper = b as WorkerWrapper
                val future = c as ListenableFuture<*>
                // WorkerWrapper passes a cancelled worker result on to this future; that result
                // future is package-private in WorkManager 2.8.1, which runs its own copy.
                throw UnsupportedOperationException("WorkerWrapper.mWorkerResultFuture is package-private: $wrapper $future")
            }
            9 -> {
                val listenersList = b as List<ConstraintListener<Any?>>
                val tracker = c as ConstraintTracker<Any?>
                // tracker.state is read again for every listener, so each listener gets the state
                // current at its own call.
                for (listener in listenersList)
                {
                    listener.onConstraintChanged(tracker.state)
                }
                return
            }
            10 -> {
                val runnable = b as WorkForegroundRunnable
                val future = c as SettableFuture<Any?>
                if (!runnable.future.isCancelled())
                {
                    // The runnable's worker is package-private in WorkManager 2.8.1, which requests
                    // the foreground info in its own copy of this step.
                    throw UnsupportedOperationException("WorkForegroundRunnable.mWorker is package-private: $runnable")
                } else
                {
                    // When the outer future was already cancelled, the result future is cancelled
                    // too, with interruption allowed.
                    future.cancel(true)
                }
                return
            }
            11 -> {
                val worker = b as ConstraintTrackingWorker
                val innerFuture = c as ListenableFuture<ListenableWorker.Result>
                // The worker's lock, flag and future are private in WorkManager 2.8.1, which hands
                // the delegate's result on in its own copy of this step.
                throw UnsupportedOperationException("ConstraintTrackingWorker internals are private: $worker $innerFuture")
            }
            12 -> {
                val activity = b as MainActivity
                val animation = c as LottieComposition
                // When the activity is reported dead, neither the dialog nor the preference change
                // happens.
                if (!ActivityUtils.isActivityDead(activity))
                {
                    val host = activity
                    // When BuildFlags reports the host restricted, the dialog is skipped, but the
                    // flag below is still cleared.
                    if (!BuildFlags.isRestricted(host))
                    {
                        val dialog = AlertDialog.Builder(host)
                                .setTitle("\u65b0\u6625\u5feb\u4e50")
                                .setView(R.layout.chinese_newyear_eggs)
                                .setCancelable(false)
                                .show()
                        // Views given to setView by layout id exist only after show(), so the
                        // lookups must follow it, and !! throws if the layout lacks either id.
                        // Because the dialog is not cancelable, back presses and outside taps do
                        // not close it.
                        dialog.findViewById<LottieAnimationView>(R.id.anim_view)!!.setComposition(animation)
                        dialog.findViewById<View>(R.id.button)!!.setOnClickListener(ViewClickListener(dialog, 0))
                        AppPreferences.preferences.edit().putBoolean("can_show_chinese_new_year_eggs_2022", false).apply()
                    }
                    AppPreferences.preferences.edit().putBoolean("can_show_chinese_new_year_eggs_2022", false).apply()
                }
                return
            }
            13 -> {
                // Fills the detail dialog from the package snapshot. The early return on a
                // detached fragment or dead activity keeps the binding from being touched after
                // the dialog is gone.
                val fragment = b as FileDetailDialog
                val info = c as PackageSnapshot?
                if (fragment.isDetached || ActivityUtils.isActivityDead(fragment.getActivity()))
                {
                    return
                }
                val binding = fragment.binding
                if (info != null)
                {
                    binding.apkName.setText(info.label)
                    binding.apkPackage.setText(info.packageName)
                    // For example, versionName 1.2 and versionCode 5 give "1.2 (5)".
                    val version = info.versionName.toString() + " (" + info.versionCode + ")"
                    binding.apkVersion.setText(version)
                    val installedCode = info.installedVersionCode
                    val installedLayout = binding.installedInfoLayout
                    // The installed row shows only when both the installed code and the installed
                    // name are non-null, and the return at the end of that block skips the hide
                    // below. Every other case with info falls through to hiding it.
                    if (installedCode != null)
                    {
                        val installedName = info.installedVersionName
                        if (installedName != null)
                        {
                            // 0 is View.VISIBLE.
                            installedLayout.setVisibility(0)
                            val installed = installedName.toString() + " (" + installedCode + ")"
                            binding.apkInstalledVersion.setText(installed)
                            return
                        }
                    }
                    installedLayout.setVisibility(8)
                } else
                {
                    // Without info, every field reads N/A and the installed layout keeps whatever
                    // visibility it already had.
                    binding.apkName.setText("N/A")
                    binding.apkPackage.setText("N/A")
                    binding.apkVersion.setText("N/A")
                    binding.apkInstalledVersion.setText("N/A")
                }
                return
            }
            14 -> {
                a()
                return
            }
            15 -> {
                val scrollView = b as ScrollView
                val textView = c as TextView
                // The old child is removed first because a ScrollView holds only one direct child.
                // LayoutParams(-1, -2) means MATCH_PARENT width and WRAP_CONTENT height.
                scrollView.removeAllViews()
                scrollView.addView(textView, LinearLayout.LayoutParams(-1, -2))
                return
            }
            16 -> {
                val adapter = b as InfoAdapter
                val newList = c as ArrayList<CpuCoreItem>
                val oldList = adapter.items
                // The diff is computed against the adapter's current items before they are
                // replaced, and dispatched only afterwards. This way the adapter's change
                // notifications match the contents it then reads.
                val result = DiffUtil.calculateDiff(ItemDiffCallback(oldList, newList))
                oldList.clear()
                oldList.addAll(newList)
                result.dispatchUpdatesTo(adapter)
                return
            }
            17 -> {
                val textView = b as TextView
                val textView2 = c as TextView
                // When the name is null or empty, TextUtils.isEmpty is true, nothing is posted,
                // and both views stay unchanged.
                val name = DeviceNameProvider.fetchName()
                if (!TextUtils.isEmpty(name))
                {
                    BackgroundTaskRunner.runOnMainThread(androidx.room.e(textView, name, textView2, 7))
                }
                return
            }
            18 -> {
                val card = b as DrmInfoCard
                val layout = c as LinearLayout
                // Replaces any earlier content with the single layout and then makes the card
                // visible, since 0 is View.VISIBLE.
                card.removeAllViews()
                card.addView(layout)
                card.setVisibility(0)
                return
            }
            19 -> {
                val card = b as OverviewCard
                val info = c as HarmonyOsInfo
                // With setAllCaps(false), the string resource keeps its own casing. The tint mode
                // is cleared before the white icon is set.
                card.osNameText.setAllCaps(false)
                card.osNameText.setText(R.string.harmony_os)
                card.osVersionText.setText(info.versionName)
                card.osIcon.setImageTintMode(null)
                card.osIcon.setImageResource(R.drawable.ic_hmos_white)
                return
            }
            20 -> {
                val card = b as OverviewCard
                val text = c as String
                card.headerText.setText(text)
                return
            }
            21 -> {
                val activity = b as StorageCleanActivity
                val item = c as ChildItem
                // The binding is updated only while the activity is neither finishing nor
                // destroyed. The !! then assumes the binding exists during that time.
                if (!activity.isFinishing() && !activity.isDestroyed())
                {
                    var binding = activity.binding!!
                    var string = activity.getString(R.string.cleaning_template, item.name())
                    binding.secondaryText.setText(string)
                }
                return
            }
            22 -> {
                val filter = b as SizeListener
                val value = c
                // c must be a BaseFilter, and the listener receives both its size and the filter
                // object itself.
                val size = (value as BaseFilter).size
                filter.onSizeChanged(size, value)
                return
            }
            23 -> {
                val activity = b as RealtimeSatelliteActivity
                val parent = c as ViewGroup
                // With attachToRoot false, the view gets layout params from the parent but is not
                // added to it. Adding happens in code 24, which runOnUiThread runs at once on the
                // UI thread or posts there otherwise.
                val view = LayoutInflater.from(activity).inflate(R.layout.satellite_map_legend_card, parent, false)
                val titleView = view.findViewById<TextView>(R.id.sky_legend_title)!!
                titleView.setTextColor(AppPreferences.accentColor())
                activity.runOnUiThread(a_2(24, parent, view))
                return
            }
            24 -> {
                val parent = b as ViewGroup
                val child = c as View
                parent.addView(child)
                return
            }
            25 -> {
                val launcher = b as ActivityResultLauncher<Intent>
                val context = c as Context
                // Only ActivityNotFoundException from the first launch triggers the fallbacks, so
                // any other exception from it propagates.
                try
                {
                    launcher.launch(Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", Uri.parse("package:" + context.packageName)))
                }
                catch (e: ActivityNotFoundException)
                {
                    // Fall back to the generic settings screen, then to the app's own settings
                    try
                    {
                        launcher.launch(Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"))
                    }
                    catch (ex: Exception)
                    {
                        // The inner catch takes any Exception, so this last fallback also covers
                        // failures other than a missing settings screen.
                        d_2.V(context, context.packageName, false)
                    }
                }
                return
            }
            26 -> {
                val textView = b as TextView
                val info = c as HarmonyOsInfo
                textView.setText(info.versionName)
                // Style 1 is Typeface.BOLD, and 20 is in sp, the default unit of
                // setTextSize(float).
                textView.setTypeface(Typeface.DEFAULT, 1)
                textView.setTextSize(20.0f)
                return
            }
            27 -> {
                val fragment = b as AppsFragment
                val allApps = c as List<AppInfo>
                val userApps = ArrayList<AppInfo>()
                val systemApps = ArrayList<AppInfo>()
                // Sorting happens in place, which is why a() gives each listener its own copy.
                // Both sublists keep the sorted order because they are filled in a single pass.
                Collections.sort(allApps, AppComparator())
                for (appInfo in allApps)
                {
                    if (appInfo.isUserApp)
                    {
                        userApps.add(appInfo)
                    } else
                    {
                        systemApps.add(appInfo)
                    }
                }
                BackgroundTaskRunner.runOnMainThread(UiUpdateTask(fragment, allApps, userApps, systemApps, 5))
                return
            }
            28 -> {
                val intent = b as Intent
                val view = c as View
                // Without a PackageManager nothing is posted, so the view keeps its current
                // visibility.
                val manager: PackageManager? = DeviceInfoApp.instance.packageManagerOrNull()
                if (manager != null)
                {
                    try
                    {
                        // resolveActivity returns null when no activity matches. That null is
                        // still posted, and code 29 then hides the view.
                        val info = manager.resolveActivity(intent, 0)
                        BackgroundTaskRunner.runOnMainThread(a_2(29, view, info))
                    }
                    catch (e: Exception)
                    {
                        // The view keeps its visibility when the intent cannot be resolved
                    }
                }
                return
            }
            else -> {
                // Handles code 29 and every unlisted code. The view is shown, with 0 meaning
                // VISIBLE, when info is non-null, and set to i, which is 8 or GONE, otherwise.
                val view = b as View
                val info = c as ResolveInfo?
                view.setVisibility(if (info != null) 0 else i)
                return
            }
        }
    }
}
