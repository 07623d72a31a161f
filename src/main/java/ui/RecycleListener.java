package ui;

import androidx.recyclerview.widget.RecyclerView;

import app.duplicate.ui.RepeatFileViewHolder;
import thumbnail.ThumbnailLoader;

/**
 * Lets go of a recycled row's thumbnail. Kind 0 large-files rows, 1 recent-files rows, 2
 * duplicate-file rows (group rows have no thumbnail).
 */
public final class RecycleListener implements RecyclerView.RecyclerListener {
    public final int kind;

    public RecycleListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof FileRowViewHolder) {
            ThumbnailLoader.requireTarget(((FileRowViewHolder) holder).thumbnailView);
        } else if (holder instanceof RepeatFileViewHolder) {
            ThumbnailLoader.requireTarget(((RepeatFileViewHolder) holder).thumbnail);
        }
    }
}
