/*
 * Groups child rows under one header row. The constructor walks the children once: it sums their
 * sizes, gives each child its parent and its index within the group, and clears the group's
 * visible flag if any child is hidden. Icon, name and payload are all taken from the first child,
 * so that child decides how the whole group looks and compares.
 */
package app.clean.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.braronor.deviceinfp.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import items.ApkItem;
import items.CacheItem;
import items.CleanItem;
import items.FileTypeItem;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class GroupItem extends ListItem {
    public final List<ChildItem> children;
    public boolean expanded;
    /**
     * Fixed in the constructor from the clamped child sizes.
     */
    public long totalSize;

    public GroupItem(List list) {
        Intrinsics.checkNotNullParameter(list, "children");
        this.children = list;
        Iterator it = list.iterator();
        int index = 0;
        CleanItem cleanItem = null;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            // Throws once the index wraps negative past Integer.MAX_VALUE children.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ChildItem childItem = (ChildItem) next;
            if (cleanItem == null) {
                cleanItem = childItem.data;
            }
            this.totalSize = childItem.size() + this.totalSize;
            // visible starts true, so it stays true only when every child is visible.
            if (!childItem.visible && this.visible) {
                this.visible = false;
            }
            childItem.parent = this;
            childItem.index = index;
            index = nextIndex;
        }
        // A group of APK items with at least one hidden child starts expanded.
        if ((cleanItem instanceof ApkItem) && !this.visible) {
            this.expanded = true;
        }
    }

    @Override // items.CleanItem
    public final CharSequence description() {
        return "";
    }

    @Override // items.CleanItem
    public final Drawable icon(Context context) {
        int i;
        Intrinsics.checkNotNullParameter(context, "context");
        // File-type items map types 0 to 4 to their own drawables; other types or item kinds give
        // -1 and return null, and an empty group also returns null.
        if (!this.children.isEmpty()) {
            CleanItem cleanItem = ((ChildItem) this.children.get(0)).data;
            if (cleanItem instanceof CacheItem) {
                i = R.drawable.ic_clean_app_cache;
            } else {
                if (cleanItem instanceof ApkItem) {
                    i = R.drawable.ic_clean_apk;
                } else if (cleanItem instanceof FileTypeItem) {
                    int type = ((FileTypeItem) cleanItem).type;
                    if (type == 0) {
                        i = R.drawable.ic_clean_log_file;
                    } else if (type == 1) {
                        i = R.drawable.ic_clean_file;
                    } else if (type == 2) {
                        i = R.drawable.ic_clean_folder;
                    } else if (type == 3) {
                        i = R.drawable.ic_clean_image;
                    } else if (type != 4) {
                        i = -1;
                    } else {
                        i = R.drawable.ic_clean_cache;
                    }
                } else {
                    i = -1;
                }
            }
            if (i != -1) {
                return ContextCompat.getDrawable(context, i);
            }
            return null;
        }
        return null;
    }

    @Override // items.CleanItem
    public final CharSequence groupName() {
        return "";
    }

    @Override
    public final Serializable getPayload() {
        // CollectionsKt.first throws NoSuchElementException on an empty group, so this needs at
        // least one child.
        return ((ChildItem) CollectionsKt.first(this.children)).getPayload();
    }

    @Override // items.CleanItem
    public final CharSequence name() {
        // Returns the empty string when there is no child or the child's group name is null.
        ChildItem childItem = (ChildItem) CollectionsKt.firstOrNull(this.children);
        if (childItem != null) {
            CharSequence label = childItem.groupName();
            if (label != null) {
                return label;
            }
        }
        return "";
    }

    @Override // items.CleanItem
    public final long size() {
        return this.totalSize;
    }
}
