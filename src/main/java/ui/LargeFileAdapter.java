/*
 * Shows the large-file scan result's entries as file rows and keeps the card's selection in step
 * with the check boxes. Count and rows read the result through the card each time, so a null
 * result shows an empty list. Each bind sets the name, the size-and-path text and the check state,
 * wires the check and tap listeners, then starts the thumbnail load.
 */
package ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.velvonor.lib.fileanalyzer.view.LargeFileFloatingView;

import java.io.File;

import app.ui.AppUtils;
import files.FileEntry;
import scan.FileScanResult;
import thumbnail.ThumbnailLoader;

/**
 * The large-files card's list. Checking a row puts its path into the card's selection (the paths
 * are what the delete works on); tapping a row shows the file's properties.
 */
public final class LargeFileAdapter extends RecyclerView.Adapter<LargeFileViewHolder> {
    public final LargeFileFloatingView view;

    public LargeFileAdapter(LargeFileFloatingView view) {
        this.view = view;
    }

    private FileScanResult result() {
        return LargeFileFloatingView.largeFileOf(view);
    }

    @Override
    public int getItemCount() {
        FileScanResult result = result();
        return result == null ? 0 : result.entries.size();
    }

    @Override
    public LargeFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LargeFileViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(LargeFileViewHolder holder, int position) {
        // No null check here: a bind only happens after getItemCount has returned a positive count
        // from a non-null result.
        final FileEntry entry = result().entries.get(position);
        final String path = entry.getPath();
        holder.nameText.setText(entry.name);
        holder.detailText.setText(d_2.v(entry.size) + "  " + path);
        // The old listener is removed first, or restoring a recycled row's state would fire the
        // previous row's listener and change that row's selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(view.selectedItems.contains(path));
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                // The path, not the entry, goes into the selection, matching the contains check
                // used when binding.
                view.selectedItems.add(path);
            } else {
                view.selectedItems.remove(path);
            }
            // Every toggle refreshes the card's delete button from the new selection.
            view.updateDeleteButton();
        });
        holder.itemView.setOnClickListener(v -> {
            // Only a FragmentActivity context can show the details; with any other context the tap
            // does nothing.
            if (v.getContext() instanceof FragmentActivity) {
                AppUtils.showFileDetail(((FragmentActivity) v.getContext()).getSupportFragmentManager(), new File(path));
            }
        });
        ThumbnailLoader.load(holder.thumbnailView, holder.iconView, entry);
    }
}
