/*
 * Full-screen test page showing a GrayBarView with its count set to 16. It hides the action bar
 * and calls BuildFlags.showRestricted in the same way as the other test pages. The view is built
 * once, made focusable and given focus, receives a ClickActionListener and has a TaskRunnable
 * posted to it.
 */
package app.screentest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.helper.widget.TaskRunnable;

import app.animation.ClickActionListener;
import base.BaseFragment;
import util.BuildFlags;
import view.widget.GrayBarView;

public class GrayTestFragment extends BaseFragment {
    /**
     * Not read by the code here.
     */
    public static final int DEFAULT_GRID_INDEX = 0;
    public GrayBarView view;

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        if (!isRestricted()) {
            BuildFlags.showRestricted(requireActivity());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.view == null) {
            GrayBarView grayBarView = new GrayBarView(inflater.getContext());
            this.view = grayBarView;
            // The count is set only once, when the view is first created, before it is displayed.
            grayBarView.setCount(16);
            this.view.setFocusable(true);
            this.view.requestFocus();
            this.view.setOnClickListener(new ClickActionListener(23, this));
            // post queues the runnable on the UI thread, so it runs after onCreateView has
            // returned.
            this.view.post(new TaskRunnable(28, this));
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
