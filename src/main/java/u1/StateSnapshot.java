package u1;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * A saved widget state that keeps only its parent's state (app.bottomsheet.SavedStateCreator builds
 * it from a parcel).
 */
public final class StateSnapshot extends AbsSavedState {
    public StateSnapshot(Parcelable superState) {
        super(superState);
    }

    public StateSnapshot(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
