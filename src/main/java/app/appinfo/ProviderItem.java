package app.appinfo;

import android.content.pm.ProviderInfo;

/**
 * Pairs a ProviderInfo with the row's expanded flag, which outlives view recycling.
 */
public final class ProviderItem implements Comparable {

    public final ProviderInfo info;
    public boolean expanded = false;

    public ProviderItem(ProviderInfo info) {
        this.info = info;
    }

    /**
     * Compares this object to the specified object to determine their relative
     * order.
     *
     * @param another the object to compare to this instance.
     * @return a negative integer if this instance is less than {@code another};
     * a positive integer if this instance is greater than
     * {@code another}; 0 if this instance has the same order as
     * {@code another}.
     * @throws ClassCastException if {@code another} cannot be converted into something
     *                            comparable to {@code this} instance.
     */
    @Override
    public int compareTo(Object another) {
        // Orders by class name, ignoring case. Another type throws ClassCastException, a null info
        // on either side gives 0, and a null name throws.
        ProviderItem item = (ProviderItem) another;
        if (info == null || item == null) {
            return 0;
        }
        if (info != null && item.info != null) {
            return info.name.compareToIgnoreCase(item.info.name);
        }
        return 0;
    }
}
