@file:JvmName("ContinuationKey")

package app.documents

import android.content.Context
import android.database.Cursor
import android.provider.DocumentsContract
import app.database.getSafe
import app.file.StorageConstants
import app.saf.CachedDocument
import app.saf.DocumentFileEntry
import java.io.File

/**
 * A document whose metadata comes from a row of a document query (display name, mime type, size,
 * last modified), so reading them asks the provider nothing more. Without a row the entry's own
 * name is used and the rest stays unknown.
 */
fun Context.createEntry(entry: DocumentFileEntry, cursor: Cursor?): CachedDocument {
    val name = cursor?.getSafe(DocumentsContract.Document.COLUMN_DISPLAY_NAME, Cursor::getString)
        ?: entry.getName() ?: ""
    val mimeType = cursor?.getSafe(DocumentsContract.Document.COLUMN_MIME_TYPE, Cursor::getString)
        ?: entry.getMimeType()
    val lastModified = cursor?.getSafe(DocumentsContract.Document.COLUMN_LAST_MODIFIED, Cursor::getLong)
    val size = cursor?.getSafe(DocumentsContract.Document.COLUMN_SIZE, Cursor::getLong)
    return CachedDocument(this, entry, name, mimeType, lastModified, size)
}

/**
 * The ExternalStorageProvider document id of a path on primary storage: "primary:" and the path
 * relative to the storage root ("/storage/emulated/0/Android/data" gives "primary:Android/data").
 */
fun encodeId(path: String): String {
    val root = StorageConstants.EXTERNAL_STORAGE_PATH
    var relative = if (path.startsWith(root)) path.substring(root.length) else path
    while (relative.startsWith(File.separator)) {
        relative = relative.substring(1)
    }
    return "primary:$relative"
}
