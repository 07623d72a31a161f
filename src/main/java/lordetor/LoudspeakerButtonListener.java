package lordetor;

import android.view.View;

import app.common.AppPreferences;

/**
 * Stores the loudspeaker test result under "test_loudspeaker", 0 for the failed button and 1
 * otherwise, then closes the activity.
 */
public final class LoudspeakerButtonListener implements View.OnClickListener {
    public final int index;
    public final LoudspeakerTestFragment fragment;

    public LoudspeakerButtonListener(LoudspeakerTestFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppPreferences.preferences.edit().putInt("test_loudspeaker", index == 0 ? 0 : 1).apply();
        if (!fragment.isActivityFinishing()) {
            fragment.requireActivity().finish();
        }
    }
}
