package app.analyzer;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import ui.layout.FileDetailBinding;

/**
 * When a thumbnail loads, it is shown and the placeholder icon and background are hidden by alpha,
 * not removed. A failed load leaves the placeholder as it was.
 */
public final class ThumbLoadListener implements RequestListener<Drawable> {
    public final FileDetailBinding binding;

    public ThumbLoadListener(FileDetailBinding fileDetailBinding) {
        this.binding = fileDetailBinding;
    }

    @Override
    public final boolean onResourceReady(Drawable obj, Object obj2, Target<Drawable> target, DataSource dataSource, boolean z) {
        Drawable resource = obj;
        com.bumptech.glide.c_2.m(obj2, "model");
        com.bumptech.glide.c_2.m(dataSource, "dataSource");
        FileDetailBinding detailBinding = this.binding;
        View iconThumb = detailBinding.iconThumb;
        com.bumptech.glide.c_2.l(iconThumb, "iconThumb");
        // 0 is View.VISIBLE.
        iconThumb.setVisibility(0);
        detailBinding.iconThumb.setAlpha(1.0f);
        detailBinding.iconMime.setAlpha(0.0f);
        detailBinding.iconMimeBackground.setAlpha(0.0f);
        // false lets Glide put the image into the target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        com.bumptech.glide.c_2.m(target, "target");
        return false;
    }
}
