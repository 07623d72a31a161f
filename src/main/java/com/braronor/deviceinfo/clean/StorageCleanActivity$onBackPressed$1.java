package com.braronor.deviceinfo.clean;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer with no fields. Its callbacks other than onPause are the interface's empty defaults
 * and do not reach the activity.
 */
public final class StorageCleanActivity$onBackPressed$1 implements DefaultLifecycleObserver {
    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        throw null;
    }
}
