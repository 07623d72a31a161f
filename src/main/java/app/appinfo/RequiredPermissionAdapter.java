package app.appinfo;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;

import h5.FormatUtils;

/**
 * Adapter over fragment.tab.items. Every entry must be a RequiredPermissionInfo.
 */
public final class RequiredPermissionAdapter extends RecyclerView.Adapter {

    public final RequiredPermissionFragment fragment;
    public final LayoutInflater inflater;

    public RequiredPermissionAdapter(RequiredPermissionFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.context);
    }

    @Override
    public int getItemCount() {
        // Reports 0 until a tab with an item list is present.
        RequiredPermissionsTab tab;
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
        ProviderPermissionViewHolder viewHolder = (ProviderPermissionViewHolder) holder;
        RequiredPermissionInfo item = (RequiredPermissionInfo) fragment.tab.items.get(position);
        // Permission, status and protection level go through FormatUtils. The description is shown
        // as is.
        viewHolder.permissionView.setText(FormatUtils.text(item.permission));
        String status = FormatUtils.text(item.status);
        viewHolder.statusView.setText(status);
        String protectionLevel = FormatUtils.text(item.protectionLevel);
        viewHolder.protectionLevelView.setText(protectionLevel);

        TextView descriptionView = viewHolder.descriptionView;
        // A null or empty description hides the view and ends the bind early. The VISIBLE call
        // below is needed because a recycled holder may arrive with the view hidden.
        if (TextUtils.isEmpty(item.description)) {
            descriptionView.setVisibility(View.GONE);
            return;
        }
        descriptionView.setVisibility(View.VISIBLE);
        String description = item.description;
        descriptionView.setText(description);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.appi_item_appinfo_required_permission,
                parent, false);
        return new ProviderPermissionViewHolder(this, view);
    }
}
