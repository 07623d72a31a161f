package app.apps;

import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;

import app.animation.ClickActionListener;

/**
 * The storage tab's permission results: kind 0 (storage access for an analysis) starts the
 * analysis of the chosen path once access was granted; kind 1 (the memory launcher) has nothing
 * to continue.
 */
public final class StoragePermissionCallback implements ActivityResultCallback<Boolean> {
    public final StorageTabFragment fragment;
    public final int kind;

    public StoragePermissionCallback(StorageTabFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        if (kind == 0 && Boolean.TRUE.equals(granted) && !fragment.isFragmentInvalid()
                && !TextUtils.isEmpty(fragment.selectedPath)) {
            new ClickActionListener(19, fragment).onClick(null);
        }
    }
}
