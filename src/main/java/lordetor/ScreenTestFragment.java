/*
 * Runs a full-screen touch test by showing a MultiTouchView as the fragment's whole content. The
 * action bar and system bars are hidden when the fragment is created and hidden again on every
 * window focus change.
 */
package lordetor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import com.braronor.deviceinfo.tests.TestesActivity;

import base.BaseFragment;
import app.multitouch.MultiTouchView;
import util.BuildFlags;

public class ScreenTestFragment extends BaseFragment {

    public MultiTouchView screenView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TestesActivity activity = (TestesActivity) requireActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // getSupportActionBar returns null when the activity has no action bar, hence the
            // check.
            actionBar.hide();
        }
        if (!isActivityFinishing()) {
            BuildFlags.hideSystemBars(requireActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built only once, using the inflater's context, and then reused.
        if (screenView == null) {
            screenView = new MultiTouchView(inflater.getContext());
        }
        return screenView;
    }

    @Override
    public void onWindowFocusChanged(boolean fullscreen) {
        if (!isActivityFinishing()) {
            BuildFlags.hideSystemBars(requireActivity());
        }
    }
}
