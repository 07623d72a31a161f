/*
 * Pairs an int index with a shallow ArrayList copy of the given items, so later changes to the
 * passed list are not seen here.
 */
package app.registry2;

import java.util.ArrayList;
import java.util.List;

public final class IndexedList {
    public final ArrayList<Object> _items;
    public final int index;

    public IndexedList(int index, List items) {
        this._items = new ArrayList<>();
        this.index = index;
        _items.addAll(items);
    }
}
