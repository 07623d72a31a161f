/*
 * Lists the recent-files part of the card's session as file rows, showing modified time and size
 * and keeping the card's selection of entries in step with the check boxes. The list is read
 * through view.session each time, so a missing session or recent result shows no rows. Each bind
 * clears the old check listener before restoring state, then wires the check and tap listeners and
 * starts the thumbnail load.
 */
package ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.velvonor.lib.fileanalyzer.view.RecentFileFloatingView;

import java.io.File;
import java.util.List;

import app.ui.AppUtils;
import files.FileEntry;
import thumbnail.ThumbnailLoader;

/**
 * The recent-files card's list, newest first. Checking a row puts its node into the card's
 * selection; tapping a row shows the file's properties.
 */
public final class RecentFileAdapter extends RecyclerView.Adapter<RecentFileViewHolder> {
    public final RecentFileFloatingView view;

    public RecentFileAdapter(RecentFileFloatingView view) {
        this.view = view;
    }

    private List<FileEntry> items() {
        // Both the session and its recent part may be null; either one gives null here, which
        // getItemCount turns into 0 rows.
        return view.session != null && view.session.recent != null ? view.session.recent.items : null;
    }

    @Override
    public int getItemCount() {
        List<FileEntry> items = items();
        return items == null ? 0 : items.size();
    }

    @Override
    public RecentFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecentFileViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecentFileViewHolder holder, int position) {
        // Not null-checked: a bind only follows a positive count, which needs the list to be
        // there.
        final FileEntry entry = items().get(position);
        holder.nameText.setText(entry.name);
        holder.detailText.setText(d_2.L(entry.modifiedTime, true, true) + "  " + d_2.v(entry.size));
        // Cleared before setChecked so that restoring a recycled row does not fire the previous
        // row's listener.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Here the selection holds FileEntry objects, not paths as in the large-files card, so
        // membership goes by FileEntry equality.
        holder.checkBox.setChecked(view.selectedItems.contains(entry));
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                view.selectedItems.add(entry);
            } else {
                view.selectedItems.remove(entry);
            }
            view.updateDeleteButton();
        });
        holder.itemView.setOnClickListener(v -> {
            if (v.getContext() instanceof FragmentActivity) {
                // The File is built from the entry's path only when the row is tapped.
                AppUtils.showFileDetail(((FragmentActivity) v.getContext()).getSupportFragmentManager(), new File(entry.getPath()));
            }
        });
        ThumbnailLoader.load(holder.thumbnailView, holder.iconView, entry);
    }
}
