/*
 * Glide ModelLoader that turns two model types into Drawables: a path-based APK model and a clean
 * item that provides its own icon. handles() accepts only those two types, buildLoadData keys the
 * cache on the model object, and the nested Fetcher loads the icon synchronously on Glide's
 * thread. A null icon or a runtime exception ends in onLoadFailed, and any other outcome ends in
 * onDataReady.
 */
package com.braronor.deviceinfo.utilities.imgloader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import apk.ApkModel;
import items.CleanItem;

/**
 * Glide loader of the cleaner's icons (registered by CleanerAppGlideModel): an APK file's app
 * icon (ApkModel) or a clean item's own icon (CleanItem), as a Drawable.
 */
public final class IconLoader implements ModelLoader<Object, Drawable> {
    public final Context context;

    public IconLoader(Context context) {
        // The application context is kept so that loads do not hold a reference to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<Drawable> buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        // Cache hits depend on the model's equals and hashCode, since the model itself is the key.
        return new LoadData<>(new ObjectKey(model), new Fetcher(context, model));
    }

    @Override
    public boolean handles(@NonNull Object model) {
        return model instanceof ApkModel || model instanceof CleanItem;
    }

    /** The icon of one APK file, or null when the file is not a readable package. */
    public static Drawable apkIcon(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        // With flags 0, only the basic package info is parsed; a file that is not a valid APK
        // gives null.
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo app = info.applicationInfo;
        // Resources of an uninstalled APK are found through its own path.
        app.sourceDir = path;
        app.publicSourceDir = path;
        return app.loadIcon(pm);
    }

    static final class Fetcher implements DataFetcher<Drawable> {
        private final Context context;
        private final Object model;

        Fetcher(Context context, Object model) {
            this.context = context;
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Drawable> callback) {
            Drawable icon;
            try {
                // Any model that is not an ApkModel is cast to CleanItem; this holds only while
                // Glide passes just the models that handles() accepts.
                icon = model instanceof ApkModel
                        ? apkIcon(context, ((ApkModel) model).path)
                        : ((CleanItem) model).icon(context);
            } catch (RuntimeException e) {
                callback.onLoadFailed(e);
                return;
            }
            if (icon == null) {
                callback.onLoadFailed(new IllegalStateException("no icon for " + model));
            } else {
                callback.onDataReady(icon);
            }
        }

        /**
         * The icon is produced inside loadData, so nothing is open to release or in progress to
         * stop.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<Drawable> getDataClass() {
            return Drawable.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // The icons are read from the device, never from the network.
            return DataSource.LOCAL;
        }
    }
}
