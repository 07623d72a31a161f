/*
 * Shows a file's thumbnail in an ImageView while a placeholder shows an icon for the file's type.
 * When AppConfig.appState.utils is set, load hands an ApkModel or File to Glide, and a fade
 * listener switches between the placeholder and the target. Otherwise load checks a per-path
 * bitmap cache and, on a miss, submits a MediaThumbnailTask to the task manager. computeSize is
 * shared with MediaThumbnailTask to fit decoded images to the view.
 */
package thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;

import apk.ApkModel;
import app.analyzer.ImageFadeListener;
import mime.MimeTypes;
import config.AppConfig;
import files.FileEntry;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public abstract class ThumbnailLoader {
  public static final androidx.constraintlayout.core.state.b stateLock = new androidx.constraintlayout.core.state.b(17);

  /**
   * LruCache counts each entry as 1 unless sizeOf is overridden, so this holds 50 paths. Values
   * are SoftReferences to bitmaps, so the collector can still reclaim them.
   */
  public static final LruCache bitmapCache = new LruCache(50);

  /**
   * Returns one axis of the target size. viewDimen and limitDimen are the view's size on this axis
   * and on the other; imgDimen and limitOrtho are the image's. If both view sizes are zero, the
   * image size is kept. FIT_XY keeps the view size whenever it is non-zero.
   */
  public static int computeSize(int viewDimen, int limitDimen, int imgDimen, int limitOrtho, ImageView.ScaleType scaleType) {
    if (viewDimen != 0 || limitDimen != 0) {
      double ratio;
      if (scaleType == ImageView.ScaleType.FIT_XY) {
        if (viewDimen == 0) {
          return imgDimen;
        }
        return viewDimen;
      }
      if (viewDimen == 0) {
        // If the view size on this axis is zero, it is derived from the other axis at the image's
        // aspect. Example: a view 0 wide and 100 high with a 400x200 image gives 400 * 100/200 =
        // 200.
        ratio = limitDimen / (double) limitOrtho;
        return (int) (imgDimen * ratio);
      }
      if (limitDimen == 0) {
        return viewDimen;
      }
      // Otherwise the view size is projected through the image's aspect. With CENTER_CROP, if the
      // result falls short of the other view axis, this axis grows so the image covers the view;
      // with other types it shrinks when the result would overflow. Example: a 100x100 view and a
      // 400x200 image give ratio 0.5 and a scaled value of 50, which is below 100, so 200 is
      // returned.
      ratio = limitOrtho / (double) imgDimen;
      double scaledHeight = viewDimen * ratio;
      if ((scaleType == ImageView.ScaleType.CENTER_CROP && scaledHeight < limitDimen) || (scaleType != ImageView.ScaleType.CENTER_CROP && scaledHeight > limitDimen)) {
        int scaledWidth = (int) (limitDimen / ratio);
        return scaledWidth;
      } else {
        return viewDimen;
      }
    } else {
      return imgDimen;
    }
  }

  /**
   * The null check runs only when utils is set, the same condition that sends load through Glide.
   */
  public static void requireTarget(ImageView target) {
    if (AppConfig.appState.utils != null) {
      Intrinsics.checkNotNullParameter(target, "target");
    }
  }

  public static void load(ImageView target, ImageView placeholder, FileEntry node) {
    // If any argument is null, load does nothing and both views are left unchanged.
    if (node != null && target != null && placeholder != null) {
      // The placeholder is reset to fully visible with the type icon and the target is hidden, so
      // no old image shows until the new one arrives.
      placeholder.setVisibility(View.VISIBLE);
      placeholder.setAlpha(1.f);
      placeholder.setImageDrawable(MimeTypes.iconFor(AppConfig.appState.context, d_2.S(node.name)));
      target.setVisibility(View.INVISIBLE);
      if (AppConfig.appState.utils != null) {
        // Load through Glide
        Context context = AppConfig.appState.context;
        int iconSize = context.getResources().getDimensionPixelSize(R.dimen.icon_size);
        Point targetSize = new Point(iconSize, iconSize);
        androidx.constraintlayout.core.state.b stateLock = ThumbnailLoader.stateLock;
        Intrinsics.checkNotNullParameter(stateLock, "onSuccess");
        ImageFadeListener listener = new ImageFadeListener(placeholder, target);
        String typeName = MimeTypes.getTypeNameFromMimeType(d_2.S(node.name));
        Intrinsics.checkNotNullExpressionValue(typeName, "getTypeNameFromMimeType(\u2026peForName(node.nodeName))");
        // Lowercasing with Locale.ROOT keeps the match independent of the device locale; only apk,
        // image and video types are loaded.
        String lower = typeName.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        if (lower.equals("apk") || lower.equals("image") || lower.equals("video")) {
          RequestManager requestManager = Glide.with(target);
          Object model;
          if (Intrinsics.areEqual(lower, "apk")) {
            String path = node.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "node.path");
            // APK files go to Glide as an ApkModel and other matched files as a plain File; the
            // listener then receives the load result.
            model = new ApkModel(path);
          } else {
            String path = node.getPath();
            model = new File(path);
          }
          requestManager.as(Drawable.class).load(model).listener(listener).into(target);
        } else {
          RequestManager requestManager = Glide.with(target);
          // For any other type, Glide's earlier request on this target is cleared, so a pending
          // load for a previous file cannot appear in it.
          requestManager.clear(target);
        }
        return;
      }

      // Without Glide: use the cached bitmap or decode on a background task
      String path = node.getPath();
      final SoftReference data = (SoftReference) bitmapCache.get(path);
      // A hit needs both the cache entry and its referent, because the collector may have cleared
      // the soft reference.
      if (data != null && data.get() != null) {
        target.setImageBitmap((Bitmap) data.get());
        androidx.constraintlayout.core.state.b.c(target, placeholder, true);
        return;
      }

      String typeName = MimeTypes.getTypeNameFromMimeType(d_2.S(node.name));
      // Unlike the Glide path, this switch matches the type name as returned, without lowercasing.
      // The kind numbers select MediaThumbnailTask's decode branch.
      switch (typeName) {
        case "apk":
          AppConfig.taskManager().submitTask(new MediaThumbnailTask(target, placeholder, node, 0));
          return;
        case "image":
          AppConfig.taskManager().submitTask(new MediaThumbnailTask(target, placeholder, node, 1));
          return;
        case "video":
          AppConfig.taskManager().submitTask(new MediaThumbnailTask(target, placeholder, node, 2));
          return;
        default:
          return;
      }
    }
  }
}
