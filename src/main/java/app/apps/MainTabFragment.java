package app.apps;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfo.analyzer.StorageAnalyzeActivity;
import com.braronor.deviceinfo.card.CpuStatusCard;
import com.braronor.deviceinfo.card.PercentCardGroup;
import com.braronor.deviceinfo.card.RamUsageCard;
import com.braronor.deviceinfo.card.SensorAppCard;
import com.braronor.deviceinfp.R;

import app.animation.ClickActionListener;
import app.card.runnables.CardClickListener;
import permission.PermissionChecker;
import permission.PermissionRequester;
import storage.StorageInfo;

/**
 * The dashboard: OS overview, RAM, storage and battery percentages and the per-core CPU grid
 * (refreshed every second, o_2 kind 13), CPU overview, the app and sensor counts, and two
 * recommendations: analysing the installed apps and analysing the storage.
 */
public class MainTabFragment extends BaseTabFragment {
    public static final int REQUEST_CODE = 0;
    public static final int INIT_FLAG = 0;
    public static final int INIT_STATE = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final com.bumptech.glide.o_2 refreshTask = new com.bumptech.glide.o_2(13, this);
    public View rootView;
    public RamUsageCard ramCard;
    public CpuStatusCard cpuCard;
    public PercentCardGroup percentGroup;
    public SensorAppCard sensorAppCard;
    /** Whether the app-analysis recommendation is on screen. */
    public boolean cardShown;
    /** Asks for storage access before a storage analysis. */
    public PermissionRequester permissionLauncher;
    private boolean permissionGranted;

    @Override
    public final String getTitle() {
        return DeviceInfoApp.instance.getString(R.string.dashboard);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionGranted = PermissionChecker.hasStoragePermission(requireContext());
        permissionLauncher = PermissionChecker.register(requireContext(), this, new PermissionResultCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_main, container, false);
            ramCard = rootView.findViewById(R.id.ram_card);
            cpuCard = rootView.findViewById(R.id.cpu_card);
            percentGroup = rootView.findViewById(R.id.percent_group);
            sensorAppCard = rootView.findViewById(R.id.sensor_app_card);
            sensorAppCard.permissionCallback = new PermissionResultCallback(this);
            sensorAppCard.sensorTarget.setOnClickListener(new ClickActionListener(16, this));
            sensorAppCard.load(0);
            showAppAnalysisCard(rootView.findViewById(R.id.rec_card_container));
            bindStorageCard(rootView.findViewById(R.id.rec_storage_card));
        }
        return rootView;
    }

    /** The recommendation to analyse the installed apps, with open and close buttons. */
    private void showAppAnalysisCard(ViewGroup container) {
        View card = LayoutInflater.from(container.getContext()).inflate(R.layout.item_rec_card, container, false);
        ((TextView) card.findViewById(R.id.rec_title)).setText(R.string.apps_analyze);
        ((TextView) card.findViewById(R.id.rec_summary)).setText(R.string.apps_analyze_summary);
        card.findViewById(R.id.rec_open).setOnClickListener(new ActionClickListener(this, container, 1));
        card.findViewById(R.id.rec_close).setOnClickListener(new ActionClickListener(this, container, 0));
        container.removeAllViews();
        container.addView(card);
        container.setVisibility(View.VISIBLE);
        cardShown = true;
    }

    /** The recommendation to analyse the storage; highlighted when the storage is 80% full. */
    private void bindStorageCard(View card) {
        StorageInfo storage = new StorageInfo(requireContext());
        storage.update();
        boolean highlighted = storage.usedPercent >= 80.0;
        ((TextView) card.findViewById(R.id.rec_title)).setText(R.string.storage_analyze);
        ((TextView) card.findViewById(R.id.rec_summary)).setText(
                getString(R.string.storage_used_template, (int) storage.usedPercent));
        card.findViewById(R.id.rec_close).setVisibility(View.GONE);
        CardClickListener listener = new CardClickListener(this, 1, highlighted);
        card.findViewById(R.id.rec_open).setOnClickListener(listener);
        card.setOnClickListener(listener);
    }

    /** True once storage access was granted (or held when the tab was made). */
    public final boolean isPermissionGranted() {
        return permissionGranted;
    }

    /** Runs after storage access was granted: records it and starts the analysis it was asked for. */
    public final void loadContent() {
        permissionGranted = true;
        scanStorage();
    }

    /** Opens the storage analysis of the shared storage. */
    public final void scanStorage() {
        Intent intent = new Intent(requireContext(), StorageAnalyzeActivity.class);
        intent.putExtra("analyze_path", Environment.getExternalStorageDirectory().getAbsolutePath());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(refreshTask);
    }
}
