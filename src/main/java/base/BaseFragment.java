package base;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragments. The host activity passes back presses, key events and window
 * focus changes on to it; each hook does nothing unless a fragment overrides it.
 */
public class BaseFragment extends Fragment {

    /** True when the fragment has no host any more or the host is finishing or destroyed. */
    public boolean isActivityFinishing() {
        FragmentActivity activity = getActivity();
        return activity == null || activity.isFinishing() || activity.isDestroyed() || !isAdded();
    }

    /** The same test as {@link #isActivityFinishing()}, under the name the screen tests use. */
    public boolean isRestricted() {
        return isActivityFinishing();
    }

    /** The same test as {@link #isActivityFinishing()}. */
    public boolean isFragmentInvalid() {
        return isActivityFinishing();
    }

    /** The same test as {@link #isActivityFinishing()}. */
    public boolean isFinished() {
        return isActivityFinishing();
    }

    /** The same test as {@link #isActivityFinishing()}. */
    public boolean isTestPassed() {
        return isActivityFinishing();
    }

    /** Returns true when the fragment consumed the back press. */
    public boolean handleBackPressed() {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /** Called by the host when its window gains or loses focus. */
    public void onWindowFocusChanged(boolean hasFocus) {
        onVisibilityChanged(hasFocus);
    }

    /** The focus change under the name the screen tests override. */
    public void onVisibilityChanged(boolean hasFocus) {
    }

    // The account screens' fragments.
    /** Shows a short message (nothing for null or empty text, or without a host). */
    public void showMessage(String message) {
        if (message != null && !message.isEmpty() && getContext() != null) {
            android.widget.Toast.makeText(getContext(), message, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
