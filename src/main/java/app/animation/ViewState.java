package app.animation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * A saved view state that keeps only its parent's state (app.bottomsheet.SavedStateCreator builds
 * it from a parcel).
 */
public final class ViewState extends AbsSavedState {
    public ViewState(Parcelable superState) {
        super(superState);
    }

    public ViewState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
