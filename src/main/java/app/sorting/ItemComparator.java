/*
 * A comparator whose order field picks the element type: 0 compares IndexedList elements, and any
 * other value compares IndexedListCopy elements, both by their index field.
 */
package app.sorting;

import app.registry2.IndexedList;
import app.registry2.IndexedListCopy;
import java.util.Comparator;

/** Sorts by index in descending order. */
public final /* synthetic */ class ItemComparator implements Comparator {
    public final /* synthetic */ int order;

    public /* synthetic */ ItemComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object first, Object second) {
        int compare;
        switch (this.order) {
            case 0:
                compare = Integer.compare(((IndexedList) first).index, ((IndexedList) second).index);
                // Negating Integer.compare reverses the order; indexes 5 and 2 compare to 1,
                // negated to -1, so 5 sorts first. Integer.compare only returns -1, 0 or 1, so the
                // negation cannot overflow.
                return -compare;
            default:
                compare = Integer.compare(((IndexedListCopy) first).index, ((IndexedListCopy) second).index);
                return -compare;
        }
    }
}
