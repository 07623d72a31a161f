/*
 * Builds the device tab once and keeps it in rootView. onCreateView fills the name and model lines
 * and starts a background lookup that may replace them. It also fills the build card from
 * android.os.Build and gives the ID card a state object that holds this fragment. The
 * READ_PHONE_STATE launcher is registered in onCreate, before any view exists. Its result and
 * onRequestPermissionsResult with request code 1 both lead to onPhoneStateResult, which reloads
 * the ID card's identifiers.
 */
package app.apps;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfo.card.DeviceOverviewOtherCard;
import com.braronor.deviceinfo.view.kv.KvCard;
import com.braronor.deviceinfp.R;

import java.util.ArrayList;
import java.util.List;

import app.lanlato.KvItem;
import permission.PermissionRequester;
import task.BackgroundTaskRunner;
import util.Assertions;

/**
 * The device tab: the device's name and build identity, its IDs (DeviceOverviewOtherCard, which
 * asks for READ_PHONE_STATE through this fragment), the CPU, GPU and DRM cards.
 */
public class PermissionFragment extends BaseTabFragment {
    public static final int INIT_FLAG = 0;

    /** Asks for READ_PHONE_STATE (TaskRunnable kind 25 launches it). */
    public PermissionRequester launcher;
    public View rootView;
    public DeviceOverviewOtherCard idCard;

    @Override
    public final String getTitle() {
        return DeviceInfoApp.instance.getString(R.string.device);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback ignores the granted flag, so onPhoneStateResult runs whether access was
        // given or refused.
        launcher = PermissionRequester.forPermissions(requireContext(), this,
                new String[]{Manifest.permission.READ_PHONE_STATE}, granted -> onPhoneStateResult());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and all setup run only on the first call. Later calls return the same view, so
        // the build card and the ID card's state are not rebuilt.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_device, container, false);
            TextView nameView = rootView.findViewById(R.id.device_name);
            TextView modelView = rootView.findViewById(R.id.device_model);
            nameView.setText(Build.MANUFACTURER + " " + Build.MODEL);
            modelView.setText(Assertions.getModelName());
            // The marketing name, when it can be found, replaces the two lines (motion a_2 kind 17).
            BackgroundTaskRunner.runInBackground(new androidx.constraintlayout.motion.widget.a_2(17, nameView, modelView));
            KvCard buildCard = rootView.findViewById(R.id.device_build_card);
            buildCard.setContent(getString(R.string.device), buildItems());
            idCard = rootView.findViewById(R.id.device_other_card);
            idCard.cardState = new androidx.constraintlayout.core.state.a_2(3, this);
        }
        return rootView;
    }

    /**
     * Seven rows in a fixed order, each a plain text value taken from android.os.Build, with the
     * same false flag passed to every row.
     */
    private List<KvItem> buildItems() {
        List<KvItem> items = new ArrayList<>();
        items.add(KvItem.ofText(getString(R.string.model), Build.MODEL, false));
        items.add(KvItem.ofText(getString(R.string.manufacturer), Build.MANUFACTURER, false));
        items.add(KvItem.ofText(getString(R.string.brand), Build.BRAND, false));
        items.add(KvItem.ofText(getString(R.string.board), Build.BOARD, false));
        items.add(KvItem.ofText(getString(R.string.product), Build.PRODUCT, false));
        items.add(KvItem.ofText(getString(R.string.device_code), Build.DEVICE, false));
        items.add(KvItem.ofText(getString(R.string.hardware), Build.HARDWARE, false));
        return items;
    }

    private void onPhoneStateResult() {
        // The launcher result can arrive before onCreateView has set idCard, or after
        // isViewDestroyed() reports true, so the reload is skipped in both cases.
        if (idCard != null && !isViewDestroyed()) {
            idCard.loadIds();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 comes from the ID card's button (ClickActionListener kind 3).
        if (requestCode == 1) {
            onPhoneStateResult();
        }
    }
}
