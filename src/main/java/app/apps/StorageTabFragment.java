/*
 * Builds the Storage tab. onCreate registers two permission launchers. onCreateView inflates and
 * themes the scroll view once, then starts buildContent in the background. buildContent measures
 * each volume, fills one card per volume through inflateStorageItem and bindStorageCard, and posts
 * the finished views back for layout. While the fragment is resumed, refreshTask is posted on the
 * main handler 1200 ms after each resume and removed on pause. Analyze clicks first write their
 * target directory into selectedPath, then run ClickActionListener kind 19 on this fragment.
 */
package app.apps;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.theme.DialogUtils;
import com.google.android.material.button.MaterialButton;
import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;
import coroutine.ActivityUtils;
import app.common.AppPreferences;
import util.BuildFlags;
import utils.DeviceInfoUtils;
import task.BackgroundTaskRunner;
import model.StorageInfo;
import shape.AccountInfo;
import permission.PermissionChecker;
import permission.PermissionRequester;
import v4.AppConfig;

import java.util.Locale;

import org.json.JSONObject;

public class StorageTabFragment extends BaseTabFragment {
    public static final int DEFAULT_CODE;

    /**
     * Inflated once and kept, so later onCreateView calls return this same view.
     */
    public ViewGroup rootView;
    public LinearLayout contentLayout;
    /**
     * Both launchers are registered in onCreate, before any view exists, with
     * StoragePermissionCallback modes 0 and 1.
     */
    public PermissionRequester storageLauncher;
    public PermissionRequester memoryLauncher;
    public View emptyView;
    /**
     * The directory picked by the latest analyze click. It is a volume root, or the shared
     * external storage directory for the internal card and the bottom button.
     */
    public String selectedPath;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read once when the fragment is constructed; bindStorageCard repeats the lookup if it
     * returned null.
     */
    public AccountInfo deviceInfo = AppConfig.getAccountInfo();
    public final com.bumptech.glide.o_2 refreshTask = new com.bumptech.glide.o_2(15, this);

    @Override
    public final String getTitle() {
        return DeviceInfoApp.instance.getString(R.string.storage);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storageLauncher = PermissionChecker.register(requireContext(), this, new StoragePermissionCallback(this, 0));
        memoryLauncher = PermissionChecker.register(requireContext(), this, new StoragePermissionCallback(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and the background build are skipped when the view survives from an earlier
        // call. rootView is never cleared here, so the build runs once per fragment instance.
        if (this.rootView == null) {
            this.rootView = (ViewGroup) inflater.inflate(R.layout.tab_storage, container, false);
            // This primary color is passed on to buildContent, which uses it to tint the bottom
            // analyze button.
            int color = AppPreferences.primaryColor();
            DialogUtils.applyTheme((ScrollView) this.rootView, color);
            this.contentLayout = (LinearLayout) this.rootView.findViewById(R.id.content);

            // Fills the storage list off the main thread
            BackgroundTaskRunner.runInBackground(new androidx.profileinstaller.a_2(this, inflater, color, 6));
        }

        return this.rootView;
    }

    /**
     * Fills one item_tab_storage view. With isMemory, the path line shows device memory details,
     * values use MB and the short info comes from MEMORY. Otherwise the path line shows the volume
     * path, values use GB and the short info comes from a lookup on the path.
     */
    public final void bindStorageCard(View view, String tag, StorageInfo info, boolean isMemory) {
        if (this.deviceInfo == null) {
            this.deviceInfo = AppConfig.getAccountInfo();
        }

        double usedSize = info.used;
        double totalSize = info.total;
        ((TextView) view.findViewById(R.id.title)).setText(tag);
        TextView pathView = (TextView) view.findViewById(R.id.path);

        // level is 1 when the path line shows something other than the free amount; the summary
        // then appends the free size. With level 0, the free size is already on the path line.
        int level;
        if (isMemory) {
            // For memory, CHANNELS takes the path line before MEMORY. The formatted free size is
            // the fallback when neither is set or deviceInfo is null.
            String channels = this.deviceInfo != null ? ((JSONObject) this.deviceInfo.data).optString("CHANNELS") : null;
            if (TextUtils.isEmpty(channels)) {
                String memory = this.deviceInfo != null ? ((JSONObject) this.deviceInfo.data).optString("MEMORY") : null;
                if (!TextUtils.isEmpty(memory)) {
                    pathView.setText(memory);
                    level = 1;
                } else {
                    // Locale.getDefault can produce a comma as the decimal separator, for example
                    // 2560,0 instead of 2560.0.
                    pathView.setText(String.format(Locale.getDefault(), "%.1f", info.free)
                            + DeviceInfoApp.instance.getString(R.string.mb_free));
                    level = 0;
                }
            } else {
                pathView.setText(channels);
                level = 1;
            }
        } else {
            pathView.setText(info.path);
            level = 1;
        }

        // The int cast truncates: used 1536.0 of total 4096.0 gives 37.5, which is shown as 37%.
        int percent = (int) (usedSize / totalSize * 100.0);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
        DialogUtils.tintProgressBar(progressBar, AppPreferences.accentColor());
        progressBar.setProgress(percent);
        TextView percentView = (TextView) view.findViewById(R.id.percent);
        ConstraintLayout.LayoutParams percentParams = (ConstraintLayout.LayoutParams) percentView.getLayoutParams();
        // Ties the percent label's top and bottom to the progress bar, so the label centres
        // vertically on the bar.
        percentParams.topToTop = progressBar.getId();
        percentParams.bottomToBottom = progressBar.getId();
        percentView.setText(percent + "%");

        String unit = isMemory ? " MB" : " GB";
        String used = String.format(Locale.getDefault(), "%.1f", usedSize) + unit;
        String total = String.format(Locale.getDefault(), "%.1f", totalSize) + unit;
        String free = String.format(Locale.getDefault(), "%.1f", info.free) + unit;
        // Example for a volume with used 32.0, total 128.0 and free 96.0: the summary reads 32.0
        // GB / 128.0 GB, then a comma, the free label and 96.0 GB.
        if (level != 0) {
            String freeLabel = DeviceInfoApp.getAppString(R.string.free);
            free = ", " + freeLabel + ": " + free;
        } else {
            free = "";
        }

        String summary = used + " / " + total + free;
        ((TextView) view.findViewById(R.id.summary)).setText(summary);
        String name;
        if (isMemory) {
            TextView tvInfo = (TextView) view.findViewById(R.id.short_info);
            AccountInfo deviceInfo = this.deviceInfo;
            if (deviceInfo != null) {
                name = ((JSONObject) deviceInfo.data).optString("MEMORY");
                String cores = ((JSONObject) this.deviceInfo.data).optString("CHANNELS");
                // MEMORY goes into the short info only when CHANNELS is also set, because the path
                // line then holds CHANNELS. When CHANNELS is empty, MEMORY is already on the path
                // line.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(cores)) {
                    tvInfo.setVisibility(View.VISIBLE);
                    tvInfo.setText(name);
                }
            }
        } else {
            name = DeviceInfoUtils.getShortInfo(info.path);
            // An empty result for the system root directory is retried with "/". An empty result
            // for any other path leaves short_info as inflated.
            if (TextUtils.isEmpty(name) && TextUtils.equals(info.path, Environment.getRootDirectory().getAbsolutePath())) {
                name = DeviceInfoUtils.getShortInfo("/");
            }

            if (!TextUtils.isEmpty(name)) {
                TextView tvInfo = (TextView) view.findViewById(R.id.short_info);
                tvInfo.setText(name);
                tvInfo.setVisibility(View.VISIBLE);
            }
        }

        MaterialButton btnAnalyze = (MaterialButton) view.findViewById(R.id.btn_analyze);
        MaterialButton btnClean = (MaterialButton) view.findViewById(R.id.btn_clean);
        MaterialButton btnTopEnd = (MaterialButton) view.findViewById(R.id.btn_analyze_topend);

        // In night mode all three buttons and their icon tint switch to the dark primary color.
        int dynamicColor = AppPreferences.primaryColor();
        if (ActivityUtils.isNightMode(view.getContext())) {
            dynamicColor = AppPreferences.darkPrimaryColor();
        }

        ColorStateList tintList = DialogUtils.createIconTint(dynamicColor);

        DialogUtils.tintButton(btnAnalyze, dynamicColor);
        btnAnalyze.setIconTint(tintList);

        DialogUtils.tintButton(btnClean, dynamicColor);
        btnClean.setIconTint(tintList);

        DialogUtils.tintButton(btnTopEnd, dynamicColor);
        btnTopEnd.setIconTint(tintList);

        // Only when BuildFlags.isNewStyle is true does AppConfig's button style go on top of the
        // tint.
        if (BuildFlags.isNewStyle()) {
            AppConfig.applyButtonStyle(btnAnalyze);
            AppConfig.applyButtonStyle(btnClean);
            AppConfig.applyButtonStyle(btnTopEnd);
        }
    }

    /**
     * Passing contentLayout with attachToRoot false only supplies layout params; the card is
     * always bound as a volume, never as memory.
     */
    public final View inflateStorageItem(String tag, StorageInfo info, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_tab_storage, this.contentLayout, false);
        this.bindStorageCard(view, tag, info, false);

        return view;
    }

    /**
     * Width matches the parent and height wraps the content; only the top margin varies.
     */
    public static LinearLayout.LayoutParams createTopMarginParams(int topMargin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = topMargin;

        return lp;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removing the task on pause keeps refreshTask from running while the tab is not resumed.
        this.handler.removeCallbacks(this.refreshTask);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Removing before posting keeps at most one pending refreshTask, even if onResume runs
        // twice without a pause between.
        this.handler.removeCallbacks(this.refreshTask);
        this.handler.postDelayed(this.refreshTask, 1200L);
    }

    /**
     * Builds the storage cards off the main thread (androidx.profileinstaller.a_2 kind 6): the RAM
     * card (refreshed by refreshTask), one card per mounted storage, a total line, the media-files
     * card and the analysis button; then posts them into contentLayout (CardLayoutRunnable mode 1).
     */
    public final void buildContent(LayoutInflater inflater, int color) {
        // The RAM card keeps all three action buttons hidden and is not bound here.
        View ramCard = inflater.inflate(R.layout.item_tab_storage, this.contentLayout, false);
        ramCard.findViewById(R.id.btn_analyze).setVisibility(View.GONE);
        ramCard.findViewById(R.id.btn_clean).setVisibility(View.GONE);
        ramCard.findViewById(R.id.btn_analyze_topend).setVisibility(View.GONE);

        LinearLayout storageCards = new LinearLayout(inflater.getContext());
        storageCards.setOrientation(LinearLayout.VERTICAL);
        int padding = inflater.getContext().getResources().getDimensionPixelSize(R.dimen.content_padding);
        // These sums cover every listed volume with a positive total, the system partition
        // included, and are printed in GB in the total line.
        double total = 0;
        double free = 0;
        // Keyed by path: a repeated path keeps its first position but takes the later label.
        // Insertion order puts internal storage first, then system, then removable volumes.
        java.util.LinkedHashMap<String, String> volumes = new java.util.LinkedHashMap<>();
        volumes.put(Environment.getDataDirectory().getAbsolutePath(), DeviceInfoApp.getAppString(R.string.internal_storage));
        volumes.put(Environment.getRootDirectory().getAbsolutePath(), DeviceInfoApp.getAppString(R.string.system));
        java.io.File[] externals = inflater.getContext().getExternalFilesDirs(null);
        // Index 0 is the app's directory on primary shared storage and is skipped. An entry can be
        // null when its volume is not available.
        for (int i = 1; i < externals.length; i++) {
            // Removable volumes: the path above Android/data/<package>/files.
            if (externals[i] != null) {
                String path = externals[i].getAbsolutePath();
                int cut = path.indexOf("/Android/");
                // Example: /storage/ABCD-1234/Android/data/<pkg>/files becomes /storage/ABCD-1234.
                // When /Android/ is not found after index 0, the full path is kept.
                volumes.put(cut > 0 ? path.substring(0, cut) : path, DeviceInfoApp.getAppString(R.string.sd_card));
            }
        }
        for (java.util.Map.Entry<String, String> volume : volumes.entrySet()) {
            model.StorageInfo info = new model.StorageInfo(volume.getKey());
            info.update();
            // Volumes with a total of zero or less are left out of both the cards and the sums.
            if (info.total <= 0) {
                continue;
            }
            total += info.total;
            free += info.free;
            View card = inflateStorageItem(volume.getValue(), info, inflater);
            // The internal storage's files the app can reach are the shared storage on it.
            boolean internal = volume.getKey().equals(Environment.getDataDirectory().getAbsolutePath());
            // path is captured per card, so each lambda writes its own directory into selectedPath
            // before it runs the shared ClickActionListener.
            final String path = internal ? Environment.getExternalStorageDirectory().getAbsolutePath() : volume.getKey();
            View.OnClickListener analyze = v -> {
                this.selectedPath = path;
                new app.animation.ClickActionListener(19, this).onClick(v);
            };
            card.findViewById(R.id.btn_analyze).setOnClickListener(analyze);
            card.findViewById(R.id.btn_analyze_topend).setOnClickListener(analyze);
            if (internal) {
                // The junk cleaner walks the shared storage.
                card.findViewById(R.id.btn_clean).setOnClickListener(v -> v.getContext().startActivity(
                        new android.content.Intent(v.getContext(), com.braronor.deviceinfo.clean.StorageCleanActivity.class)));
            } else {
                card.findViewById(R.id.btn_clean).setVisibility(View.GONE);
            }
            // The first card gets no top margin; each later card gets content_padding.
            storageCards.addView(card, createTopMarginParams(storageCards.getChildCount() == 0 ? 0 : padding));
        }

        TextView totalView = new TextView(inflater.getContext());
        // Example: volumes with totals of 128.0 and 32.0 give 160.0 GB in the total line.
        totalView.setText(String.format(Locale.getDefault(), "%s: %.1f GB, %s: %.1f GB",
                DeviceInfoApp.getAppString(R.string.total), total, DeviceInfoApp.getAppString(R.string.free), free));

        com.braronor.deviceinfo.view.kv.KvCard mediaCard = new com.braronor.deviceinfo.view.kv.KvCard(inflater.getContext(), null);
        mediaCard.setContent(DeviceInfoApp.getAppString(R.string.media_files), mediaCounts(inflater.getContext()));

        // Tinted with the color passed in from onCreateView, not the night-mode variant that
        // bindStorageCard uses.
        MaterialButton analyzeButton = new MaterialButton(inflater.getContext(), null, com.google.android.material.R.attr.materialButtonOutlinedStyle);
        analyzeButton.setText(R.string.storage_analyze);
        DialogUtils.tintButton(analyzeButton, color);
        analyzeButton.setOnClickListener(v -> {
            this.selectedPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            new app.animation.ClickActionListener(19, this).onClick(v);
        });

        BackgroundTaskRunner.post(new app.card.runnables.CardLayoutRunnable(this, ramCard, storageCards, totalView,
                mediaCard, null, analyzeButton));
    }

    /** How many images, videos and audio files the media store knows of. */
    private static java.util.List<app.lanlato.KvItem> mediaCounts(android.content.Context context) {
        java.util.List<app.lanlato.KvItem> items = new java.util.ArrayList<>();
        // uris and labels are parallel arrays: index 0 is images, 1 is videos and 2 is audio.
        android.net.Uri[] uris = {android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI};
        int[] labels = {R.string.images, R.string.videos, R.string.audio};
        for (int i = 0; i < uris.length; i++) {
            String value;
            // Only _ID is projected because just the row count is used. try-with-resources accepts
            // a null cursor and closes a non-null one.
            try (android.database.Cursor cursor = context.getContentResolver().query(uris[i],
                    new String[]{android.provider.BaseColumns._ID}, null, null, null)) {
                value = cursor == null ? "-" : String.valueOf(cursor.getCount());
            } catch (RuntimeException e) {
                // No read access to the media yet.
                value = "-";
            }
            // Each value is a row count or "-". Every label gets an entry, so the list always
            // holds three items.
            items.add(app.lanlato.KvItem.ofText(context.getString(labels[i]), value, false));
        }
        return items;
    }

    static {
        DEFAULT_CODE = 0;
    }
}
