/*
 * Binds each FeatureItem of the fragment's itemList to an inflated card showing its name and a
 * required or not-required string. getItemCount reads the list fresh on every call and returns
 * zero while the list or its items are missing. Each Holder registers itself as its card's
 * long-click listener. When a long press fires, it passes the fragment's context and the name text
 * as currently shown to d_2.l.
 */
package app.appinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;

import model.FeatureItem;

/**
 * One card per feature: its name and whether the package requires it. A long press copies the
 * name.
 */
public final class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.Holder> {

    public final PermissionListFragment fragment;
    public final LayoutInflater inflater;

    public FeatureAdapter(PermissionListFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.context);
    }

    @Override
    public int getItemCount() {
        if (fragment.itemList != null && fragment.itemList.items != null) {
            return fragment.itemList.items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Every entry must be a FeatureItem; anything else throws ClassCastException here.
        FeatureItem item = (FeatureItem) fragment.itemList.items.get(position);
        holder.name.setText(item.name);
        holder.required.setText(item.required ? R.string.appi_feature_required : R.string.appi_feature_not_required);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.appi_item_appinfo_feature, parent, false));
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public final TextView name;
        public final TextView required;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            required = itemView.findViewById(R.id.required);
            // The listener is set once per holder, not on each bind, and reads name only when it
            // fires, so it follows whatever the holder was last bound to.
            itemView.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            d_2.l(fragment.context, name.getText().toString());
            // Returning true consumes the long press, so no click is delivered after it.
            return true;
        }
    }
}
