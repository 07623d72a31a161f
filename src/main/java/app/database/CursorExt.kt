package app.database

import android.database.Cursor

/** The column's value read with getter, or null when the column is missing, null or unreadable. */
fun <T> Cursor.getSafe(column: String, getter: (Cursor, Int) -> T?): T? {
    val index = getColumnIndex(column)
    if (index < 0 || isNull(index)) {
        return null
    }
    return try {
        getter(this, index)
    } catch (e: Exception) {
        null
    }
}
