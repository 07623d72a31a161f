/*
 * Full-screen test page that shows one DrawingView. In onCreate it hides the support action bar
 * and calls BuildFlags.showRestricted whenever isRestricted() returns false. onVisibilityChanged
 * repeats that call. The view is created once and reused by later onCreateView calls.
 */
package app.screentest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import base.BaseFragment;
import util.BuildFlags;
import view.widget.DrawingView;

public class DrawTestFragment extends BaseFragment {
    public DrawingView view;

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
        // Built only on the first call; later calls return the same widget instance.
        if (this.view == null) {
            this.view = new DrawingView(inflater.getContext());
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
