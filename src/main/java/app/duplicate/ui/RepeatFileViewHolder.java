/*
 * Holds one file row of the duplicate list and turns its input into actions on the owner
 * RepeatFileFloatingView. A check change is posted to the RecyclerView as a CheckedChangeRunnable
 * for the bound position, and a tap on the row opens the row's file with FileOpener. The checkbox
 * listener is attached by RepeatListAdapter during binding, not here, so a holder that has never
 * been bound forwards no check changes.
 */
package app.duplicate.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;
import com.velvonor.lib.fileanalyzer.view.RepeatFileFloatingView;
import config.AppConfig;
import files.FileEntry;
import opener.FileOpener;
import scan.FileItem;

import java.io.File;

public final class RepeatFileViewHolder extends RecyclerView.ViewHolder
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    public final RepeatFileFloatingView owner;
    public final TextView timeText;
    public final CheckBox checkBox;
    public final ImageView thumbnail;
    public final ImageView iconView;
    public final TextView sizeText;
    public final TextView nameText;
    public final TextView pathText;
    public final TextView warningText;

    public RepeatFileViewHolder(RepeatFileFloatingView owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.thumbnail = itemView.findViewById(R.id.thumbnail_icon);
        this.nameText = itemView.findViewById(R.id.name);
        this.pathText = itemView.findViewById(R.id.path);
        this.timeText = itemView.findViewById(R.id.time);
        this.sizeText = itemView.findViewById(R.id.size);
        this.iconView = itemView.findViewById(R.id.icon);
        this.iconView.setBackground(com.bumptech.glide.c_2.V(iconView.getBackground(),
                AppConfig.getInstance().getAccentColor(owner.getContext())
        ));
        this.warningText = itemView.findViewById(R.id.warning);
        this.checkBox = itemView.findViewById(R.id.checkbox);
        AppConfig.getInstance().tintCheckBox(this.checkBox);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int position = getBindingAdapterPosition();
        if (position == -1) {
            return;
        }

        if (position >= 0) {
            // Positions beyond groups are ignored, so CheckedChangeRunnable only receives an index
            // that exists when it is posted.
            if (position >= this.owner.groups.size()) {
                return;
            }
            // Posting defers the change to the RecyclerView's message queue, so it runs after this
            // listener returns rather than during the checkbox event.
            this.owner.recyclerView.post(
                    new CheckedChangeRunnable(this.owner, position, isChecked)
            );
            return;
        }
        this.owner.getClass();
    }

    @Override
    public final void onClick(View view) {
        int position = getBindingAdapterPosition();
        if (position == -1) {
            return;
        }

        // The row's FileItem is read from groups at the current binding position; a row whose item
        // has no entry does nothing on tap.
        FileItem fileItem = (FileItem) this.owner.groups.get(position);
        FileEntry fileEntry = fileItem.getEntry();
        if (fileEntry != null) {
            FileOpener.open(
                    this.owner.getContext(),
                    new File(fileEntry.getPath())
            );
        }
    }

}
