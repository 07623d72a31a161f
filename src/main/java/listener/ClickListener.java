package listener;

import androidx.recyclerview.widget.RecyclerView;

/** The sticky header's controller: told which row is at the top of the list, it rebinds the header. */
public interface ClickListener {
    /** The row now at the top of the list (null when the list is empty). */
    void selectGroup(RecyclerView.ViewHolder viewHolder);

    /** The list's data changed: show the selected group's current state. */
    void bindHeader();
}
