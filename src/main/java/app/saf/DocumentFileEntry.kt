/*
 * Adapts an androidx DocumentFile to DocumentEntry by forwarding every call, so each value is read
 * when asked rather than cached.
 */
package app.saf

import android.net.Uri
import androidx.documentfile.provider.DocumentFile

class DocumentFileEntry(private val documentFile: DocumentFile) : DocumentEntry {
    override fun getUri(): Uri = documentFile.uri
    override fun exists(): Boolean = documentFile.exists()
    override fun getName(): String? = documentFile.name
    fun getMimeType(): String? = documentFile.type
    override fun isDirectory(): Boolean = documentFile.isDirectory
    override fun isFile(): Boolean = documentFile.isFile
    override fun getSize(): Long = documentFile.length()
    override fun getLastModified(): Long = documentFile.lastModified()
    override fun delete(): Boolean = documentFile.delete()
    /**
     * Children are wrapped in new DocumentFileEntry objects, not CachedDocument, so their metadata
     * is also fetched on each call.
     */
    override fun listFiles(): Array<DocumentEntry> =
        documentFile.listFiles().map<DocumentFile, DocumentEntry> { DocumentFileEntry(it) }.toTypedArray()
}
