/*
 * Represents a storage-access document whose name, type, size and modification time were captured
 * up front, while URI, existence and deletion still go to the wrapped DocumentFileEntry. Listing
 * children issues one child-documents query on the tree URI and builds each child from its cursor
 * row through createEntry, instead of asking the provider per file. Any failure falls back to the
 * wrapped entry's own listing.
 */
package app.saf

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import app.database.getSafe
import app.documents.createEntry
import app.io.IOUtils

class CachedDocument(
    private val context: Context,
    private val delegate: DocumentFileEntry,
    private val name: String,
    private val mimeType: String?,
    private val lastModified: Long?,
    private val size: Long?,
) : DocumentEntry {
    override fun getUri(): Uri = delegate.getUri()
    override fun exists(): Boolean = delegate.exists()
    override fun getName(): String? = name
    override fun isDirectory(): Boolean = mimeType == DocumentsContract.Document.MIME_TYPE_DIR
    /**
     * A null or empty MIME type counts as neither a file nor a directory.
     */
    override fun isFile(): Boolean = !mimeType.isNullOrEmpty() && !isDirectory()
    override fun getSize(): Long = size ?: 0L
    override fun getLastModified(): Long = lastModified ?: 0L
    override fun delete(): Boolean = delegate.delete()
    override fun listFiles(): Array<DocumentEntry> {
        val resolver = context.contentResolver
        val childUri = DocumentsContract.buildChildDocumentsUriUsingTree(
            getUri(),
            DocumentsContract.getDocumentId(getUri())
        )
        val children = mutableListOf<DocumentEntry>()
        var cursor: Cursor? = null
        try {
            cursor = resolver
                .query(
                    childUri, arrayOf(
                        DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                        DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                        DocumentsContract.Document.COLUMN_MIME_TYPE,
                        DocumentsContract.Document.COLUMN_FLAGS,
                        DocumentsContract.Document.COLUMN_SIZE,
                        DocumentsContract.Document.COLUMN_LAST_MODIFIED
                    ), null, null, null
                )
            // A null cursor from query throws here and is handled by the fallback below.
            while (cursor!!.moveToNext()) {
                // Rows without a document id, or whose tree URI yields no DocumentFile, are
                // skipped rather than failing the whole listing.
                val docId =
                    cursor.getSafe(DocumentsContract.Document.COLUMN_DOCUMENT_ID, Cursor::getString)
                        ?: continue
                val docUri = DocumentsContract.buildDocumentUriUsingTree(getUri(), docId)
                val documentFile = DocumentFile.fromTreeUri(context, docUri) ?: continue
                children.add(context.createEntry(DocumentFileEntry(documentFile), cursor))
            }
        } catch (e: Exception) {
            // Fall back to the slower per-file listing of the wrapped entry
            children.clear()
            // Entries gathered before the failure were cleared just above, so the result holds
            // only the fallback's children.
            children.addAll(delegate.listFiles())
        } finally {
            IOUtils.closeQuietly(cursor)
        }
        return children.toTypedArray()
    }
}
