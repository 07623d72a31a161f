package o4

import android.util.Pair
import android.util.Xml
import androidx.constraintlayout.core.state.b
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.FileInputStream

/**
 * Reading the VINTF files of the vendor and ODM partitions: versions written "major.minor"
 * (or "major" alone) and compared as pairs.
 */
object VintfUtils {
    /** A version in SELinux CIL names, such as the "_30_0" of base_typeattr_30_0. */
    @JvmField
    val VERSION_REGEX = Regex("_(\\d+)_(\\d+)(?!\\d)")

    /** The file when it exists and can be read, else null. */
    @JvmStatic
    fun findFile(path: String): File? {
        val file = File(path)
        return if (file.exists() && file.canRead()) file else null
    }

    /** "30.0" -> (30, 0), "30" -> (30, 0); null for no text or no number. */
    @JvmStatic
    fun parseVersion(text: String?): Pair<Int, Int>? {
        val value = text?.trim() ?: return null
        if (value.isEmpty()) return null
        val parts = value.split('.')
        return try {
            Pair(parts[0].trim().toInt(), if (parts.size > 1) parts[1].trim().toInt() else 0)
        } catch (e: NumberFormatException) {
            null
        }
    }

    /** The greater of two versions; a null one loses. */
    @JvmStatic
    fun maxVersion(a: Pair<Int, Int>?, b: Pair<Int, Int>?): Pair<Int, Int>? {
        if (a == null) return b
        if (b == null) return a
        return if (a.first > b.first || (a.first == b.first && a.second >= b.second)) a else b
    }

    /**
     * The highest version written in a <version> element directly under the element that
     * [kind] names (vendor-ndk or sepolicy); null when the file has none or can't be parsed.
     */
    @JvmStatic
    fun parseXmlVersion(file: File, kind: b): Pair<Int, Int>? {
        var result: Pair<Int, Int>? = null
        try {
            FileInputStream(file).use { input ->
                val parser = Xml.newPullParser()
                parser.setInput(input, null)
                val path = ArrayList<String>()
                var event = parser.eventType
                while (event != XmlPullParser.END_DOCUMENT) {
                    when (event) {
                        XmlPullParser.START_TAG -> path.add(parser.name)
                        XmlPullParser.END_TAG -> if (path.isNotEmpty()) path.removeAt(path.size - 1)
                        XmlPullParser.TEXT -> if (path.size >= 2 && path[path.size - 1] == "version"
                            && path[path.size - 2] == kind.versionParent()) {
                            result = maxVersion(result, parseVersion(parser.text))
                        }
                    }
                    event = parser.next()
                }
            }
        } catch (e: Exception) {
            return result
        }
        return result
    }
}
