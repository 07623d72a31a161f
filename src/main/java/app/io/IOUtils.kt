package app.io

import java.io.Closeable

/** Closing that never throws. */
object IOUtils {
    /** Closes the stream or cursor if there is one; a failure to close is ignored. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }
}
