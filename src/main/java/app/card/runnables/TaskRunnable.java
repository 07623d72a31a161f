/*
 * Runs one of two jobs chosen by kind, with its inputs passed as untyped slots that run casts
 * back. Kind 0 writes processor, ABI, hardware, governor and frequency text into a CPU card. Any
 * other kind is a cache-scan worker that claims directory indices from a shared counter, looks
 * each name up as an installed package, and measures that package's cache folder. Positive sizes
 * are reported to the scan task and added as CacheItems to a shared list, and the latch is counted
 * down once per index.
 */
package app.card.runnables;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.TextView;

import app.file.FileItem;
import app.file.FileSystemProvider;
import items.CacheItem;
import com.braronor.deviceinfo.card.CpuCard;
import com.braronor.deviceinfp.R;
import common.PathUtils;
import scan.FirstCleanTask;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object output;

    /**
     * What each slot means depends on kind (see run); a wrong type in any slot fails with
     * ClassCastException when run casts it.
     */
    public TaskRunnable(Object owner, Object first, Object second, Object third, Object fourth, Serializable output, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.output = output;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                CpuCard card = (CpuCard) this.owner;
                String processor = (String) this.first;
                String abis = (String) this.second;
                String hardware = (String) this.third;
                String governor = (String) this.fourth;
                StringBuilder frequencies = (StringBuilder) this.output;
                TextView processorView = (TextView) card.findViewById(R.id.processor);
                // All five views use the card's single text colour.
                int color = card.textColor;
                processorView.setTextColor(color);
                processorView.setText(processor);
                TextView abisView = (TextView) card.findViewById(R.id.supported_abis);
                abisView.setTextColor(color);
                abisView.setText(abis);
                TextView hardwareView = (TextView) card.findViewById(R.id.cpu_hardware);
                hardwareView.setTextColor(color);
                hardwareView.setText(hardware);
                TextView governorView = (TextView) card.findViewById(R.id.cpu_governor);
                governorView.setTextColor(color);
                governorView.setText(governor);
                TextView freqView = (TextView) card.findViewById(R.id.cpu_freq);
                freqView.setTextColor(color);
                freqView.setText(frequencies);
                return;
            }
            default: {
                // For this kind, owner is the next-index counter, first the directory list, second
                // the scan task, third the latch, fourth the package manager and output the shared
                // result list.
                AtomicInteger atomicIndex = (AtomicInteger) this.owner;
                List files = (List) this.first;
                FirstCleanTask scanner = (FirstCleanTask) this.second;
                CountDownLatch latch = (CountDownLatch) this.third;
                PackageManager packageManager = (PackageManager) this.fourth;
                List result = (List) this.output;
                // Workers take directory indices from the shared counter until it drops below zero.
                while (true) {
                    // getAndDecrement returns the current value and lowers it atomically, so
                    // concurrent workers never claim the same index and the list is worked from
                    // high to low.
                    int index = atomicIndex.getAndDecrement();
                    if (index < 0) {
                        return;
                    }
                    FileItem file = (FileItem) files.get(index);
                    String name = file.getName();
                    // Only directories are considered. Their name must be non-empty, must not
                    // start with a dot, must contain a dot, and must pass the check against the
                    // app's own package.
                    if (!file.isFile() && !TextUtils.isEmpty(name)) {
                        if (!StringsKt.startsWith(name, ".", false) && StringsKt.contains(name, ".", false)
                                && !Intrinsics.areEqual(com.braronor.deviceinfo.DeviceInfoApp.appContext.getPackageName(), name)) {
                            try {
                                try {
                                    // The lookup doubles as a filter, because a name with no
                                    // installed package throws and the directory is skipped.
                                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(name, 0);
                                    // The cache folder is the normalized directory path plus
                                    // /cache, so a directory named a.b gives a path ending in
                                    // a.b/cache.
                                    String cachePath = PathUtils.normalize(file.getPath()) + "/cache";
                                    FileItem cacheDir = FileSystemProvider.fileSystem.resolve(cachePath);
                                    long size = com.bumptech.glide.d_2.d(cacheDir);
                                    // A size of 0 or less leaves neither a report nor an item.
                                    if (size > 0L) {
                                        scanner.onSizeFound(size, null);
                                        // Locking result keeps adds from concurrent workers from
                                        // interleaving; the label is also loaded inside the lock.
                                        synchronized (result) {
                                            CharSequence label = applicationInfo.loadLabel(packageManager);
                                            result.add(new CacheItem(cachePath, applicationInfo, label, size, cacheDir));
                                        }
                                    }
                                } catch (PackageManager.NameNotFoundException ignored) {
                                    // Directory does not belong to an installed package.
                                } catch (Exception exception) {
                                    // Any other exception for this directory goes to c_2.J, and
                                    // the worker moves on to the next index.
                                    com.bumptech.glide.c_2.J(exception);
                                }
                            } catch (Throwable throwable) {
                                // Only errors, or anything thrown by the catch handlers, get here.
                                // The latch is counted down before rethrowing so this index is
                                // still counted, and then this worker stops.
                                latch.countDown();
                                throw throwable;
                            }
                        }
                    }
                    // Reached for every claimed index, skipped ones included, so the latch drops
                    // once per directory handed out.
                    latch.countDown();
                }
            }
        }
    }
}
