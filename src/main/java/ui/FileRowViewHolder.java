/*
 * Inflates the shared file-row layout once per holder and caches its five child views, so adapters
 * can bind a file without looking them up again. The check box is tinted through the app config as
 * soon as the row is built, before any binding.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;

/** A file row of a storage-analyzer card (fa_item_file): thumbnail over a type icon, name, details, check box. */
public class FileRowViewHolder extends RecyclerView.ViewHolder {
    /**
     * The thumbnail and the icon view are both handed to ThumbnailLoader when a row is bound; the
     * recycle listener releases the thumbnail view.
     */
    public final ImageView thumbnailView;
    public final ImageView iconView;
    public final TextView nameText;
    public final TextView detailText;
    public final CheckBox checkBox;

    public FileRowViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing the parent
        // still gives the row its layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.fa_item_file, parent, false));
        View view = itemView;
        thumbnailView = view.findViewById(R.id.thumbnail);
        iconView = view.findViewById(R.id.icon);
        nameText = view.findViewById(R.id.name);
        detailText = view.findViewById(R.id.desc);
        checkBox = view.findViewById(R.id.checkbox);
        config.AppConfig.getInstance().tintCheckBox(checkBox);
    }
}
