/*
 * Parcelable snapshot of a BottomSheetBehavior's state, peek height and three flags, read from its
 * getters and written as five ints after the superclass data. CREATOR rebuilds it through
 * SavedStateCreator type 0.
 */
package app.bottomsheet;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(0);
    public final int state;
    public final int peekHeight;
    public final boolean skipCollapsed;
    public final boolean hideable;
    public final boolean fitToContents;

    public SavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        this.state = parcel.readInt();
        this.peekHeight = parcel.readInt();
        // Booleans travel as 1 or 0, and any other stored int reads back as false.
        this.skipCollapsed = parcel.readInt() == 1;
        this.hideable = parcel.readInt() == 1;
        this.fitToContents = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The Parcel constructor reads in exactly this order, so any field added or moved must
        // change in both places together.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.state);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.fitToContents ? 1 : 0);
    }

    public SavedState(Parcelable superState, BottomSheetBehavior behavior) {
        super(superState);
        this.state = behavior.getState();
        this.peekHeight = behavior.getPeekHeight();
        this.skipCollapsed = behavior.getSkipCollapsed();
        this.hideable = behavior.isHideable();
        this.fitToContents = behavior.isFitToContents();
    }
}
