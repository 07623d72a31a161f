package confirm;

import android.content.DialogInterface;
import android.graphics.Point;

import com.velvonor.lib.fileanalyzer.view.RepeatFileFloatingView;

import java.util.ArrayList;
import java.util.Comparator;

import scan.FileItem;

/**
 * A dialog's OK. Kind 2: the duplicate card's sort dialog; the groups are sorted by the option
 * picked (0 by size, 1 by number of files, 2 by name; groups are collapsed first) and the option
 * is kept as the card's sortOption.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RepeatFileFloatingView view;
    public final Point choice;

    public ConfirmClickListener(int kind, RepeatFileFloatingView view, Point choice) {
        this.kind = kind;
        this.view = view;
        this.choice = choice;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.sortOption = choice.y;
        ArrayList<FileItem> rows = view.groups;
        if (rows == null) {
            return;
        }
        ArrayList<FileItem> groups = new ArrayList<>();
        for (FileItem row : rows) {
            if (row.isGroup()) {
                row.state.expanded = false;
                groups.add(row);
            }
        }
        Comparator<FileItem> order;
        switch (choice.y) {
            case 1:
                order = (a, b) -> Integer.compare(b.getRowCount(), a.getRowCount());
                break;
            case 2:
                order = (a, b) -> name(a).compareToIgnoreCase(name(b));
                break;
            default:
                order = (a, b) -> Long.compare(b.getSize(), a.getSize());
                break;
        }
        groups.sort(order);
        rows.clear();
        rows.addAll(groups);
        view.adapter.notifyDataSetChanged();
    }

    private static String name(FileItem group) {
        return group.entries.isEmpty() ? "" : group.entries.get(0).name;
    }
}
