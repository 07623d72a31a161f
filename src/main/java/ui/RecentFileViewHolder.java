package ui;

import android.view.ViewGroup;

/** A row of the recent-files card. */
public final class RecentFileViewHolder extends FileRowViewHolder {
    public RecentFileViewHolder(ViewGroup parent) {
        super(parent);
    }
}
