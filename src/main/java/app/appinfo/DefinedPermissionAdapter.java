package app.appinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;

import h5.FormatUtils;

/**
 * Adapter over fragment.tab.items. Every entry must be a PermissionItem.
 */
public final class DefinedPermissionAdapter extends RecyclerView.Adapter{

    public final DefinedPermissionsFragment fragment;
    public final LayoutInflater inflater;

    public DefinedPermissionAdapter(DefinedPermissionsFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.context);
    }

    @Override
    public int getItemCount() {
        // Reports 0 until a tab with an item list is present.
        DefinedPermissionsPage tab;
        if (fragment.tab != null && (tab = fragment.tab) != null && tab.items != null) {
            return tab.items.size();
        }
        return 0;
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method
     * should update the contents of the ViewHolder.itemView to reflect the item at the given
     * position.
     * <p>
     * Note that unlike {@link android.widget.ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside this
     * method and should not keep a copy of it. If you need the position of an item later on
     * (e.g. in a click listener), use {@link ViewHolder#getBindingAdapterPosition()} which will
     * have the updated adapter position.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DefinedPermissionViewHolder viewHolder = (DefinedPermissionViewHolder) holder;
        PermissionItem item = (PermissionItem) fragment.tab.items.get(position);
        // The item's label fills the name row, while the item's name fills the head's permission
        // view.
        String name = FormatUtils.text(item.label);
        viewHolder.nameView.setText(name);
        String permission = FormatUtils.text(item.name);
        viewHolder.permissionView.setText(permission);
        String group = FormatUtils.text(item.group);
        viewHolder.groupView.setText(group);
        String description = FormatUtils.text(item.description);
        viewHolder.descriptionView.setText(description);
        String protectionLevel = FormatUtils.text(item.protectionText);
        viewHolder.protectionLevelView.setText(protectionLevel);

        // Visibility is set in both directions, because recycled holders keep the state of their
        // previous item.
        int visibility = item.selected ? View.VISIBLE : View.GONE;
        viewHolder.detailsContainer.setVisibility(visibility);
        viewHolder.arrow.setRotation(item.selected ? 180 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = inflater.inflate(R.layout.appi_item_appinfo_defined_permission,
                parent, false);
        return new DefinedPermissionViewHolder(this, view);
    }
}
