package com.braronor.deviceinfo.clean;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.b;

import com.bumptech.glide.c_2;

/**
 * Observer with no fields. Its callbacks other than onPause only delegate and do not reach the
 * activity.
 */
public final class StorageCleanActivity$onBackPressed$1 implements DefaultLifecycleObserver {
    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
        c_2.m(lifecycleOwner, "owner");
        throw null;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        b.a(this, owner);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        b.e(this, owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        b.d(this, owner);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        b.f(this, owner);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        b.b(this, owner);
    }
}
