/*
 * Full-screen color page: a plain View whose background applyBackgroundColor sets from colorIndex.
 * The view is built once. It is made focusable and given focus, receives a ClickActionListener and
 * has a TaskRunnable posted to it. The action bar handling and the showRestricted call match the
 * other test pages.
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

public class ColorTestFragment extends BaseFragment {
    /**
     * Not read by the code here. colorIndex starts at 0 through Java's default field value.
     */
    public static final int DEFAULT_COLOR_INDEX = 0;
    public View view;
    /**
     * Selects the color in applyBackgroundColor. Only values 0 to 4 change the view.
     */
    public int colorIndex;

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
            this.view = new View(inflater.getContext());
            // Runs right after the view is created, so the color for colorIndex 0 is shown before
            // any click.
            applyBackgroundColor();
            this.view.setFocusable(true);
            // The view takes focus at creation, so key events go to it rather than to another
            // widget.
            this.view.requestFocus();
            this.view.setOnClickListener(new ClickActionListener(22, this));
            // post queues the runnable on the UI thread, so it runs after onCreateView has
            // returned.
            this.view.post(new TaskRunnable(27, this));
        }
        return this.view;
    }

    @Override // base.BaseFragment
    public void onVisibilityChanged(boolean isVisible) {
        if (!isRestricted()) {
            BuildFlags.showRestricted(requireActivity());
        }
    }

    // Red, green, blue, white, black; other indices leave the color unchanged
    public final void applyBackgroundColor() {
        View view;
        int color;
        // Example: colorIndex 3 passes the checks for 0, 1 and 2 and sets -1. colorIndex 5 returns
        // without touching the view.
        int i = this.colorIndex;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            return;
                        }
                        view = this.view;
                        color = -16777216;
                    } else {
                        view = this.view;
                        color = -1;
                    }
                } else {
                    view = this.view;
                    color = -16776961;
                }
            } else {
                view = this.view;
                color = -16711936;
            }
        } else {
            view = this.view;
            color = -65536;
        }
        // view must already exist, so this must not run before onCreateView.
        view.setBackgroundColor(color);
    }
}
