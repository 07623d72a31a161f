package task;

import android.widget.ImageView;

import thumbnail.ThumbnailTask;

/**
 * Posted when a background step fails. Kind 6: a thumbnail could not be made; the target view is
 * cleared (if it still shows this task's item) so the placeholder icon stays in front.
 */
public final class ErrorTask implements Runnable {
    public final int kind;
    public final Object task;

    public ErrorTask(int kind, Object task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                ThumbnailTask thumbnailTask = (ThumbnailTask) task;
                ImageView target = (ImageView) thumbnailTask.viewRef.get();
                if (target != null && target.getTag() == thumbnailTask) {
                    target.setImageDrawable(null);
                    target.setTag(null);
                }
            }
        }
    }
}
