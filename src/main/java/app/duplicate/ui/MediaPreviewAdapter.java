/*
 * Feeds a RecyclerView of image previews from the owner view's session result. Each row loads its
 * file with Glide, shows the entry size, and shows whether the entry is in the owner's selected
 * collection. Rows are built by MediaPreviewViewHolder, which writes selection changes back to
 * that same collection, so binding and click handling share the owner's state.
 */
package app.duplicate.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.braronor.deviceinfp.R;
import com.velvonor.lib.fileanalyzer.view.ScreenShotFloatingView;
import files.FileEntry;

import java.io.File;

public final class MediaPreviewAdapter extends RecyclerView.Adapter {

    public final ScreenShotFloatingView owner;
    public LayoutInflater inflater;

    public MediaPreviewAdapter(ScreenShotFloatingView owner) {
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        if (owner.session != null && owner.session.result != null) {
            return owner.session.result.entries.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MediaPreviewViewHolder previewViewHolder = (MediaPreviewViewHolder) viewHolder;

        final ScreenShotFloatingView view = this.owner;
        FileEntry fileEntry = (FileEntry) view.session.result.entries.get(position);

        String filePath = fileEntry.getPath();
        Glide.with(previewViewHolder.previewImage).asDrawable().load(new File(filePath)).into(previewViewHolder.previewImage);
        String fileSizeStr = com.bumptech.glide.d_2.v(fileEntry.size);
        previewViewHolder.sizeText.setText(fileSizeStr);

        // The check state comes from the owner's selected collection rather than from the holder,
        // so a recycled row shows the selection of the entry it is now bound to.
        boolean contains = view.selected.contains(fileEntry);
        previewViewHolder.checkBox.setChecked(contains);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the owner's context and reused for every later row.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(owner.getContext());
        }
        View inflate =  this.inflater.inflate(R.layout.fa_item_media_preview, parent, false);
        return new MediaPreviewViewHolder(this, inflate);
    }

}
