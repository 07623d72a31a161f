/*
 * Backs the cleaning result list with one flat list, where each group row is followed by its
 * children while the group is expanded. View type 0 is a group row and 1 is a child row, each
 * inflated from its own layout. All binding is handed to ScanResultViewHolder with the row
 * position and any payloads. Expanding or collapsing a group splices its children into or out of
 * that list and reports the exact range. A check change copies the group's visible flag to its
 * children and posts the row refresh.
 */
package app.clean.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfo.clean.StorageCleanActivity;
import com.braronor.deviceinfp.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CleanAdapter extends RecyclerView.Adapter {
    public final CleanDialogCallback callbacks;
    public final Context context;
    public final ArrayList<ListItem> items;
    public LayoutInflater layoutInflater = null;
    public final RecyclerView recyclerView;

    public CleanAdapter(StorageCleanActivity activity, RecyclerView recyclerView, CleanDialogCallback callbacks) {
        this.context = activity;
        this.recyclerView = recyclerView;
        this.callbacks = callbacks;
        this.items = new ArrayList();
    }

    /**
     * Posting runs the refresh on a later pass of the view's message queue rather than inside the
     * calling callback; a collapsed group refreshes only its own row at i, while an expanded one
     * hands the group to a separate task.
     */
    public final void postGroupUpdate(GroupItem groupItem, int i) {
        Iterator iterator = groupItem.children.iterator();
        while (iterator.hasNext()) {
            ((ChildItem) iterator.next()).visible = groupItem.visible;
        }
        if (groupItem.expanded) {
            this.recyclerView.post(new androidx.profileinstaller.a_2(this, i, groupItem, 4));
        } else {
            this.recyclerView.post(new NotifyItemRunnable(this, i, 0));
        }
    }

    public final void updateGroupItems(GroupItem groupItem, int i) {
        Intrinsics.checkNotNullParameter(groupItem, "item");
        int next = i + 1;
        ArrayList arrayList = this.items;
        List nextList = groupItem.children;
        // Children count as already shown when the row after the group has the same payload
        // object; e.g. a group at 3 with 4 children, expanded while row 4 has a different payload,
        // inserts rows 4 to 7 and notifies that range.
        if (groupItem.expanded) {
            if (next >= arrayList.size() || ((ListItem) arrayList.get(next)).getPayload() != groupItem.getPayload()) {
                arrayList.addAll(next, nextList);
                notifyItemRangeInserted(next, nextList.size());
            }
        } else if (next < arrayList.size() && ((ListItem) arrayList.get(next)).getPayload() == groupItem.getPayload()) {
            // removeAll matches the child objects anywhere in the list, while the notify reports
            // them as the block starting right after the group.
            arrayList.removeAll(nextList);
            notifyItemRangeRemoved(next, nextList.size());
        }
        // The group row itself is always refreshed, with payload 1.
        notifyItemChanged(i, 1);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        return this.items.get(i) instanceof GroupItem ? 0 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        ScanResultViewHolder scanResultViewHolder = (ScanResultViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(scanResultViewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        scanResultViewHolder.bind(i, list);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ScanResultViewHolder scanResultViewHolder = (ScanResultViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(scanResultViewHolder, "holder");
        scanResultViewHolder.bind(i, null);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Created lazily from the first parent's context and then reused.
        if (this.layoutInflater == null) {
            this.layoutInflater = LayoutInflater.from(viewGroup.getContext());
        }
        int layout = i == 0 ? R.layout.clean_result_group_item : R.layout.clean_result_child_item;
        LayoutInflater layoutInflater = this.layoutInflater;
        Intrinsics.checkNotNull(layoutInflater);
        View inflate = layoutInflater.inflate(layout, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater!!.inflate(layout, parent, false)");
        return new ScanResultViewHolder(this, i, inflate);
    }
}
