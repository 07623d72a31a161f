/*
 * One-shot lifecycle observer holding the storage clean activity: on its first onResume it removes
 * itself from that activity's lifecycle, so later resumes are not delivered, and then calls
 * showCleanResult to switch the screen to the finished state.
 */
package com.braronor.deviceinfo.clean;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;

public final class StorageCleanActivity$doClean$3$4$2$onShow$1 implements DefaultLifecycleObserver {
    public final StorageCleanActivity activity;

    public StorageCleanActivity$doClean$3$4$2$onShow$1(StorageCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        StorageCleanActivity activity = this.activity;
        activity.getLifecycle().removeObserver(this);
        activity.showCleanResult();
    }
}
