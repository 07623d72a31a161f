/*
 * Adapts the owner view's flat groups list, where each group header row is followed by its child
 * rows while expanded, to a RecyclerView. Each item's view type is its FileItem groupId: -1 builds
 * a RepeatGroupViewHolder and any other value builds a RepeatFileViewHolder. Binding copies the
 * item's check state, size, count and file details into the holder. RepeatListChangeTask and
 * RepeatDeleteListener edit the same groups list.
 */
package app.duplicate.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;
import com.velvonor.lib.fileanalyzer.view.RepeatFileFloatingView;
import files.FileEntry;
import thumbnail.ThumbnailLoader;
import scan.FileItem;

import java.util.ArrayList;

public final class RepeatListAdapter extends RecyclerView.Adapter {
    public final RepeatFileFloatingView owner;
    public LayoutInflater inflater;

    public RepeatListAdapter(RepeatFileFloatingView repeatFileFloatingView) {
        this.owner = repeatFileFloatingView;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.owner.groups;
        // A null groups list is reported as an empty list.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final int getItemViewType(int n) {
        ArrayList arrayList = this.owner.groups;
        // Out-of-range positions fall back to RecyclerView's default view type instead of reading
        // past the list.
        if (arrayList == null || n >= arrayList.size()) {
            return super.getItemViewType(n);
        }
        RepeatFileFloatingView repeatFileFloatingView = this.owner;
        return ((FileItem)repeatFileFloatingView.groups.get((int)n)).groupId;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        RepeatFileFloatingView repeatFileFloatingView = this.owner;
        FileItem fileItem = (FileItem)repeatFileFloatingView.groups.get(n);
        boolean bl = viewHolder instanceof RepeatGroupViewHolder;
        if (bl) {
            RepeatGroupViewHolder repeatGroupViewHolder = (RepeatGroupViewHolder)viewHolder;
            // The listener is removed before setChecked so that restoring the bound state does not
            // fire onCheckedChanged and post a CheckedChangeRunnable as if the user had tapped; it
            // is put back at the end.
            repeatGroupViewHolder.checkBox.setOnCheckedChangeListener(null);
            repeatGroupViewHolder.checkBox.setChecked(fileItem.isChecked());
            // The size label is computed from getSize on first bind and cached on the FileItem;
            // later binds reuse it unless it is empty.
            if (TextUtils.isEmpty((CharSequence)fileItem.label)) {
                fileItem.label = com.bumptech.glide.d_2.v(fileItem.getSize());
            }
            repeatGroupViewHolder.sizeText.setText(fileItem.label);
            repeatGroupViewHolder.countText.setText(repeatFileFloatingView.getContext().getString(R.string.fa_item_count_template, fileItem.getRowCount()));
            // The arrow is rotated 180 degrees for an expanded group and 0 otherwise; setting it
            // on every bind clears any rotation a recycled holder still carries.
            float f = !fileItem.state.expanded ? 0.0f : 180.0f;
            repeatGroupViewHolder.expandArrow.setRotation(f);
            repeatGroupViewHolder.checkBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)((Object)repeatGroupViewHolder));
            return;
        }
        boolean bl2 = viewHolder instanceof RepeatFileViewHolder;
        if (bl2) {
            FileEntry repeatFileEntry = fileItem.getEntry();
            // A file row whose item has no entry is left untouched, keeping whatever its views
            // showed before.
            if (repeatFileEntry == null) return;
            RepeatFileViewHolder repeatFileViewHolder = (RepeatFileViewHolder)viewHolder;
            repeatFileViewHolder.checkBox.setOnCheckedChangeListener(null);
            repeatFileViewHolder.checkBox.setChecked(fileItem.isChecked());
            repeatFileViewHolder.nameText.setText(repeatFileEntry.name);
            repeatFileViewHolder.pathText.setText(repeatFileEntry.getPath());
            repeatFileViewHolder.warningText.setVisibility(fileItem.hasWarning() ? View.VISIBLE : View.GONE);
            repeatFileViewHolder.timeText.setText(com.bumptech.glide.d_2.L(repeatFileEntry.modifiedTime, false, true));
            repeatFileViewHolder.sizeText.setText(com.bumptech.glide.d_2.v(repeatFileEntry.size));
            repeatFileViewHolder.checkBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)((Object)repeatFileViewHolder));
            ThumbnailLoader.load(repeatFileViewHolder.thumbnail, repeatFileViewHolder.iconView, repeatFileEntry);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // The inflater is created from the parent's context on first use and reused afterwards.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext());
        }
        RepeatFileFloatingView repeatFileFloatingView = this.owner;
        // -1 is the view type of a group row
        if (n == -1) {
            return new RepeatGroupViewHolder(repeatFileFloatingView, this.inflater.inflate(R.layout.fa_item_repeat_group, viewGroup, false));
        }
        RepeatFileViewHolder repeatFileViewHolder = new RepeatFileViewHolder(repeatFileFloatingView, this.inflater.inflate(R.layout.fa_item_repeat_file, viewGroup, false));
        return repeatFileViewHolder;
    }
}
