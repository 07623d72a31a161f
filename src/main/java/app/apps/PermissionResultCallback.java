/*
 * Receives the Boolean result of a permission request for MainTabFragment and loads the fragment's
 * content when the request was granted.
 */
package app.apps;

import androidx.activity.result.ActivityResultCallback;

import app.card.runnables.PermissionListener;

public final class PermissionResultCallback implements ActivityResultCallback, PermissionListener {
    public final MainTabFragment fragment;

    public PermissionResultCallback(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        Boolean granted = (Boolean) result;
        MainTabFragment fragment = this.fragment;
        // Content loads only when the fragment's isPermissionGranted returns false and the
        // delivered result is true.
        if (!fragment.isPermissionGranted() && granted) {
            fragment.loadContent();
        }
    }
}
