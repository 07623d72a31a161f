/*
 * Base for background thumbnail jobs. The constructor holds the target and placeholder views
 * through soft references and fixes the target size. run then calls the subclass's decode and
 * posts the outcome to the main looper.
 */
package thumbnail;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.braronor.deviceinfp.R;

import app.apps.UiDispatchTask;
import config.AppConfig;
import files.FileEntry;
import task.ErrorTask;

import java.lang.ref.SoftReference;

public abstract class ThumbnailTask implements Runnable {
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());
  public final SoftReference viewRef;
  public final SoftReference placeholderRef;
  public final FileEntry item;
  public int width;
  public int height;

  public ThumbnailTask(ImageView target, ImageView placeholder, FileEntry item) {
    this.viewRef = new SoftReference(target);
    this.placeholderRef = new SoftReference(placeholder);
    this.item = item;

    // A zero measured width, as before layout, falls back to icon_size, and a zero height copies
    // the width, giving a square size.
    width = target.getMeasuredWidth();
    height = target.getMeasuredHeight();
    if (width == 0) {
      width = AppConfig.appState.context.getResources().getDimensionPixelSize(R.dimen.icon_size);
    }
    if (height == 0) {
      height = width;
    }

    // Tags the target with this task, so the view holds the most recent task created for it.
    target.setTag(this);
  }

  public abstract Bitmap decode() throws ThumbnailException;

  @Override
  public final void run() {
    Handler handler = mainHandler;
    try {
      // decode runs on the calling thread before UiDispatchTask is built, so only the finished
      // bitmap is posted. ThumbnailException posts ErrorTask instead, and any other exception
      // escapes run.
      handler.post(new UiDispatchTask(10, this,
          decode()));
    } catch (ThumbnailException e) {
      handler.post(new ErrorTask(6, this));
    }
  }
}
