/*
 * Receives the outcome of deleting the selected duplicates and removes the deleted rows from the
 * owner view's groups list, then posts a UI update to its main handler. Each pending pair, built
 * by RepeatSelectionTask, holds the row index of a group header with either that whole group or
 * one of its children. A file counts as deleted when its path is absent from the second list
 * passed to onItemsChanged. Its size is then set to 0 and it is dropped from its group's entries
 * and from the visible rows. A group with no entries left loses its own row. onStatus counts
 * progress calls and throttles the progress updates it posts.
 */
package app.duplicate.ui;

import android.util.Pair;

import app.card.runnables.UiUpdateTask;
import app.listener.ResultCallback;
import com.velvonor.lib.fileanalyzer.view.RepeatFileFloatingView;
import files.FileEntry;
import scan.FileItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class RepeatDeleteListener implements ResultCallback {
    /**
     * Pairs of (group header row index, FileItem), in the ascending row order RepeatSelectionTask
     * builds them.
     */
    public final List pendingPairs;
    public final RepeatSelectionTask holder;
    /**
     * Time of the last posted progress update; starting at 0 lets the first status call post at
     * once.
     */
    public long lastUpdateTime;
    public int progressCount;

    public RepeatDeleteListener(RepeatSelectionTask selectionTask, ArrayList arrayList) {
        holder = selectionTask;
        pendingPairs = arrayList;
        progressCount = 0;
        lastUpdateTime = 0L;
    }

    @Override
    public final void onItemsChanged(LinkedList linkedList, LinkedList linkedList2) {
        boolean z;
        HashSet hashSet = new HashSet(linkedList2);
        int size = pendingPairs.size();
        RepeatSelectionTask holder = this.holder;
        // Walks the pairs from last to first, so removing rows at higher indices never shifts the
        // recorded index of a pair still waiting to be handled.
        while (true) {
            size--;
            if (size < 0) break;
            Pair pair = (Pair)pendingPairs.get(size);
            if (((FileItem)((Pair)pair).second).isGroup()) {
                Iterator iterator = ((FileItem)pair.second).entries.iterator();
                ArrayList arrayList = new ArrayList(((FileItem)pair.second).entries.size());
                // i counts every entry, including removed ones, so it stays the entry's original
                // position. A removed entry's visible row is groupIndex + 1 + i; for example, a
                // group at 4 with entries 0 and 2 removed gives rows 5 and 7.
                for (int i = 0; iterator.hasNext(); i++) {
                    FileEntry fileEntry = (FileEntry)iterator.next();
                    if (fileEntry == null) {
                        z = false;
                    } else {
                        if (!hashSet.contains(fileEntry.getPath())) {
                            fileEntry.setSize(0L, true);
                            z = true;
                        } else {
                            z = false;
                        }
                    }
                    if (z) {
                        arrayList.add(i + 1 + ((Integer)pair.first).intValue());
                        iterator.remove();
                        ((FileItem)pair.second).lengths.remove(0);
                    }
                }
                if (((FileItem)pair.second).state.expanded) {
                    // Removes the recorded rows highest first, so 7 goes before 5 and the lower
                    // position is still correct when it is reached.
                    for (int index = arrayList.size(); (index -= 1) >= 0; ) {
                        int intValue = ((Integer)arrayList.get(index)).intValue();
                        if (intValue >= 0 && intValue < holder.view.groups.size()) {
                            holder.view.groups.remove(intValue);
                        }
                    }
                }
                // A group left with no entries loses its header row too.
                if (((FileItem)pair.second).entries.isEmpty()) {
                    int indexOf = holder.view.groups.indexOf(pair.second);
                    if (indexOf >= 0) {
                        RepeatFileFloatingView repeatFileFloatingView = holder.view;
                        if (indexOf < repeatFileFloatingView.groups.size()) {
                            repeatFileFloatingView.groups.remove(indexOf);
                        }
                    }
                }
                ((FileItem)pair.second).refresh();
                continue;
            }
            // A single checked child: pair.first is its group's row index, and the child's index
            // field is its position in that group's entries.
            int intValue = ((Integer)pair.first).intValue();
            FileEntry fileEntry = ((FileItem)pair.second).getEntry();
            if (fileEntry == null) {
                z = false;
            } else {
                if (!hashSet.contains(fileEntry.getPath())) {
                    fileEntry.setSize(0L, true);
                    z = true;
                } else {
                    z = false;
                }
            }
            if (!z || intValue < 0 || intValue >= holder.view.groups.size()) continue;
            FileItem fileItem = (FileItem)holder.view.groups.get(intValue);
            // Throws if the recorded index no longer points at a group row, instead of removing
            // unrelated rows.
            if (!fileItem.isGroup()) throw new IllegalStateException("record index not group!");
            int i = ((FileItem)pair.second).index;
            List list = fileItem.entries;
            if (i >= 0 && i < list.size()) {
                list.remove(i);
                fileItem.lengths.remove(0);
                // In an expanded group the child's row sits at groupIndex + 1 + childIndex, and
                // the row removed there must be this same child item.
                if (fileItem.state.expanded && (FileItem)holder.view.groups.remove(i + (intValue + 1)) != pair.second) throw new IllegalStateException("removed from displayItems not really want remove item!");
            }
            ArrayList arrayList2 = fileItem.displayChildren;
            if (arrayList2 != null && i >= 0 && i < arrayList2.size()) {
                arrayList2.remove(i);
            }
            if (list.isEmpty()) {
                holder.view.groups.remove(intValue);
            }
            fileItem.refresh();
        }
        // The first list's size is taken off the selection count, which is clamped so it never
        // goes below zero.
        holder.view.selectedCount -= linkedList.size();
        holder.view.selectedCount = Math.max(holder.view.selectedCount, 0);
        holder.view.mainHandler.post(new UiUpdateTask(this, holder.dialog, (Object)linkedList, (Object)linkedList2, 13));
    }

    @Override
    public final void onStatus(String string) {
        this.progressCount = this.progressCount + 1;
        long timeMillis = System.currentTimeMillis();
        // Progress is posted at most once per 500 ms, but progressCount still counts every call,
        // so the next posted value includes the skipped ones.
        if (timeMillis - this.lastUpdateTime < 500L) return;
        this.lastUpdateTime = System.currentTimeMillis();
        int i = this.progressCount;
        RepeatSelectionTask selectionTask = this.holder;
        selectionTask.view.mainHandler.post(new app.apps.UiUpdateTask(this, selectionTask.countText, i, selectionTask.progressBar));
    }
}
