/*
 * Wraps one clean item as an adapter row and forwards its text, icon, mark and path queries to it;
 * the owning GroupItem later sets parent and index.
 */
package app.clean.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

import items.CleanItem;
import items.FileTypeItem;
import kotlin.jvm.internal.Intrinsics;

public final class ChildItem extends ListItem {
    public final CleanItem data;
    public int index;
    public GroupItem parent;

    public ChildItem(CleanItem cleanItem) {
        Intrinsics.checkNotNullParameter(cleanItem, "data");
        this.data = cleanItem;
        // -1 means the child has not been placed in a group yet; HeaderController ignores such
        // children.
        this.index = -1;
    }

    @Override // items.CleanItem
    public final CharSequence description() {
        return this.data.description();
    }

    @Override // items.CleanItem
    public final Drawable icon(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return this.data.icon(context);
    }

    @Override // items.CleanItem
    public final boolean isMarked() {
        return this.data.isMarked();
    }

    @Override // items.CleanItem
    public final CharSequence groupName() {
        return this.data.groupName();
    }

    /**
     * File-type items give their numeric type and all others their runtime class; CleanAdapter
     * compares payloads by reference, which works for small Integer values through valueOf caching
     * and for Class objects.
     */
    @Override
    public final Serializable getPayload() {
        CleanItem cleanItem = this.data;
        if (cleanItem instanceof FileTypeItem) {
            return Integer.valueOf(((FileTypeItem) cleanItem).type);
        }
        return cleanItem.getClass();
    }

    @Override // items.CleanItem
    public final CharSequence name() {
        return this.data.name();
    }

    @Override // items.CleanItem
    public final String path() {
        return this.data.path();
    }

    /**
     * Negative sizes clamp to 0, e.g. -5 becomes 0, so they cannot lower a group's totalSize.
     */
    @Override // items.CleanItem
    public final long size() {
        return Math.max(0L, this.data.size());
    }
}
