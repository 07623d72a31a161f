package app.appinfo;

import android.content.pm.ProviderInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;

import h5.FormatUtils;

/**
 * Adapter over fragment.tab.items. Every entry must be a ProviderItem, because binding casts it.
 */
public final class ProviderAdapter extends RecyclerView.Adapter {

    public final ProviderFragment fragment;
    public final LayoutInflater inflater;

    public ProviderAdapter(ProviderFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.context);
    }

    @Override
    public int getItemCount() {
        // Reports 0 until the fragment has a tab with an item list, so the list can be attached
        // before the data exists.
        ContentProviderTab tab;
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
        ProviderViewHolder viewHolder = (ProviderViewHolder) holder;
        // The position indexes the list directly, so the list must not change without notifying
        // the adapter.
        ProviderItem item = (ProviderItem) fragment.tab.items.get(position);
        final ProviderInfo info = item.info;

        // Authority and permissions go through FormatUtils before display, while the class name
        // below is set unformatted.
        viewHolder.authorityView.setText(FormatUtils.text(info.authority));
        String exported = FormatUtils.bool(info.exported);
        viewHolder.exportedView.setText(exported);
        String readPermission = FormatUtils.text(info.readPermission);
        viewHolder.readPermissionView.setText(readPermission);
        String writePermission = FormatUtils.text(info.writePermission);
        viewHolder.writePermissionView.setText(writePermission);
        viewHolder.classView.setText(info.name);

        // Set in both directions on every bind, because a recycled holder keeps the visibility
        // left by its previous item.
        int visibility = item.expanded ? View.VISIBLE : View.GONE;
        viewHolder.detailsContainer.setVisibility(visibility);
        viewHolder.arrow.setRotation(item.expanded ? 180 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = inflater.inflate(R.layout.appi_item_appinfo_provider,
                parent, false);
        return new ProviderViewHolder(this, view);
    }
}
