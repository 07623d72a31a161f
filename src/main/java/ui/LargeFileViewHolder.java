package ui;

import android.view.ViewGroup;

/** A row of the large-files card. */
public final class LargeFileViewHolder extends FileRowViewHolder {
    public LargeFileViewHolder(ViewGroup parent) {
        super(parent);
    }
}
