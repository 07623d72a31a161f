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
import o4.AppPreferences;
import o4.BuildFlags;
import o4.DeviceInfoUtils;
import p4.BackgroundTaskRunner;
import r3.StorageInfo;
import shape.AccountInfo;
import u3.PermissionChecker;
import u3.PermissionRequester;
import v4.AppConfig;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Storage tab. Its view is built once and kept, so later onCreateView calls reuse the same
 * hierarchy.
 */
public class StorageTabFragment extends BaseTabFragment {
    public static final int DEFAULT_CODE;

    public ViewGroup rootView;
    public LinearLayout contentLayout;
    public PermissionRequester storageLauncher;
    public PermissionRequester memoryLauncher;
    public View emptyView;
    public String selectedPath;
    /**
     * Bound to the main looper so refreshTask runs on the UI thread. It is posted in onResume and
     * removed in onPause.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read once when the fragment is constructed. bindStorageCard reads it again if it is still
     * null.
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
        // Both launchers are registered once per fragment instance. The second argument to
        // StoragePermissionCallback, 0 or 1, tells the two apart.
        storageLauncher = PermissionChecker.register(requireContext(), this, new StoragePermissionCallback(this, 0));
        memoryLauncher = PermissionChecker.register(requireContext(), this, new StoragePermissionCallback(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and the background fill happen only on the first call. Later calls return the
        // cached root.
        if (this.rootView == null) {
            this.rootView = (ViewGroup) inflater.inflate(R.layout.tab_storage, container, false);
            // The same primary color themes the scroll view and is passed to the background fill.
            int color = AppPreferences.primaryColor();
            DialogUtils.applyTheme((ScrollView) this.rootView, color);
            this.contentLayout = (LinearLayout) this.rootView.findViewById(R.id.content);

            // Fills the storage list off the main thread
            BackgroundTaskRunner.execute(new androidx.profileinstaller.a_2(this, inflater, color, 6));
        }

        return this.rootView;
    }

    /**
     * Fills one storage card. A memory card's subtitle prefers CHANNELS, then MEMORY, from
     * deviceInfo's JSON, and falls back to the free MB. Other cards show their path.
     */
    public final void bindStorageCard(View view, String tag, StorageInfo info, boolean isMemory) {
        if (this.deviceInfo == null) {
            this.deviceInfo = AppConfig.getAccountInfo();
        }

        double usedSize = info.used;
        double totalSize = info.total;
        ((TextView) view.findViewById(R.id.title)).setText(tag);
        TextView pathView = (TextView) view.findViewById(R.id.path);

        // level 0 means the subtitle already shows the free amount, so the summary leaves it out.
        int level;
        if (isMemory) {
            String channels = this.deviceInfo != null ? ((JSONObject) this.deviceInfo.data).optString("CHANNELS") : null;
            if (TextUtils.isEmpty(channels)) {
                String memory = this.deviceInfo != null ? ((JSONObject) this.deviceInfo.data).optString("MEMORY") : null;
                if (!TextUtils.isEmpty(memory)) {
                    pathView.setText(memory);
                    level = 1;
                } else {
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

        // The percentage is truncated, not rounded. For example, 3.7 used of 8.0 gives 46.25,
        // which shows as 46%.
        int percent = (int) (usedSize / totalSize * 100.0);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
        DialogUtils.tintProgressBar(progressBar, AppPreferences.accentColor());
        progressBar.setProgress(percent);
        TextView percentView = (TextView) view.findViewById(R.id.percent);
        // Constraining the label's top and bottom to the progress bar centers it vertically on the
        // bar.
        ConstraintLayout.LayoutParams percentParams = (ConstraintLayout.LayoutParams) percentView.getLayoutParams();
        percentParams.topToTop = progressBar.getId();
        percentParams.bottomToBottom = progressBar.getId();
        percentView.setText(percent + "%");

        // Memory is shown in MB and other storage in GB, each with one decimal in the default
        // locale. For example, 3.7 used, 8.0 total and 4.3 free give "3.7 GB / 8.0 GB, <free>: 4.3
        // GB".
        String unit = isMemory ? " MB" : " GB";
        String used = String.format(Locale.getDefault(), "%.1f", usedSize) + unit;
        String total = String.format(Locale.getDefault(), "%.1f", totalSize) + unit;
        String free = String.format(Locale.getDefault(), "%.1f", info.free) + unit;
        if (level != 0) {
            String freeLabel = DeviceInfoApp.getAppString(R.string.free);
            free = ", " + freeLabel + ": " + free;
        } else {
            free = "";
        }

        String summary = used + " / " + total + free;
        ((TextView) view.findViewById(R.id.summary)).setText(summary);
        String name;
        // Memory short info appears only when both MEMORY and CHANNELS are set. In that case
        // CHANNELS is the subtitle and MEMORY moves here.
        if (isMemory) {
            TextView tvInfo = (TextView) view.findViewById(R.id.short_info);
            AccountInfo deviceInfo = this.deviceInfo;
            if (deviceInfo != null) {
                name = ((JSONObject) deviceInfo.data).optString("MEMORY");
                String cores = ((JSONObject) this.deviceInfo.data).optString("CHANNELS");
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(cores)) {
                    tvInfo.setVisibility(View.VISIBLE);
                    tvInfo.setText(name);
                }
            }
        } else {
            name = DeviceInfoUtils.getShortInfo(info.path);
            // If the system partition's own path has no short info, the short info for "/" is used
            // instead.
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

        // In night mode the buttons use the dark primary color.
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

        // The extra button style is applied only under the new-style flag, after tinting.
        if (BuildFlags.isNewStyle()) {
            AppConfig.applyButtonStyle(btnAnalyze);
            AppConfig.applyButtonStyle(btnClean);
            AppConfig.applyButtonStyle(btnTopEnd);
        }
    }

    /**
     * Inflates and fills a non-memory card. The view is not attached, and contentLayout only
     * supplies the layout params.
     */
    public final View inflateStorageItem(String tag, StorageInfo info, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_tab_storage, this.contentLayout, false);
        this.bindStorageCard(view, tag, info, false);

        return view;
    }

    /**
     * Width MATCH_PARENT, height WRAP_CONTENT, with the given top margin in pixels.
     */
    public static LinearLayout.LayoutParams createTopMarginParams(int topMargin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = topMargin;

        return lp;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Drops any pending refresh while the tab is paused.
        this.handler.removeCallbacks(this.refreshTask);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Removing first keeps at most one refresh queued across repeated resumes. The refresh
        // runs 1.2 s after resume.
        this.handler.removeCallbacks(this.refreshTask);
        this.handler.postDelayed(this.refreshTask, 1200L);
    }

    static {
        DEFAULT_CODE = 0;
    }
}
