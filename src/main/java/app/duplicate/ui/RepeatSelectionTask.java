/*
 * Collects what is checked in the duplicate list and starts the deletion. It walks the owner's
 * groups, gathering the file paths to delete and a (row index, item) pair for each checked whole
 * group or checked child. It then passes the paths, and a RepeatDeleteListener over the pairs, to
 * d_2.r. The dialog, count text and progress bar are carried here only for that listener's UI
 * updates.
 */
package app.duplicate.ui;

import android.util.Pair;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velvonor.lib.fileanalyzer.view.RepeatFileFloatingView;
import files.FileEntry;
import scan.FileItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RepeatSelectionTask
implements Runnable {
    public final AlertDialog dialog;
    public final TextView countText;
    public final ProgressBar progressBar;
    public final RepeatFileFloatingView view;

    public RepeatSelectionTask(RepeatFileFloatingView repeatFileFloatingView, TextView textView, ProgressBar progressBar, AlertDialog alertDialog) {
        this.view = repeatFileFloatingView;
        this.countText = textView;
        this.progressBar = progressBar;
        this.dialog = alertDialog;
    }

    @Override
    public final void run() {
        RepeatFileFloatingView repeatFileFloatingView = this.view;
        // selectedCount only sets the initial capacities; the lists still grow past it.
        ArrayList arrayList = new ArrayList(repeatFileFloatingView.selectedCount);
        ArrayList arrayList2 = new ArrayList(repeatFileFloatingView.selectedCount);
        for (int i = 0; i < repeatFileFloatingView.groups.size(); ++i) {
            FileItem fileItem = (FileItem)repeatFileFloatingView.groups.get(i);
            if (fileItem.isGroup()) {
                boolean bl = fileItem.isChecked();
                // A checked group adds all its entries' paths and a single pair for the whole
                // group, so its children are not recorded separately.
                if (bl) {
                    arrayList2.add(new Pair(i, fileItem));
                    Iterator iterator = fileItem.entries.iterator();
                    while (iterator.hasNext()) {
                        FileEntry fileEntry = (FileEntry)iterator.next();
                        arrayList.add(fileEntry.getPath());
                    }
                } else {
                    // Otherwise each checked child is recorded on its own, paired with its group's
                    // row index.
                    Iterator iterator = fileItem.getChildren().iterator();
                    while (iterator.hasNext()) {
                        FileItem fileItem2 = (FileItem)iterator.next();
                        if (!fileItem2.isChecked()) continue;
                        arrayList.add(fileItem2.getEntry().getPath());
                        arrayList2.add(new Pair(i, fileItem2));
                    }
                }
                if (!fileItem.state.expanded) continue;
                // An expanded group's child rows follow it in groups, so the index jumps past
                // them; for example, a group at 0 with 2 rows makes the next row read index 3.
                i += fileItem.getRowCount();
                continue;
            }
        }
        // Pairs come out in ascending row order, which RepeatDeleteListener relies on when it
        // walks them backwards.
        com.bumptech.glide.d_2.r((List)arrayList, new RepeatDeleteListener(this, arrayList2));
    }
}
