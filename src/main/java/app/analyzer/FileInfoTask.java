/*
 * Finds the resolution of a media file shown in a FileDetailDialog and writes it into the dialog.
 * The constructor that takes the string first builds kind 0, which reads the dimensions off the
 * main thread and then posts a task built with the dialog first, kind 1, carrying the result. Kind
 * 1 writes that text into the binding's resolution view unless the dialog has detached or its
 * activity is destroyed.
 */
package app.analyzer;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.io.FileInputStream;

import app.listener.FeatureFlags;
import coroutine.ActivityUtils;
import task.BackgroundTaskRunner;
import ui.layout.FileDetailBinding;
import kotlin.jvm.internal.Intrinsics;

public final class FileInfoTask implements Runnable {
    public final int kind;
    public final FileDetailDialog owner;
    public final String value;

    public FileInfoTask(FileDetailDialog owner, String value) {
        this.kind = 1;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.value, "$fileType");
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // Stays N/A whenever reading fails, including when filePath is not set, because
                // that throw happens inside the try blocks.
                String fileInfo = "N/A";
                // Only the exact type string video uses the media retriever; every other type is
                // measured as an image.
                if (Intrinsics.areEqual(this.value, "video")) {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        String str2 = this.owner.filePath;
                        if (str2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("filePath");
                            throw null;
                        }
                        mediaMetadataRetriever.setDataSource(str2);
                        String extractMetadata = mediaMetadataRetriever.extractMetadata(19);
                        String extractMetadata2 = mediaMetadataRetriever.extractMetadata(18);
                        // Joins the values for metadata key 18 and key 19 with x; a key the file
                        // lacks returns null, which appears as the text null in that place.
                        fileInfo = extractMetadata2 + "x" + extractMetadata;
                    } catch (Exception e) {
                    } finally {
                        try {
                            boolean z = FeatureFlags.enabled;
                            // Released in finally so the retriever is freed on both success and
                            // failure; errors from release are ignored.
                            mediaMetadataRetriever.release();
                        } catch (Throwable th) {
                        }
                    }
                } else {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Bounds-only decoding fills outWidth and outHeight without allocating the
                        // bitmap.
                        options.inJustDecodeBounds = true;
                        String str22 = this.owner.filePath;
                        if (str22 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("filePath");
                            throw null;
                        }
                        String size;
                        // try-with-resources closes the stream even when decoding throws.
                        try (FileInputStream stream = new FileInputStream(str22)) {
                            BitmapFactory.decodeStream(stream, null, options);
                            size = options.outWidth + "x" + options.outHeight;
                        }
                        fileInfo = size;
                    } catch (Exception e) {
                    }
                }
                BackgroundTaskRunner.post(new FileInfoTask(this.owner, fileInfo));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                Intrinsics.checkNotNullParameter(this.value, "$resolution");
                // The check runs when the posted task executes, because the dialog may have closed
                // while the file was being read.
                if (this.owner.isDetached() || ActivityUtils.isDestroyed(this.owner.getActivity())) {
                    return;
                }
                FileDetailBinding binding = this.owner.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.resolution.setText(this.value);
                return;
            }
        }
    }

    public FileInfoTask(String value, FileDetailDialog owner) {
        this.kind = 0;
        this.value = value;
        this.owner = owner;
    }
}
