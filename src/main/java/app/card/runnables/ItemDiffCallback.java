/*
 * Tells DiffUtil how two CPU core lists differ. Rows are matched by name and count as unchanged
 * when their value strings are equal.
 */
package app.card.runnables;

import androidx.recyclerview.widget.DiffUtil;

import cpuinfo.CpuCoreItem;

import java.util.ArrayList;

public final class ItemDiffCallback extends DiffUtil.Callback {
    public final ArrayList<CpuCoreItem> newList;
    public final ArrayList<CpuCoreItem> oldList;

    /**
     * The first argument is the old list and the second the new one; swapping them would reverse
     * the computed changes.
     */
    public ItemDiffCallback(ArrayList<CpuCoreItem> list, ArrayList<CpuCoreItem> list2) {
        this.oldList = list;
        this.newList = list2;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Called only for pairs already matched by name, so this compares just the value text.
        return this.oldList.get(oldPosition).value.equals(this.newList.get(newPosition).value);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        return this.oldList.get(oldPosition).name.equals(this.newList.get(newPosition).name);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final Object getChangePayload(int oldPosition, int newPosition) {
        // Defers to the base class, so no partial-change payload is supplied here.
        return super.getChangePayload(oldPosition, newPosition);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getOldListSize() {
        return this.oldList.size();
    }
}
