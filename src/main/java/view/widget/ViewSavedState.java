/*
 * Saved view state carrying a count, a selected index and an enabled flag across recreation. The
 * constructor reads the fields in the same order that writeToParcel writes them after the
 * superclass state, and enabled travels as 1 or 0.
 */
package view.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import parcel.IndexedCreator;

public final class ViewSavedState extends View.BaseSavedState {
    /**
     * Android rebuilds saved instances through this static CREATOR field.
     */
    public static final Parcelable.Creator<ViewSavedState> CREATOR = new IndexedCreator(22);
    public int count;
    public boolean enabled;
    public int selected;

    public ViewSavedState(Parcel parcel) {
        super(parcel);
        this.count = parcel.readInt();
        this.selected = parcel.readInt();
        this.enabled = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.count);
        parcel.writeInt(this.selected);
        parcel.writeInt(this.enabled ? 1 : 0);
    }
}
