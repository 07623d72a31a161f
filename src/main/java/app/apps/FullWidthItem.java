/*
 * A list entry that AdapterSpanSizeLookup stretches across a whole grid row.
 */
package app.apps;

public final class FullWidthItem extends ListItem {
    public FullWidthItem() {
        super(1, 0, null, null);
    }
}
