/*
 * Applies a new settings set to a connection. Under the writer and connection locks it merges the
 * settings, stores them, schedules a ConnectionTask to report them and sends them through the
 * writer. Then, outside the locks, it shifts every open stream's write window by the change in
 * initial window size.
 */
package app.session

import app.tasks.Task
import java.io.IOException
import kotlin.jvm.internal.Ref

class SettingsApplyTask(
    name: String,
    private val session: SessionReader,
    private val settings: Settings
) : Task(name, true) {
    private val mergeExisting = false

    override fun run(): Long {
        var settings = this.settings
        val newSettings = Ref.ObjectRef<Settings>()
        val connection = session.connection
        var delta = 0L
        var streamsToNotify: Array<Stream>? = null
        synchronized(connection.writer) {
            synchronized(connection) {
                val previousSettings = connection.settings
                // With mergeExisting false this branch always runs: the previous settings are
                // merged first and the incoming ones second into a fresh Settings.
                if (!mergeExisting) {
                    val merged = Settings()
                    merged.merge(previousSettings)
                    merged.merge(settings)
                    settings = merged
                }
                newSettings.element = settings
                // E.g. raising the initial window from 65535 to 1048576 gives a delta of 983041;
                // streams are snapshotted only when delta is nonzero.
                delta = settings.initialWindowSize().toLong() - previousSettings.initialWindowSize()
                streamsToNotify = if (delta != 0L && connection.streams.isNotEmpty()) {
                    connection.streams.values.toTypedArray()
                } else {
                    null
                }
                connection.settings = newSettings.element
                connection.taskQueue.schedule(
                    ConnectionTask(" onSettings" + connection.name, connection, newSettings, 0),
                    0L
                )
            }

            try {
                connection.writer.applySettings(newSettings.element)
            } catch (e: IOException) {
                connection.fail(e)
            }
        }

        // Apply the window size change to every open stream
        val streams = streamsToNotify
        if (streams != null) {
            for (stream in streams) {
                synchronized(stream) {
                    stream.writeWindow += delta
                    // Only a grown window wakes threads waiting on the stream's monitor; a shrink
                    // just lowers writeWindow.
                    if (delta > 0L) (stream as java.lang.Object).notifyAll()
                }
            }
        }

        return -1L
    }
}
