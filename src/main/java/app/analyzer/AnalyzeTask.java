/*
 * Runs one of two background jobs for a FileDetailDialog, chosen by kind, and posts the result
 * back through BackgroundTaskRunner.post for the dialog to show. Kind 0 walks a directory tree
 * with an explicit stack, counting directories and summing file sizes, and stops without posting
 * if the dialog detaches or its activity is destroyed. Any other kind reads the file as a package
 * archive and builds a PackageSnapshot that also carries the version of the same package if it is
 * installed. If the archive cannot be read, that kind posts null.
 */
package app.analyzer;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.braronor.deviceinfo.DeviceInfoApp;

import java.io.File;
import java.util.Stack;

import common.PackageSnapshot;
import coroutine.ActivityUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import task.BackgroundTaskRunner;

/**
 * kind selects the job in run(); file is the directory or archive, and owner is the dialog that
 * receives the posted result.
 */
public final class AnalyzeTask implements Runnable {
    public final int kind;
    public final File file;
    public final FileDetailDialog owner;

    public AnalyzeTask(File file, FileDetailDialog owner, int kind) {
        this.kind = kind;
        this.file = file;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.file, "$file");
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                Ref.LongRef sizeRef = new Ref.LongRef();
                Ref.IntRef count = new Ref.IntRef();
                // A stack instead of recursion keeps deep trees off the call stack; the visit
                // order does not change the totals.
                Stack<File> pending = new Stack<>();
                pending.push(this.file);
                // Walks the directory tree, counting directories and summing file sizes
                while (!pending.isEmpty()) {
                    // Checked before every directory, so a closed dialog ends the walk early and
                    // nothing is posted.
                    if (this.owner.isDetached() || ActivityUtils.isDestroyed(this.owner.getActivity())) {
                        return;
                    }
                    // Counts every popped directory, the root included, even one that is empty or
                    // unreadable. Example: a root holding file a (10 bytes) and directory b with
                    // file c (5 bytes) ends with count 2 and size 15.
                    count.element++;
                    File current = pending.pop();
                    File[] children = current.listFiles();
                    // listFiles returns null when the directory cannot be read; such a directory
                    // adds nothing more to the totals.
                    if (children == null || children.length == 0) {
                        continue;
                    }
                    Intrinsics.checkNotNullExpressionValue(children, "children");
                    for (File childFile : children) {
                        if (childFile.isFile()) {
                            long j = sizeRef.element;
                            sizeRef.element = childFile.length() + j;
                        } else if (childFile.isDirectory()) {
                            pending.push(childFile);
                        }
                    }
                }
                BackgroundTaskRunner.post(new androidx.room.e(this.owner, count, sizeRef, 3));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.file, "$file");
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                String path = this.file.getPath();
                Intrinsics.checkNotNullExpressionValue(path, "file.path");
                PackageManager pm = DeviceInfoApp.instance.packageManager();
                PackageSnapshot packageSnapshot = null;
                PackageInfo packageInfo = null;
                try {
                    // Any failure to parse the archive is swallowed, leaving packageInfo null so
                    // the posted snapshot is null.
                    packageInfo = pm.getPackageArchiveInfo(path, 1);
                } catch (Exception ignored) {
                }
                if (packageInfo != null) {
                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                    if (applicationInfo != null) {
                        // Pointing both source paths at the archive lets loadLabel read the label
                        // from the uninstalled file.
                        applicationInfo.sourceDir = path;
                        applicationInfo.publicSourceDir = path;
                    }
                    String pkgName = packageInfo.packageName;
                    CharSequence charSequence = applicationInfo != null ? applicationInfo.loadLabel(pm) : null;
                    String label = charSequence != null ? charSequence.toString() : null;
                    if (label == null) {
                        label = "";
                    }
                    long code = PackageInfoCompat.getLongVersionCode(packageInfo);
                    String versionName = packageInfo.versionName;
                    Long installedCode = null;
                    String installedName = null;
                    // getPackageInfo throws when the package is not installed; the catch then
                    // leaves both installed values null.
                    try {
                        PackageInfo installedInfo = pm.getPackageInfo(packageInfo.packageName, 1);
                        if (installedInfo != null) {
                            installedCode = PackageInfoCompat.getLongVersionCode(installedInfo);
                            installedName = installedInfo.versionName;
                        } else {
                            installedCode = null;
                            installedName = null;
                        }
                    } catch (Exception ignored) {
                    }
                    // A missing package name or version name becomes "unknown", while a missing
                    // label was already turned into an empty string.
                    packageSnapshot = new PackageSnapshot(label, pkgName != null ? pkgName : "unknown", code,
                            versionName != null ? versionName : "unknown", installedCode, installedName);
                }
                BackgroundTaskRunner.post(new androidx.constraintlayout.motion.widget.a_2(13, this.owner, packageSnapshot));
                return;
            }
        }
    }
}
