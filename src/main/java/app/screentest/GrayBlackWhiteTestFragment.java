/*
 * Full-screen test page showing a NumberGridView. onCreate hides the support action bar, raises
 * this window's brightness to full and calls BuildFlags.showRestricted whenever isRestricted()
 * returns false. The view is built once, made focusable and given focus, receives a
 * ClickActionListener and has a TaskRunnable posted to it.
 */
package app.screentest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.helper.widget.TaskRunnable;

import app.animation.ClickActionListener;
import base.BaseFragment;
import util.BuildFlags;
import view.widget.NumberGridView;

public class GrayBlackWhiteTestFragment extends BaseFragment {
    /**
     * Not read by the code here.
     */
    public static final int DEFAULT_MODE_INDEX = 0;
    public NumberGridView view;

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // screenBrightness 1.0f asks for full brightness for this window only, overriding the
        // user's brightness setting while the window is shown.
        lp.screenBrightness = 1.0f;
        // Changes to the attributes object take effect only once they are set back on the window.
        window.setAttributes(lp);
        if (!isRestricted()) {
            BuildFlags.showRestricted(requireActivity());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.view == null) {
            this.view = new NumberGridView(inflater.getContext());
            this.view.setFocusable(true);
            this.view.requestFocus();
            this.view.setOnClickListener(new ClickActionListener(24, this));
            // post queues the runnable on the UI thread, so it runs after onCreateView has
            // returned.
            this.view.post(new TaskRunnable(29, this));
        }
        return this.view;
    }

    @Override // base.BaseFragment
    public void onVisibilityChanged(boolean isVisible) {
        if (!isRestricted()) {
            BuildFlags.showRestricted(requireActivity());
        }
    }
}
