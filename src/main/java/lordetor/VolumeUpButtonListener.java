/*
 * Handles clicks on the volume-up test's answer buttons. It saves 0 or 1 under "test_volume_up" in
 * the app preferences and then finishes the host activity right away.
 */
package lordetor;

import android.view.View;

import app.common.AppPreferences;

public final class VolumeUpButtonListener implements View.OnClickListener {
    public final int index;
    public final VolumeUpTestFragment fragment;

    public VolumeUpButtonListener(VolumeUpTestFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Index 0 stores 0. Every other index goes to the default branch and stores 1, so index 1
        // records a pass.
        VolumeUpTestFragment fragment = this.fragment;
        // index 0 is the failed button, any other index the success button
        switch (index) {
            case 0:
                int DEFAULT_INDEX = VolumeUpTestFragment.DEFAULT_INDEX;
                // apply commits in the background, so finishing immediately afterward does not
                // block on the write.
                AppPreferences.preferences.edit().putInt("test_volume_up", 0).apply();
                fragment.requireActivity().finish();
                break;
            default:
                DEFAULT_INDEX = VolumeUpTestFragment.DEFAULT_INDEX;
                AppPreferences.preferences.edit().putInt("test_volume_up", 1).apply();
                fragment.requireActivity().finish();
                break;
        }
    }
}
