package items;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One entry of the junk cleaner's result list (a found file, folder or app cache, or a group of
 * them). Also the Glide model that the result rows load their icons from.
 */
public interface CleanItem {
    CharSequence name();

    CharSequence description();

    Drawable icon(Context context);

    /** Title of the group this entry is listed under. */
    CharSequence groupName();

    boolean isMarked();

    String path();

    long size();

    /** A locked entry is found but never checked for cleaning. */
    default boolean isLocked() {
        return false;
    }

    /** Whether the row shows its extra-info label. */
    default boolean hasExtraInfo() {
        return false;
    }
}
