/*
 * Handles clicks on the volume-down test's answer buttons. It saves 0 or 1 under
 * "test_volume_down" in the app preferences and then closes the host activity unless it is already
 * finishing.
 */
package lordetor;

import android.view.View;

import app.common.AppPreferences;

public final class VolumeDownButtonListener implements View.OnClickListener {
    public final int index;
    public final VolumeDownTestFragment fragment;

    public VolumeDownButtonListener(VolumeDownTestFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Index 0 saves 0. Every other index takes the default branch and saves 1; for example,
        // index 1 records a pass.
        VolumeDownTestFragment fragment = this.fragment;
        // index 0 is the failed button, any other index the success button
        switch (index) {
            case 0:
                int DEFAULT_INDEX = VolumeDownTestFragment.DEFAULT_INDEX;
                // apply stores the value without blocking, so finish can follow at once.
                AppPreferences.preferences.edit().putInt("test_volume_down", 0).apply();
                // Skipped when the activity is already on its way out.
                if (!fragment.isActivityFinishing()) {
                    fragment.requireActivity().finish();
                }
                break;
            default:
                DEFAULT_INDEX = VolumeDownTestFragment.DEFAULT_INDEX;
                AppPreferences.preferences.edit().putInt("test_volume_down", 1).apply();
                if (!fragment.isActivityFinishing()) {
                    fragment.requireActivity().finish();
                }
                break;
        }
    }
}
