/*
 * A Glide listener for a file detail thumbnail: when the image is ready it shows the thumbnail
 * view at full opacity and fades the MIME icon and its background to alpha 0, leaving them in the
 * layout. On failure nothing changes, so the MIME icon stays in place as the fallback.
 */
package app.analyzer;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import ui.layout.FileDetailBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ThumbLoadListener implements RequestListener<Drawable> {
    public final FileDetailBinding binding;

    public ThumbLoadListener(FileDetailBinding fileDetailBinding) {
        this.binding = fileDetailBinding;
    }

    @Override
    public final boolean onResourceReady(Drawable obj, Object obj2, Target<Drawable> target, DataSource dataSource, boolean z) {
        Drawable resource = obj;
        Intrinsics.checkNotNullParameter(obj2, "model");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        FileDetailBinding detailBinding = this.binding;
        View iconThumb = detailBinding.iconThumb;
        Intrinsics.checkNotNullExpressionValue(iconThumb, "iconThumb");
        iconThumb.setVisibility(0);
        detailBinding.iconThumb.setAlpha(1.0f);
        detailBinding.iconMime.setAlpha(0.0f);
        detailBinding.iconMimeBackground.setAlpha(0.0f);
        // false lets Glide put the image into the target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(target, "target");
        return false;
    }
}
