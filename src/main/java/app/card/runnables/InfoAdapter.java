/*
 * Feeds a list of CPU core name and value pairs to a RecyclerView. Each row is inflated from
 * item_cpu_core into an InfoViewHolder and bound with its item's name and value.
 */
package app.card.runnables;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;
import cpuinfo.CpuCoreItem;

import java.util.ArrayList;

public final class InfoAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<CpuCoreItem> items;

    public InfoAdapter(Context context, ArrayList<CpuCoreItem> list) {
        this.context = context;
        // The list is kept by reference, not copied, so later changes to it reach the screen only
        // once the adapter is notified.
        this.items = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
        String name = this.items.get(position).name;
        String value = this.items.get(position).value;
        infoViewHolder.name.setText(name);
        infoViewHolder.value.setText(value);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new InfoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_cpu_core, viewGroup, false));
    }
}
