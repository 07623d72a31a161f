/*
 * Handles clicks on the vibration test's answer buttons. It stores 0 or 1 under "test_vibration"
 * in the app preferences and then closes the host activity.
 */
package lordetor;

import android.view.View;

import app.common.AppPreferences;

public final class VibrationButtonListener implements View.OnClickListener {
    public final int index;
    public final VibrationTestFragment fragment;

    public VibrationButtonListener(VibrationTestFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Index 0 saves 0. Every other index falls to the default branch and saves 1, so index 1
        // or index 5 both record a pass.
        VibrationTestFragment fragment = this.fragment;
        // index 0 is the failed button, any other index the success button
        switch (index) {
            case 0:
                int DEFAULT_INDEX = VibrationTestFragment.DEFAULT_INDEX;
                // apply writes in the background, so finishing the activity right after does not
                // wait on storage.
                AppPreferences.preferences.edit().putInt("test_vibration", 0).apply();
                // finish is skipped when the host activity is already finishing.
                if (!fragment.isActivityFinishing()) {
                    fragment.requireActivity().finish();
                }
                break;
            default:
                DEFAULT_INDEX = VibrationTestFragment.DEFAULT_INDEX;
                AppPreferences.preferences.edit().putInt("test_vibration", 1).apply();
                if (!fragment.isActivityFinishing()) {
                    fragment.requireActivity().finish();
                }
                break;
        }
    }
}
