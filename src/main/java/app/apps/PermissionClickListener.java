/*
 * Handles a click on a NetworkFragment by asking for either location permission or phone state
 * permission, depending on the selector given at construction.
 */
package app.apps;

import android.view.View;

import com.braronor.deviceinfp.R;

import app.common.AppPreferences;

import app.ui.dialog.MissingPermissionDialog;

import permission.PermissionChecker;

public final class PermissionClickListener implements View.OnClickListener {
    /**
     * Selects the branch, 0 for location and anything else for phone state; it is not the code
     * passed to requestPermissions.
     */
    public final int requestCode;
    public final NetworkFragment fragment;

    public PermissionClickListener(NetworkFragment fragment, int requestCode) {
        this.requestCode = requestCode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (requestCode) {
            case 0: {
                int defaultMode = NetworkFragment.defaultMode;
                // When location can no longer be requested, a dialog explains the need instead.
                // Otherwise the request uses code 1, and the preference flag is written only if
                // requestPermissions returns without throwing.
                if (!PermissionChecker.canRequestLocation(fragment)) {
                    MissingPermissionDialog.show(fragment, R.string.this_fuc_need_location_permission);
                } else {
                    try {
                        fragment.requestPermissions(PermissionChecker.LOCATION_PERMISSIONS, 1);
                        AppPreferences.putBoolean("already_request_location_permission", true);
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            default: {
                int defaultMode = NetworkFragment.defaultMode;
                // Phone state uses request code 2, which is the code the fragment's
                // onRequestPermissionsResult receives for this request.
                fragment.requestPermissions(
                        new String[]{"android.permission.READ_PHONE_STATE"},
                        2
                );
            }
        }
    }
}
