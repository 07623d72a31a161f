/*
 * A Glide listener with two uses, chosen by constructor. The form with two ImageViews hides the
 * first view and fades the second in when an image is ready. The adapter form stores a loaded app
 * icon in the adapter fragment's iconCache under the package name. Every callback returns false,
 * so Glide still applies the result or the error to its target.
 */
package app.analyzer;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;

import appinfo.AppInfo;
import app.apps.AppListAdapter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import kotlin.jvm.internal.Intrinsics;

public final class ImageFadeListener implements RequestListener<Drawable> {
    public final int kind;
    public final Object target;
    public final Object owner;

    public ImageFadeListener(ImageView view, ImageView view2) {
        this.kind = 0;
        this.target = view;
        this.owner = view2;
    }

    @Override
    public final boolean onResourceReady(Drawable obj, Object obj2, Target<Drawable> loadTarget, DataSource dataSource, boolean z) {
        switch (this.kind) {
            case 0:
                // Both kinds delegate in the same way; handleResource switches on kind itself, and
                // the target and first-resource flag are not used.
                return handleResource(obj, obj2, dataSource);
            default:
                return handleResource(obj, obj2, dataSource);
        }
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> loadTarget, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(loadTarget, "target");
                return false;
            default:
                return false;
        }
    }

    public final boolean handleResource(Drawable resource, Object model, DataSource dataSource) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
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
                // Only the first drawable for each package is cached; later loads for the same
                // package leave the stored entry in place.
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
