/*
 * Handles a click on one of two cards, with the mode given at construction choosing the behavior.
 * Mode 0 reaches a fragment through the owner's card and asks the hosting MainActivity to show
 * AppsFragment. Any other mode treats the owner as a MainTabFragment. It then scans storage, shows
 * a missing-permission dialog or launches the permission request. After that it logs a click event
 * whose style records whether the card was highlighted.
 */
package app.card.runnables;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.o_2;
import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfo.card.SensorAppCard;
import com.braronor.deviceinfp.R;

import app.apps.AppsFragment;
import app.apps.MainTabFragment;
import app.apps.PermissionResultCallback;
import app.display.ScreenSize;
import permission.PermissionChecker;
import app.tracking.TrackerDispatcher;
import app.ui.dialog.MissingPermissionDialog;
import app.common.AppPreferences;

public final class CardClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 for the apps card, any other value for the storage analysis
     * card. The owner passed in must match the mode, because each branch casts it to a different
     * type.
     */
    public final int mode;
    public final boolean highlighted;
    public final Object owner;

    public CardClickListener(Object owner, int mode, boolean highlighted) {
        this.mode = mode;
        this.owner = owner;
        this.highlighted = highlighted;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        boolean highlighted = this.highlighted;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                // Mode 0 requires owner to be an o_2 whose b_3 is a SensorAppCard; any other type
                // throws ClassCastException here.
                PermissionResultCallback permissionResultCallback = (PermissionResultCallback) ((SensorAppCard) ((o_2) owner).b_3).permissionCallback;
                permissionResultCallback.getClass();
                Fragment fragment = permissionResultCallback.fragment;
                if (!highlighted) {
                    fragment.getClass();
                    boolean largeScreen = ScreenSize.isLargeScreen;
                }
                ((MainActivity) fragment.requireActivity()).showFragment(AppsFragment.class);
                return;
            default:
                MainTabFragment mainTabFragment = (MainTabFragment) owner;
                mainTabFragment.getClass();
                // With permission already granted the scan starts at once. Otherwise, no rationale
                // means the dialog is shown, and a rationale means a fresh request is launched.
                if (PermissionChecker.hasPermission(view.getContext())) {
                    mainTabFragment.scanStorage();
                } else if (!PermissionChecker.shouldShowRationale(mainTabFragment)) {
                    MissingPermissionDialog.show(mainTabFragment, R.string.storage_analyze_permission_summary);
                } else {
                    mainTabFragment.permissionLauncher.launch();
                    // The preference is written only on the path that actually launches the
                    // request, after the launcher has been started.
                    AppPreferences.putBoolean("already_request_storage_permission", true);
                }
                Bundle bundle = new Bundle();
                bundle.putString("card", "storageana");
                // The event is logged whichever permission path ran above, e.g. highlighted true
                // gives style "high" and false gives "low".
                bundle.putString("style", highlighted ? "high" : "low");
                TrackerDispatcher.instance.logEventWithParams(bundle, "rec_card_click");
                return;
        }
    }
}
