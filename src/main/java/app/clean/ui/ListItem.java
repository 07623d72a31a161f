/*
 * Base row type: rows start visible, report no mark and no path by default, and must supply a
 * payload for comparing categories.
 */
package app.clean.ui;

import java.io.Serializable;

import items.CleanItem;

public abstract class ListItem implements CleanItem {
    public boolean visible = true;

    public abstract Serializable getPayload();

    @Override // items.CleanItem
    public boolean isMarked() {
        return false;
    }

    @Override // items.CleanItem
    public String path() {
        return null;
    }
}
