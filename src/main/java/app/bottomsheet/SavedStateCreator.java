/*
 * Shared Parcelable creator whose type field selects which saved-state class to build: 0 for this
 * package's SavedState, 1 for u1.StateSnapshot, 2 for c2.WidgetState, 3 for the side sheet
 * SavedState, 4 for ExtendableSavedState, and any other value for ViewState. All three methods use
 * the same switch, so a new type needs a case in each, or it silently falls through to ViewState.
 */
package app.bottomsheet;

import android.os.Parcel;
import android.os.Parcelable;

import app.savedstate.ExtendableSavedState;
import app.animation.ViewState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int type;

    public SavedStateCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Without a loader argument, each constructor receives null.
        int i = this.type;
        switch (i) {
            case 0:
                return new SavedState(parcel, null);
            case 1:
                return new u1.StateSnapshot(parcel, null);
            case 2:
                return new c2.WidgetState(parcel, null);
            case 3:
                return new app.sidesheet.SavedState(parcel, null);
            case 4:
                return new ExtendableSavedState(parcel, null);
            default:
                return new ViewState(parcel, null);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Arrays are typed to match createFromParcel, so type 7 gives a ViewState[] just as it
        // builds a ViewState.
        int i = this.type;
        switch (i) {
            case 0:
                return new SavedState[size];
            case 1:
                return new u1.StateSnapshot[size];
            case 2:
                return new c2.WidgetState[size];
            case 3:
                return new app.sidesheet.SavedState[size];
            case 4:
                return new ExtendableSavedState[size];
            default:
                return new ViewState[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        // Same mapping as above, except the caller's ClassLoader reaches the constructor.
        int i = this.type;
        switch (i) {
            case 0:
                return new SavedState(parcel, loader);
            case 1:
                return new u1.StateSnapshot(parcel, loader);
            case 2:
                return new c2.WidgetState(parcel, loader);
            case 3:
                return new app.sidesheet.SavedState(parcel, loader);
            case 4:
                return new ExtendableSavedState(parcel, loader);
            default:
                return new ViewState(parcel, loader);
        }
    }
}
