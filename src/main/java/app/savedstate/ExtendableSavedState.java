/*
 * Saved view state that carries a map of String keys to Bundles next to the parent's state.
 * writeToParcel writes the parent state, then the entry count, then every key and then every value
 * as parallel arrays. The Parcel constructor reads them back in exactly that order, so the two
 * methods must change together.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

import app.bottomsheet.SavedStateCreator;

public final class ExtendableSavedState
        extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new SavedStateCreator(4);
    public final SimpleArrayMap states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new SimpleArrayMap();
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // The count comes first because it sizes the arrays that the next reads fill.
        // readStringArray expects the array length to match the written one.
        int size = parcel.readInt();
        String[] keys = new String[size];
        parcel.readStringArray(keys);
        Bundle[] values = new Bundle[size];
        parcel.readTypedArray(values, Bundle.CREATOR);
        this.states = new SimpleArrayMap(size);
        // Keys and values are paired by position: keys[i] goes with values[i].
        for (int i = 0; i < size; i++) {
            states.put(keys[i], values[i]);
        }
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + states + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        SimpleArrayMap states = this.states;
        int size = states.size();
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] values = new Bundle[size];
        int i = 0;
        while (i < size) {
            // These casts assume every key is a String and every value a Bundle; any other type
            // throws ClassCastException here.
            keys[i] = (String) states.keyAt(i);
            values[i] = (Bundle) states.valueAt(i);
            i++;
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(values, 0);
    }
}
