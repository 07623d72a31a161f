package app.duplicate.ui;

import com.velvonor.lib.fileanalyzer.view.RepeatFileFloatingView;

import scan.FileItem;

/**
 * A check box of the duplicate list changed (posted so it runs after the click): a group checks
 * or unchecks all its files, a file checks its group when it was the last unchecked one. The
 * card's count of checked files and its buttons follow.
 */
public final class CheckedChangeRunnable implements Runnable {
    public final RepeatFileFloatingView owner;
    public final int position;
    public final boolean checked;

    public CheckedChangeRunnable(RepeatFileFloatingView owner, int position, boolean checked) {
        this.owner = owner;
        this.position = position;
        this.checked = checked;
    }

    @Override
    public void run() {
        if (owner.groups == null || position < 0 || position >= owner.groups.size()) {
            return;
        }
        FileItem row = owner.groups.get(position);
        if (row.isGroup()) {
            int before = 0;
            for (FileItem child : row.getChildren()) {
                if (child.isChecked()) before++;
            }
            row.setChecked(checked);
            owner.selectedCount += (checked ? row.getChildCount() : 0) - before;
        } else {
            if (row.isChecked() == checked) {
                return;
            }
            row.setChecked(checked);
            owner.selectedCount += checked ? 1 : -1;
            FileItem group = row.parent;
            if (group != null) {
                group.setGroupChecked(group.allChildrenChecked());
            }
        }
        owner.selectedCount = Math.max(owner.selectedCount, 0);
        owner.adapter.notifyDataSetChanged();
        owner.updateButtons();
    }
}
