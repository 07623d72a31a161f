/*
 * Produces a thumbnail bitmap for one file in one of three ways picked by kind: 0 renders an APK's
 * application icon, 1 decodes an image sized for the target, and any other value takes a video
 * frame. decode is called from the base class's run, which posts either the bitmap or an error
 * task to the main thread. The width and height it reads are the base fields taken from the
 * target's measured size.
 */
package thumbnail;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.io.InputStream;

import app.file.FileItem;
import app.file.FileSystemProvider;
import config.AppConfig;
import files.FileEntry;
import util.Assertions;

public final class MediaThumbnailTask extends ThumbnailTask {
  public final int kind;

  /**
   * ThumbnailLoader passes 0 for apk, 1 for image and 2 for video files.
   */
  public MediaThumbnailTask(ImageView target, ImageView placeholder, FileEntry item, int kind) {
    super(target, placeholder, item);
    this.kind = kind;
  }

  @Override
  public final Bitmap decode() throws ThumbnailException {
    switch (kind) {
      case 0: { //Icon of an APK file.
        PackageManager pm = AppConfig.appState.context.getPackageManager();
        Bitmap bitmap;
        try {
          // Package info is read straight from the archive file; a null result skips to the
          // ThumbnailException below.
          PackageInfo pkgInfo = pm.getPackageArchiveInfo(item.getPath(), PackageManager.GET_ACTIVITIES);
          if (pkgInfo != null) {
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            // Both source directories are pointed at the archive so the package manager loads the
            // icon from that file's resources.
            appInfo.sourceDir = appInfo.publicSourceDir = item.getPath();
            Drawable drawable = pm.getApplicationIcon(pkgInfo.applicationInfo);
            if (drawable instanceof BitmapDrawable) {
              bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
              // Other drawables are drawn into an ARGB_8888 bitmap at their intrinsic size. A
              // drawable without an intrinsic size makes createBitmap throw, and the catch turns
              // that into ThumbnailException.
              bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
              Canvas canvas = new Canvas(bitmap);
              drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
              drawable.draw(canvas);
            }
            return bitmap;
          }
        } catch (Exception expected) {
          //Ignore.
        }
        throw new ThumbnailException();
      }
      case 1: { //Thumbnail from BitmapFactory.
        // RGB_565 stores no alpha and takes half the memory of ARGB_8888. CENTER_CROP makes the
        // computed size cover the view on both axes.
        Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

        try {
          FileItem file = FileSystemProvider.fileSystem.resolve(item.getPath());
          // A missing path or a directory skips decoding and ends in ThumbnailException.
          if (file.exists() && file.isFile()) {
            BitmapFactory.Options opts =
                new BitmapFactory.Options();
            opts.inPurgeable = true;
            opts.inPreferredConfig = bitmapConfig;
            // The first pass fills only outWidth and outHeight and consumes the stream, so the
            // file is opened again for the pixel decode.
            opts.inJustDecodeBounds = true;

            InputStream in = file.openInputStream2();
            try {
              BitmapFactory.decodeStream(in, null, opts); // read the image bounds only
            } finally {
              Assertions.closeQuietly(in);
            }

            // Both calls use computeSize with the axes swapped; the bare height here is still the
            // field, because the local is declared on the next line. For a 100x100 target and a
            // 400x200 image, the calls give 200 and 100, which keeps the image's 2:1 shape while
            // covering the view.
            int width = ThumbnailLoader.computeSize(this.width, height, opts.outWidth, opts.outHeight, scaleType);
            int height = ThumbnailLoader.computeSize(this.height, this.width, opts.outHeight, opts.outWidth, scaleType);
            opts.inJustDecodeBounds = false;

            // The sample size is the largest power of two not above the smaller shrink ratio, so
            // the decoded image stays at least target-sized on both axes. For 400x200 into 200x100
            // the ratio is 2 and inSampleSize becomes 2; any ratio below 2 keeps 1.
            double ratio = Math.min((double) opts.outWidth / width, (double) opts.outHeight / height);
            float inSampleSize = 1.0F;
            while (inSampleSize * 2.0F <= ratio) {
              inSampleSize *= 2.0F;
            }
            opts.inSampleSize = (int) inSampleSize;

            Bitmap bitmap;
            in = file.openInputStream2();
            try {
              bitmap = BitmapFactory.decodeStream(in, null, opts);
            } finally {
              Assertions.closeQuietly(in);
            }
            // A power-of-two sample can still leave the bitmap larger than the target, so it is
            // resized to exactly width by height and the source is recycled to free its pixels at
            // once. A null decode result is returned as it is.
            if (bitmap != null && (bitmap.getWidth() > width || bitmap.getHeight() > height)) {
              Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
              bitmap.recycle();
              bitmap = scaledBitmap;
            }
            return bitmap;
          }
        } catch (FileNotFoundException e) {
          // Ignore
        }
        // Only FileNotFoundException is turned into ThumbnailException here; other exceptions from
        // resolving or reading the file propagate out of decode.
        throw new ThumbnailException();
      }
      default: { //Thumbnail from Video.
        // In this branch, width and height are the fields.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(item.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap != null) {
          // A frame larger than the target on either axis is resized to exactly the field width
          // and height.
          if (bitmap.getWidth() > this.width || bitmap.getHeight() > this.height) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            bitmap.recycle();
            bitmap = scaledBitmap;
          }
          return bitmap;
        }
        throw new ThumbnailException();
      }
    }
  }
}
