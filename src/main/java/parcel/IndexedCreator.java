/*
 * Recreates ViewSavedState objects from a Parcel for Android's state restore: createFromParcel
 * reads one from the source, and newArray allocates the typed array.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import view.widget.ViewSavedState;

/**
 * Parcelable.Creator chosen by kind; kind 22 creates view.widget.ViewSavedState.
 */
public final class IndexedCreator implements Parcelable.Creator<ViewSavedState> {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ViewSavedState createFromParcel(Parcel source) {
        return new ViewSavedState(source);
    }

    @Override
    public ViewSavedState[] newArray(int size) {
        return new ViewSavedState[size];
    }
}
