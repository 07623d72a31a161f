package app.saf;

import android.database.Cursor;

/**
 * A row of a document query as CursorMapper's readers hand it on: the cursor, on that row, and
 * which reader (variant 0 to 5) made it.
 */
public final class SafRecord {
    public final int variant;
    public final Cursor cursor;

    public SafRecord(int variant, Cursor cursor) {
        this.variant = variant;
        this.cursor = cursor;
    }
}
