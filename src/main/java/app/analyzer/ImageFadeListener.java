package app.analyzer;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;

import appinfo.AppInfo;
import app.apps.AppListAdapter;
import image.load.DataSource;
import image.request.RequestListener;
import image.target.Target;

/**
 * Kind is set by the constructor. Two ImageViews give kind 0, which fades in a loaded image; an
 * adapter and AppInfo give kind 1, which caches the loaded app icon.
 */
public final class ImageFadeListener implements RequestListener {
    public final int kind;
    public final Object target;
    public final Object owner;

    public ImageFadeListener(ImageView view, ImageView view2) {
        this.kind = 0;
        this.target = view;
        this.owner = view2;
    }

    @Override
    public final void onResourceReady(Object obj, Object obj2, Target loadTarget, DataSource dataSource, boolean z) {
        switch (this.kind) {
            case 0:
                // Both branches call the same method, which does its own switch on kind.
                handleResource((Drawable) obj, obj2, dataSource);
                return;
            default:
                handleResource((Drawable) obj, obj2, dataSource);
                return;
        }
    }

    @Override
    public final void onLoadFailed(Target loadTarget) {
        switch (this.kind) {
            case 0:
                com.bumptech.glide.c_2.m(loadTarget, "target");
                return;
            default:
                return;
        }
    }

    public final boolean handleResource(Drawable resource, Object model, DataSource dataSource) {
        switch (this.kind) {
            case 0: {
                com.bumptech.glide.c_2.m(model, "model");
                com.bumptech.glide.c_2.m(dataSource, "dataSource");
                ((ImageView) this.target).setAlpha(0.0f);
                View imageView = (ImageView) this.owner;
                imageView.setVisibility(0);
                imageView.animate().alpha(1.0f).start();
                return false;
            }
            default: {
                AppListAdapter adapter = (AppListAdapter) this.owner;
                HashMap iconCache = adapter.fragment.iconCache;
                AppInfo appInfo = (AppInfo) this.target;
                // Only the first icon per package name is cached; later loads never replace it.
                if (iconCache.get(appInfo.packageName) == null) {
                    adapter.fragment.iconCache.put(appInfo.packageName, resource);
                }
                return false;
            }
        }
    }

    public ImageFadeListener(AppListAdapter adapter, AppInfo appInfo) {
        this.kind = 1;
        this.owner = adapter;
        this.target = appInfo;
    }
}
