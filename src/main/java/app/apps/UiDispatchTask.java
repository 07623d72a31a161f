/*
 * Serves SIM info cards, app-list refreshes, a proximity image, app-info loading and display, an
 * installed-app summary, permission actions, the start of a file scan, session hand-off, thumbnail
 * delivery and app-analysis results. Each case casts target and payload to its own types, so a
 * kind paired with the wrong objects fails with ClassCastException. Cases that change views expect
 * the UI thread. Case 8 creates and starts its scan job from the calling thread and reports
 * progress through analysis.handler.
 */
package app.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.SensorEvent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.tencent.AdTaskManager;
import app.appinfo.AppInfo;
import app.appinfo.RequiredPermissionInfo;
import app.card.runnables.UiUpdateTask;
import com.braronor.deviceinfo.view.kv.KvCard;
import com.braronor.deviceinfp.R;
import com.velvonor.lib.appinfo.AppInfoActivity;
import com.velvonor.lib.appinfo.NewInstalledAppAnalyzeActivity;
import com.velvonor.lib.appinfo.provider.AppInfoLoader;
import com.velvonor.module.app_analyzer.ui.AppsAnalyzeActivity;
import h5.InfoClickListener;
import h5.InstalledAppData;
import h5.PermissionActionHandler;
import h5.PermissionItem;
import h5.PermissionStatusFormatter;
import lordetor.ProximityScreen;
import files.FileEntry;
import o5.ScanJob;
import task.BackgroundTaskRunner;
import r.AppListResult;
import a6.AppListItem;
import thumbnail.ThumbnailLoader;
import thumbnail.ThumbnailTask;
import scan.ScanSession;
import v5.AnalysisBase;
import v5.AnalysisStep;
import v5.AnalysisTask;
import v5.ScanListener;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * One Runnable for several unrelated jobs. kind picks the case and fixes the types of target and
 * payload. Case 4 loads data and hands the result to case 5 on the UI thread. Case 1 passes its
 * cards on through post.
 */
public final class UiDispatchTask implements Runnable {
    /**
     * Selects the switch branch. Any value outside 1 to 10, including 0, falls to the
     * AppsAnalyzeActivity result case.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public UiDispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                NetworkFragment fragment = (NetworkFragment) this.target;
                Context context = (Context) this.payload;

                // All three lists come from static NetworkFragment getters and are read on
                // whichever thread runs this task.
                ArrayList infoItems = NetworkFragment.getInfoItems();
                ArrayList statusItems = NetworkFragment.getStatusItems();
                List simInfoLists = NetworkFragment.getSimInfoLists();
                ArrayList cards = new ArrayList<>();
                int simIndex = 1;
                // Builds one KvCard per SIM list, titled SIM 1, SIM 2 and so on, each wired to the
                // fragment's permissionRequester.
                for (List simInfo : (List<List>) simInfoLists) {
                    KvCard card = new KvCard(context, null);
                    card.setPermissionRequester(fragment.permissionRequester);
                    card.setContent("SIM " + simIndex, simInfo);
                    cards.add(card);
                    simIndex++;
                }

                // This UiUpdateTask is app.card.runnables.UiUpdateTask: the single-type import
                // hides the class of the same name in this package.
                BackgroundTaskRunner.post(new UiUpdateTask(fragment, infoItems, statusItems, cards, 6));
                break;
            }
            case 2: {
                AppListFragment fragment = (AppListFragment) this.target;
                ArrayList newItems = (ArrayList) this.payload;

                // The list is refilled in place rather than replaced, so anything holding
                // fragment.items, such as AdapterSpanSizeLookup, sees the new entries.
                ArrayList items = fragment.items;
                items.clear();
                items.addAll(newItems);
                fragment.adapter.notifyDataSetChanged();
                // The progress view is hidden either way. An empty list swaps the recycler for the
                // empty view, and both optional views are null-checked first.
                if (items.isEmpty()) {
                    fragment.recyclerView.setVisibility(View.GONE);
                    if (fragment.progressView != null) {
                        fragment.progressView.setVisibility(View.GONE);
                    }

                    if (fragment.emptyView != null) {
                        fragment.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                    if (fragment.progressView != null) {
                        fragment.progressView.setVisibility(View.GONE);
                    }

                    if (fragment.emptyView != null) {
                        fragment.emptyView.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 3: {
                ProximityScreen screen = (ProximityScreen) this.target;
                SensorEvent event = (SensorEvent) this.payload;

                float distance = event.values[0];
                ImageView imageView;
                int imageRes;
                // The bounds are inclusive. Example: a reading of 0.0 or -4.0 shows the detected
                // image, while 5.0 shows the normal one.
                if (distance >= -4.0F && distance <= 4.0F) {
                    imageView = screen.imageView;
                    imageRes = R.drawable.img_earproximity_detected;
                } else {
                    imageView = screen.imageView;
                    imageRes = R.drawable.img_earproximity;
                }

                imageView.setImageResource(imageRes);
                break;
            }
            case 4: {
                AppInfoActivity activity = (AppInfoActivity) this.target;
                String packageName = (String) this.payload;

                // The load runs on the calling thread, and its result returns to the activity's UI
                // thread as case 5.
                AdTaskManager appInfoData = AppInfoLoader.loadAppInfo(activity, packageName);
                activity.runOnUiThread(new UiDispatchTask(5, activity, appInfoData));
                break;
            }
            case 5: {
                AppInfoActivity activity = (AppInfoActivity) this.target;
                AdTaskManager appInfoData = (AdTaskManager) this.payload;

                // The progress bar is hidden before the null check, so it goes away even when the
                // activity then finishes.
                activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                activity.appInfoData = appInfoData;
                // Entry 0 must be an AppInfo. If it is null, the activity closes instead of
                // showing empty pages.
                activity.appInfo = (AppInfo) appInfoData.getEntry(0);
                if (activity.appInfo == null) {
                    activity.finish();
                } else {
                    activity.setTitle(activity.appInfo.title);
                    activity.viewPager.setAdapter(activity.pagerAdapter);
                    // pendingPage -1 means no page was requested. A requested page is applied once
                    // and then cleared.
                    if (activity.pendingPage != -1) {
                        activity.viewPager.setCurrentItem(activity.pendingPage);
                        activity.pendingPage = -1;
                    }
                }
                break;
            }
            case 6: {
                NewInstalledAppAnalyzeActivity activity = (NewInstalledAppAnalyzeActivity) this.target;
                InstalledAppData appData = (InstalledAppData) this.payload;

                // Null data, or an activity that is destroyed or finishing, closes the screen
                // instead of filling its views.
                if (appData != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    String appName = appData.appName;
                    activity.setTitle(appName);
                    ((ImageView) activity.findViewById(R.id.icon)).setImageDrawable(appData.icon);
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    ((TextView) activity.infoContainer.findViewById(R.id.app_name)).setText(appName);
                    ((TextView) activity.infoContainer.findViewById(R.id.pkg_name)).setText(appData.packageName);
                    ((TextView) activity.infoContainer.findViewById(R.id.version)).setText(activity.getString(R.string.appi_version)
                            + ": " + appData.versionName);
                    ((TextView) activity.infoContainer.findViewById(R.id.app_size)).setText(activity.getString(R.string.appi_apk_size)
                            + ": " + appData.apkSize);
                    ((TextView) activity.infoContainer.findViewById(R.id.target_api)).setText("API " + appData.targetApi);
                    TextView nativeLibView = (TextView) activity.infoContainer.findViewById(R.id.native_lib);
                    String nativeLib = appData.nativeLib;
                    if (TextUtils.isEmpty(nativeLib)) {
                        nativeLibView.setVisibility(View.GONE);
                    } else {
                        nativeLibView.setText(nativeLib);
                    }

                    View moreView = inflater.inflate(R.layout.appi_simple_more_button, activity.infoContainer, false);
                    ((TextView) moreView.findViewById(R.id.more_detail)).setText(R.string.appi_details);
                    // The details row is made inert; clicks on the whole info_card go to
                    // InfoClickListener mode 0.
                    moreView.setClickable(false);
                    moreView.setFocusable(false);
                    moreView.setBackground(null);
                    activity.infoContainer.addView(moreView, new LinearLayout.LayoutParams(-1, -2));
                    activity.findViewById(R.id.info_card).setOnClickListener(new InfoClickListener(activity, 0));
                    ArrayList permissions = appData.permissions;
                    boolean empty = permissions.isEmpty();
                    TextView subTitleView = (TextView) activity.permissionContainer.findViewById(R.id.permission_sub_title);
                    // The subtitle counts every permission, while the list below shows only the
                    // first two.
                    if (empty) {
                        subTitleView.setText(R.string.appi_sensitive_permission_subtitle_empty);
                    } else {
                        subTitleView.setText(String.format(activity.getString(R.string.appi_sensitive_permission_subtitle_template),
                                permissions.size()));
                    }

                    View lastDivider = null;

                    // Only indexes 0 and 1 are examined. A null entry is skipped but still uses up
                    // one of the two slots. Example: 5 permissions give a subtitle count of 5 and
                    // at most 2 rows.
                    for (int index = 0; index < 2 && index < permissions.size(); ++index) {
                        RequiredPermissionInfo permissionInfo = (RequiredPermissionInfo) permissions.get(index);
                        if (permissionInfo != null) {
                            View itemView = inflater.inflate(R.layout.appi_item_appinfo_required_permission_content,
                                    activity.permissionContainer, false);
                            ((TextView) itemView.findViewById(R.id.tv_permission)).setText(permissionInfo.permission);
                            ((TextView) itemView.findViewById(R.id.status)).setText(PermissionStatusFormatter.format(permissionInfo.status));
                            ((TextView) itemView.findViewById(R.id.protection_level)).setText(permissionInfo.protectionLevel);
                            ((TextView) itemView.findViewById(R.id.description)).setText(permissionInfo.description);
                            activity.permissionContainer.addView(itemView, new LinearLayout.LayoutParams(-1, -2));
                            lastDivider = itemView.findViewById(R.id.divider);
                        }
                    }

                    // Only the last added row loses its divider; earlier rows keep theirs.
                    if (lastDivider != null) {
                        lastDivider.setVisibility(View.GONE);
                    }

                    View manageView = inflater.inflate(R.layout.appi_simple_more_button, activity.permissionContainer, false);
                    ((TextView) manageView.findViewById(R.id.more_detail)).setText(R.string.appi_permission_manage);
                    // The manage row gets InfoClickListener mode 1, while the info card uses mode
                    // 0.
                    manageView.setOnClickListener(new InfoClickListener(activity, 1));
                    activity.permissionContainer.addView(manageView, new LinearLayout.LayoutParams(-1, -2));
                } else {
                    activity.finish();
                }
                break;
            }
            case 7: {
                PermissionItem item = (PermissionItem) this.target;
                PermissionActionHandler handler = (PermissionActionHandler) this.payload;

                // Forwards the item's name and permission to the handler and does nothing else.
                handler.handle(item.name, item.permission);
                break;
            }
            case 8: {
                AnalysisBase analysis = (AnalysisBase) this.target;
                String path = (String) this.payload;

                // State is 1 while the scan is being set up. It becomes 3 afterwards unless
                // finished has been set in the meantime.
                analysis.state = 1;
                if (analysis.sessionHandler != null) {
                    // AnalysisStep mode 1 is posted to analysis.handler only when a session
                    // handler is attached.
                    analysis.handler.post(new AnalysisStep(analysis, 1));
                }

                androidx.constraintlayout.core.state.a_2 callback = new androidx.constraintlayout.core.state.a_2(19, analysis);
                AnalysisTask task = (AnalysisTask) analysis;
                ScanJob job;
                // The job is created under jobLock, so two concurrent starts cannot both pass the
                // null check; the later one throws IllegalStateException.
                synchronized (task.jobLock) {
                    if (task.job != null) {
                        throw new IllegalStateException("已经启动了分析任务，不要重复启动。");
                    }

                    job = task.job = new ScanJob();
                }

                // Scanning starts only when the path resolves to an entry and the job is not
                // stopped. The timer and counter are updated right after the start.
                FileEntry entry = job.lookup(path);
                if (entry != null && !task.job.stopped) {
                    ScanListener listener = new ScanListener(task);
                    task.job.start(entry, listener);
                    task.timer.update();
                    task.counter.update();
                    callback.d(entry);
                }

                if (!analysis.finished) {
                    analysis.state = 3;
                }
                break;
            }
            case 9: {
                AnalysisBase analysis = (AnalysisBase) this.target;
                ScanSession session = (ScanSession) this.payload;

                // Assumes sessionHandler is set; the session is passed on unchanged.
                analysis.sessionHandler.onSession(session);
                break;
            }
            case 10: {
                ThumbnailTask task = (ThumbnailTask) this.target;
                Bitmap bitmap = (Bitmap) this.payload;

                SoftReference viewRef = task.viewRef;
                // Caching and display both need a live view and a non-null bitmap; otherwise the
                // result is dropped.
                if (viewRef != null && viewRef.get() != null && bitmap != null) {
                    // Stored as a SoftReference keyed by the item's cacheKey, so memory pressure
                    // can clear the cached bitmap.
                    ThumbnailLoader.bitmapCache.put(task.item.cacheKey(), new SoftReference<>(bitmap));
                    // The view's tag must still be this task. A view rebound to another item
                    // carries a different task, so the bitmap is cached but not shown there.
                    if (((ImageView) viewRef.get()).getTag() == task) {
                        ImageView imageView = (ImageView) viewRef.get();
                        imageView.setImageBitmap(bitmap);
                        ImageView placeholder = (ImageView) task.placeholderRef.get();
                        androidx.constraintlayout.core.state.b.c(imageView, placeholder, false);
                    }
                }
                break;
            }
            default: {
                AppsAnalyzeActivity activity = (AppsAnalyzeActivity) this.target;
                AppListResult result = (AppListResult) this.payload;

                // When an extra header is configured, an AppListItem built with -1 is inserted
                // into result.items at extraHeaderPosition before the adapter is notified.
                if (activity.extraHeader != null) {
                    List items = (List) result.items;
                    AppListItem headerItem = new AppListItem(activity, -1);
                    items.add(activity.extraHeaderPosition, headerItem);
                }

                activity.loadingView.setVisibility(View.GONE);
                // The result is stored before notifyDataSetChanged. loading is cleared and the
                // action button re-enabled only after the refresh.
                activity.result = result;
                activity.adapter.notifyDataSetChanged();
                activity.loading = false;
                activity.actionButton.setEnabled(true);
                break;
            }
        }
    }
}
