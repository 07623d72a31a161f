/*
 * Bundles the activity with the LinearLayoutManager of its list behind the ListCallback interface.
 * It only stores the two references, and both are set once in the constructor.
 */
package app.clean.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.braronor.deviceinfo.clean.StorageCleanActivity;

public final class ListManagerHolder implements ListCallback {
    public final StorageCleanActivity activity;
    public final LinearLayoutManager layoutManager;

    public ListManagerHolder(final StorageCleanActivity storageCleanActivity, LinearLayoutManager linearLayoutManager) {
        this.activity = storageCleanActivity;
        this.layoutManager = linearLayoutManager;
    }
}
