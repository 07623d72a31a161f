/*
 * Runs one of four jobs for the storage-clean screen, chosen by kind. 0 plays errorAnimation, 1
 * slides the result card and its header views upward, 2 deletes the selected files and totals
 * their sizes, and any other value runs the scan and builds the grouped result list. The clean and
 * the scan block on a latch and Thread.sleep for seconds, so running them on the main thread would
 * freeze the UI. Both end by handing a CleanUiUpdater with the size total to
 * BackgroundTaskRunner.post. Both also work on the activity's scanItems list: the scan appends to
 * it and the clean walks it.
 */
package app.clean.ui;

import android.content.res.Resources;
import android.os.Handler;
import android.view.ViewPropertyAnimator;

import androidx.constraintlayout.motion.widget.a_2;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.braronor.deviceinfo.clean.StorageCleanActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import files.FileEntry;
import items.ApkItem;
import items.CleanItem;
import items.FileCleanItem;
import items.FileTypeItem;
import scan.ScanTask;
import task.BackgroundTaskRunner;
import ui.layout.ItemCardBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class ScanCleanTask implements Runnable {
    public final int kind;
    public final StorageCleanActivity activity;

    public ScanCleanTask(StorageCleanActivity storageCleanActivity, int i) {
        this.kind = i;
        this.activity = storageCleanActivity;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    Intrinsics.checkNotNullParameter(this.activity, "this$0");
                    ItemCardBinding itemCardBinding = this.activity.binding;
                    if (itemCardBinding != null) {
                        itemCardBinding.errorAnimation.playAnimation();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                case 1:
                    StorageCleanActivity storageCleanActivity = this.activity;
                    Intrinsics.checkNotNullParameter(storageCleanActivity, "this$0");
                    if (storageCleanActivity.isFinishing() || storageCleanActivity.isDestroyed()) {
                        return;
                    }
                    ItemCardBinding itemCardBinding2 = storageCleanActivity.binding;
                    if (itemCardBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The card rises by its own measured height plus the c_2.w(28f) amount. For
                    // example, a height of 400 with an extra of 70 gives translationY -470 over
                    // 380 ms.
                    int measuredHeight = itemCardBinding2.cardView.getMeasuredHeight();
                    Resources resources = storageCleanActivity.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "resources");
                    int dpToPx = measuredHeight + c_2.w(28.0f, resources);
                    ItemCardBinding itemCardBinding3 = storageCleanActivity.binding;
                    if (itemCardBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    itemCardBinding3.cardView.animate().translationY(-((float) dpToPx)).setDuration(380L).start();
                    ItemCardBinding itemCardBinding4 = storageCleanActivity.binding;
                    if (itemCardBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // errorAnimation is lifted by its top minus the same extra and shrunk to 80%.
                    // For example, a top of 600 with an extra of 70 gives -530.
                    int top2 = itemCardBinding4.errorAnimation.getTop();
                    Resources resources2 = storageCleanActivity.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources2, "resources");
                    float dpToPx2 = -(top2 - c_2.w(28.0f, resources2));
                    ItemCardBinding itemCardBinding5 = storageCleanActivity.binding;
                    if (itemCardBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    itemCardBinding5.errorAnimation.animate().translationY(dpToPx2).scaleX(0.8f).scaleY(0.8f).setDuration(380L).start();
                    ItemCardBinding itemCardBinding6 = storageCleanActivity.binding;
                    if (itemCardBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // primaryText gets the same offset less one more extra, so -530 becomes -600
                    // in that example. No duration is set, so it keeps the animator's default.
                    ViewPropertyAnimator animate = itemCardBinding6.primaryText.animate();
                    Resources resources3 = storageCleanActivity.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources3, "resources");
                    animate.translationY(dpToPx2 - c_2.w(28.0f, resources3)).start();
                    return;
                case 2:
                    StorageCleanActivity storageCleanActivity2 = this.activity;
                    Intrinsics.checkNotNullParameter(storageCleanActivity2, "this$0");
                    long currentTimeMillis = System.currentTimeMillis();
                    // LongRef holds the running total so that it can be handed to CleanUiUpdater
                    // once the loop ends.
                    final Ref.LongRef sizeCounter = new Ref.LongRef();
                    List<ListItem> list = storageCleanActivity2.scanItems;
                    // Flattens scanItems into candidates: a group stands for all of its children,
                    // and a lone item stands for itself.
                    ArrayList<Iterable> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (ListItem listItem : list) {
                        if (listItem instanceof GroupItem) {
                            arrayList.add(((GroupItem) listItem).children);
                        } else if (!(listItem instanceof ChildItem) || ((ChildItem) listItem).parent == null) {
                            // A child listed under its expanded group is already reached through
                            // the group, so it is not added (and counted) a second time.
                            arrayList.add(CollectionsKt.listOf(listItem));
                        }
                    }
                    ArrayList arrayList2 = new ArrayList();
                    for (Iterable iterable : arrayList) {
                        CollectionsKt.addAll(arrayList2, iterable);
                    }
                    // Only items still marked visible are cleaned, so entries the scan hid, such
                    // as locked items or filtered APKs, are left alone.
                    ArrayList arrayList3 = new ArrayList();
                    for (Object obj : arrayList2) {
                        if (((ListItem) obj).visible) {
                            arrayList3.add(obj);
                        }
                    }
                    Iterator it2 = arrayList3.iterator();
                    while (it2.hasNext()) {
                        ListItem item = (ListItem) it2.next();
                        // Groups and entries that are not files pass through without effect. Only
                        // a ChildItem whose data is a FileCleanItem is deleted and counted.
                        if (!(item instanceof ChildItem) || !(((ChildItem) item).data instanceof FileCleanItem)) {
                            continue;
                        }
                        // This is checked for each file. If the activity closes mid-clean, the
                        // loop stops and no CleanUiUpdater is posted, so the partial total is
                        // dropped.
                        if (storageCleanActivity2.isFinishing() || storageCleanActivity2.isDestroyed()) {
                            return;
                        }
                        BackgroundTaskRunner.post(new a_2(21, storageCleanActivity2, item));
                        // The size is added before the delete is tried, so a file whose delete
                        // throws still counts toward the reported total. a_2 is posted for every
                        // such item before its delete.
                        sizeCounter.element = item.size() + sizeCounter.element;
                        try {
                            CleanItem cleanItem = ((ChildItem) item).data;
                            // The second argument to d_2.q is true only for a FileTypeItem whose
                            // category is 3, and false for every other file.
                            if ((cleanItem instanceof FileTypeItem) && ((FileTypeItem) cleanItem).category == 3) {
                                d_2.q(((FileCleanItem) cleanItem).file, true);
                            } else {
                                d_2.q(((FileCleanItem) cleanItem).file, false);
                            }
                            FileEntry fileEntry = ((FileCleanItem) ((ChildItem) item).data).entry;
                            // When the item has an entry, its recorded size is set to 0 after the
                            // delete.
                            if (fileEntry != null) {
                                fileEntry.setSize(0L, true);
                            }
                        } catch (Exception unused) {
                        }
                    }
                    // Pads the run to a minimum length. Under 4000 ms elapsed it sleeps 4200 ms,
                    // so 1500 ms becomes about 5700 ms. From 4000 to 6000 ms it adds 1000 ms, and
                    // at 6000 ms or more it adds nothing.
                    if (System.currentTimeMillis() - currentTimeMillis < 4000) {
                        Thread.sleep(4200L);
                    } else if (System.currentTimeMillis() - currentTimeMillis < 6000) {
                        Thread.sleep(1000L);
                    }
                    // CleanUiUpdater kind 0 receives the total of the sizes counted above.
                    BackgroundTaskRunner.post(new CleanUiUpdater(storageCleanActivity2, sizeCounter, 0));
                    return;
                default:
                    StorageCleanActivity storageCleanActivity3 = this.activity;
                    Intrinsics.checkNotNullParameter(storageCleanActivity3, "this$0");
                    long currentTimeMillis2 = System.currentTimeMillis();
                    ArrayList<ScanTask> arrayList4 = storageCleanActivity3.cleanTasks;
                    // The latch is sized to the task count, so with no tasks it starts at zero and
                    // await returns at once. Each MultiTaskRunnable is given the latch,
                    // sizeCounter2 and foundItems, which is how the results of the threads reach
                    // this method.
                    CountDownLatch countDownLatch = new CountDownLatch(arrayList4.size());
                    ArrayList<CleanItem> foundItems = new ArrayList<>();
                    Ref.LongRef sizeCounter2 = new Ref.LongRef();
                    // Each ScanTask gets its own new Thread, so all the scans run at the same
                    // time.
                    for (ScanTask scanTask : arrayList4) {
                        androidx.work.impl.MultiTaskRunnable multiTaskRunnable = new androidx.work.impl.MultiTaskRunnable(scanTask, storageCleanActivity3, countDownLatch, sizeCounter2, foundItems, 4);
                        Handler handler = BackgroundTaskRunner.mainHandler;
                        new Thread(multiTaskRunnable).start();
                    }
                    // If await is interrupted, the stack trace is printed and the method goes on
                    // with whatever foundItems holds at that moment.
                    try {
                        countDownLatch.await();
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(foundItems, 10));
                    Iterator<CleanItem> it3 = foundItems.iterator();
                    while (it3.hasNext()) {
                        CleanItem next = it3.next();
                        ChildItem childItem = new ChildItem(next);
                        if (next instanceof ApkItem) {
                            ApkItem apkItem = (ApkItem) next;
                            // An APK entry is visible when minTime is negative or maxTime is at
                            // least minTime. For example, min 100 with max 100 shows, min 100 with
                            // max 50 hides, and min -1 always shows.
                            long j4 = apkItem.minTime;
                            childItem.visible = j4 < 0 || (!((apkItem.maxTime > j4 ? 1 : (apkItem.maxTime == j4 ? 0 : -1)) < 0) && j4 >= 0);
                        }
                        // A locked item is hidden whatever the APK rule decided, and the clean
                        // kind later skips hidden items.
                        if (next.isLocked()) {
                            childItem.visible = false;
                        }
                        arrayList5.add(childItem);
                    }
                    // Groups the children by payload in first-seen order, because LinkedHashMap
                    // keeps insertion order. A null payload becomes a group key like any other
                    // value.
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    Iterator it4 = arrayList5.iterator();
                    while (it4.hasNext()) {
                        ChildItem childItem2 = (ChildItem) it4.next();
                        Serializable payload = childItem2.getPayload();
                        Object obj2 = linkedHashMap.get(payload);
                        if (obj2 == null) {
                            obj2 = new ArrayList();
                            linkedHashMap.put(payload, obj2);
                        }
                        ((List) obj2).add(childItem2);
                    }
                    Iterator it5 = linkedHashMap.entrySet().iterator();
                    while (it5.hasNext()) {
                        // Each group is appended to scanItems, followed directly by its children
                        // when it starts expanded.
                        GroupItem groupItem = new GroupItem((List) ((Map.Entry) it5.next()).getValue());
                        List<ListItem> list2 = storageCleanActivity3.scanItems;
                        list2.add(groupItem);
                        if (groupItem.expanded) {
                            list2.addAll(groupItem.children);
                        }
                    }
                    // Applies the same padding as the clean. Under 2000 ms elapsed it sleeps 2000
                    // ms, from 2000 to 4000 ms it adds 900 ms, and longer runs add nothing.
                    if (System.currentTimeMillis() - currentTimeMillis2 < 2000) {
                        Thread.sleep(2000L);
                    } else if (System.currentTimeMillis() - currentTimeMillis2 < 4000) {
                        Thread.sleep(900L);
                    }
                    // CleanUiUpdater kind 1 gets the scanned total only while the activity is
                    // still alive. Otherwise nothing is posted.
                    if (!storageCleanActivity3.isFinishing() && !storageCleanActivity3.isDestroyed()) {
                        BackgroundTaskRunner.post(new CleanUiUpdater(storageCleanActivity3, sizeCounter2, 1));
                    }
                    return;
            }
        } catch (InterruptedException e) {
            // An interrupt during any pacing sleep leaves run() as the original
            // InterruptedException, so no CleanUiUpdater is posted after it.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged, since run() cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
