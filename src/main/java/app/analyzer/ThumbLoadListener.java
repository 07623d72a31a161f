package app.analyzer;

import android.graphics.drawable.Drawable;
import android.view.View;

import image.load.DataSource;
import image.request.RequestListener;
import image.target.Target;
import ui.layout.FileDetailBinding;

/**
 * When a thumbnail loads, it is shown and the placeholder icon and background are hidden by alpha,
 * not removed. A failed load leaves the placeholder as it was.
 */
public final class ThumbLoadListener implements RequestListener {
    public final FileDetailBinding binding;

    public ThumbLoadListener(FileDetailBinding fileDetailBinding) {
        this.binding = fileDetailBinding;
    }

    @Override
    public final void onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        Drawable resource = (Drawable) obj;
        com.bumptech.glide.c_2.m(obj2, "model");
        com.bumptech.glide.c_2.m(dataSource, "dataSource");
        FileDetailBinding detailBinding = this.binding;
        View iconThumb = detailBinding.iconThumb;
        com.bumptech.glide.c_2.l(iconThumb, "iconThumb");
        // 0 is View.VISIBLE.
        iconThumb.setVisibility(0);
        detailBinding.iconThumb.setAlpha(1.0f);
        detailBinding.iconView.setAlpha(0.0f);
        detailBinding.iconBackground.setAlpha(0.0f);
    }

    @Override
    public final void onLoadFailed(Target target) {
        com.bumptech.glide.c_2.m(target, "target");
    }
}
