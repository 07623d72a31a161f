package lordetor;

import android.view.View;

import app.common.AppPreferences;
import base.BaseFragment;

/**
 * Answer buttons of the proximity and flashlight tests: stores 0 (failed button) or 1 under the
 * test's key and closes the test.
 */
public final class TestAnswerListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final String key;
    public final int result;

    public TestAnswerListener(BaseFragment fragment, String key, int result) {
        this.fragment = fragment;
        this.key = key;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        AppPreferences.putInt(key, result);
        if (!fragment.isActivityFinishing()) {
            fragment.requireActivity().finish();
        }
    }
}
