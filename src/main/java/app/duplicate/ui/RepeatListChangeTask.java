/*
 * Expands or collapses one group in the owner's flat groups list and tells the adapter which rows
 * changed. Mode 0 inserts the group's children right after its header row; any other mode removes
 * the rows that follow it. The header position must be current when this runs. The notified counts
 * come from getRowCount, so they match the change only when that count equals the number of child
 * rows added or removed.
 */
package app.duplicate.ui;

import scan.FileItem;

public final class RepeatListChangeTask implements Runnable {
    public final RepeatGroupViewHolder holder;
    public final int position;
    public final int mode;
    public final FileItem group;

    public RepeatListChangeTask(RepeatGroupViewHolder holder, int position,
                                FileItem group, int mode) {
        this.holder = holder;
        this.position = position;
        this.group = group;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                //展开
                holder.owner.groups.addAll(position + 1, group.getChildren());
                // For example, a header at 3 with 2 rows inserts at 4 and 5 and notifies the range
                // starting at 4 with count 2.
                holder.owner.adapter.notifyItemRangeInserted(position + 1, group.getRowCount());
                break;
            default:
                //收缩
                holder.owner.groups.subList(
                        position + 1, position + 1 + group.getRowCount()
                ).clear();

                // Clearing the subList view removes those rows from groups itself before the
                // adapter is told.
                holder.owner.adapter.notifyItemRangeRemoved(position + 1,
                        group.getRowCount());
                break;
        }
    }
}
