package androidx.constraintlayout.core.state;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import app.apps.AppsFragment;
import app.card.runnables.CardState;

import com.braronor.deviceinfo.pro.account.AccountProActivity;
import com.velvonor.lib.fileanalyzer.view.RecentFileFloatingView;
import com.velvonor.lib.fileanalyzer.view.ScreenShotFloatingView;

import v5.AnalysisTask;

/**
 * The app's small callbacks, one per kind, each bound to the object that made it (b_3):
 * 3 a card's host fragment (CardState, for permission requests); 8 / 9 login results for the Pro
 * screen / the verify-email page; 11 the Apps tab's search close; 19 the root entry of a storage
 * analysis; 20 / 21 the end of a delete in the recent-files / screenshots view.
 */
public final class a_2 implements CardState, ActivityResultCallback<Object>, SearchView.OnCloseListener, Runnable {
    public final int a;
    public final Object b_3;

    public a_2(int kind, Object target) {
        this.a = kind;
        this.b_3 = target;
    }

    /** A login screen's result: the LoginData, or null when the user backed out. */
    @Override
    public void onActivityResult(Object result) {
        switch (a) {
            case 8:
                // Logged in from the Pro screen: show the account that is now signed in.
                if (result != null) {
                    ((AccountProActivity) b_3).updateUserInfo();
                }
                return;
            default:
                // Logged in from the "already have an account" link while registering: the
                // registration screen is no longer needed.
                if (result != null) {
                    Activity activity = ((Fragment) b_3).getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
        }
    }

    /** Closing the Apps tab's search shows the whole list again; the view then collapses itself. */
    @Override
    public boolean onClose() {
        ((AppsFragment) b_3).filterApps(null);
        return false;
    }

    /** Runs after a delete has finished: the view updates its delete button for the new selection. */
    @Override
    public void run() {
        if (a == 20) {
            ((RecentFileFloatingView) b_3).updateDeleteButton();
        } else {
            ((ScreenShotFloatingView) b_3).updateButtons();
        }
    }

    /** Kind 19: the path of a storage analysis resolved to this entry, the root of the scan. */
    public void d(Object entry) {
        ((AnalysisTask) b_3).root = entry;
    }
}
