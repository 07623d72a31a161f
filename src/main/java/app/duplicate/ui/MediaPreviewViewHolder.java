/*
 * Handles input on one image preview row. Tapping the row toggles its checkbox; the checkbox then
 * adds or removes the bound FileEntry in the owner's selected collection and calls updateButtons.
 * The expand icon or a long press on the row opens PicPreviewActivity with the file path. Entries
 * are looked up through the adapter's owner session at the holder's current binding position, so
 * each handler first returns early when that position is -1.
 */
package app.duplicate.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;
import com.velvonor.lib.fileanalyzer.activity.PicPreviewActivity;
import com.velvonor.lib.fileanalyzer.view.ScreenShotFloatingView;
import config.AppConfig;
import files.FileEntry;

public final class MediaPreviewViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, View.OnLongClickListener {

    public final MediaPreviewAdapter adapter;
    public final ImageView previewImage;
    public final TextView sizeText;
    public final CheckBox checkBox;

    public MediaPreviewViewHolder(MediaPreviewAdapter owner, View itemView) {
        super(itemView);
        this.adapter = owner;

        // The expand icon and the row share onClick, which tells them apart by the view passed in.
        itemView.findViewById(R.id.iv_expand).setOnClickListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        this.previewImage = itemView.findViewById(R.id.iv_preview);
        this.sizeText = itemView.findViewById(R.id.tv_size);
        this.checkBox = itemView.findViewById(R.id.item_checkbox);

        checkBox.setOnCheckedChangeListener(this);
        AppConfig.getInstance().tintCheckBox(checkBox);
    }

    /**
     * Reads the same list the adapter binds from, so position must be a current binding position.
     */
    public final FileEntry getItem(int position) {
        return (FileEntry) adapter.owner.session.result.entries.get(position);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final int position = getBindingAdapterPosition();
        // -1 means the holder is not bound to an adapter position, so there is no entry to add or
        // remove.
        if (position == -1) {
            return;
        }

        ScreenShotFloatingView view = adapter.owner;
        FileEntry fileEntry = getItem(position);
        if (isChecked) {
            view.selected.add(fileEntry);
        } else {
            view.selected.remove(fileEntry);
        }
        view.updateButtons();
    }

    @Override
    public final void onClick(View v) {
        final int position = getBindingAdapterPosition();
        if (position == -1) {
            return;
        }

        if (v == itemView) {
            // Toggling the checkbox goes through onCheckedChanged, so a row tap and a direct
            // checkbox tap update the selection the same way.
            this.checkBox.toggle();
        } else if (v != null) {
            if (v.getId() == R.id.iv_expand) {
                FileEntry fileEntry = getItem(position);
                Context context = adapter.owner.getContext();
                Intent intent = new Intent(context, PicPreviewActivity.class);
                intent.putExtra("arg_img_path", fileEntry.getPath());
                context.startActivity(intent);
            }
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        final int position = getBindingAdapterPosition();
        if (position == -1) {
            // Returning false leaves the long press unhandled when the holder has no bound
            // position.
            return false;
        }

        if (v == itemView) {
            FileEntry fileEntry = getItem(position);
            Context context = adapter.owner.getContext();
            Intent intent = new Intent(context, PicPreviewActivity.class);
            intent.putExtra("arg_img_path", fileEntry.getPath());
            context.startActivity(intent);
        }
        // Returning true consumes the long press, so Android does not also deliver a click that
        // would toggle the checkbox.
        return true;
    }

}
