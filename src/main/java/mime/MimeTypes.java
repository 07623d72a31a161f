/*
 * Maps a mime type to a coarse kind name, and that kind to an icon. getIconResource classifies
 * with getTypeNameFromMimeType and switches on the result, and iconFor loads the drawable for it.
 */
package mime;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.braronor.deviceinfp.R;

import java.util.Locale;

/** Kinds of files by mime type: a short lower-case type name and the icon shown for it. */
public final class MimeTypes {
    public static final String APK = "application/vnd.android.package-archive";

    private MimeTypes() {
    }

    /**
     * "apk", "image", "video", "audio", "text", "archive", "document" or "file" (anything else).
     */
    public static String getTypeNameFromMimeType(String mimeType) {
        // A null type counts as a generic file rather than throwing.
        if (mimeType == null) {
            return "file";
        }
        // Lower-cased with Locale.ROOT so the matching ignores case and does not depend on the
        // device language.
        String mime = mimeType.toLowerCase(Locale.ROOT);
        if (mime.equals(APK)) return "apk";
        if (mime.startsWith("image/")) return "image";
        if (mime.startsWith("video/")) return "video";
        if (mime.startsWith("audio/")) return "audio";
        if (mime.startsWith("text/")) return "text";
        // These are substring checks and come before the document checks. For example
        // "application/x-7z-compressed" contains "7z" and "application/zip" contains "zip", so
        // both return "archive".
        if (mime.contains("zip") || mime.contains("rar") || mime.contains("7z") || mime.contains("tar")
                || mime.contains("gzip")) return "archive";
        if (mime.equals("application/pdf") || mime.contains("msword") || mime.contains("officedocument")
                || mime.contains("ms-excel") || mime.contains("ms-powerpoint")) return "document";
        return "file";
    }

    /** The icon drawn for files of this mime type. */
    public static int getIconResource(String mimeType) {
        // Image and video share one icon. Audio, document and file have no case of their own and
        // fall through to the default icon.
        switch (getTypeNameFromMimeType(mimeType)) {
            case "apk": return R.drawable.ic_clean_apk;
            case "image":
            case "video": return R.drawable.ic_clean_image;
            case "text": return R.drawable.ic_clean_log_file;
            case "archive": return R.drawable.ic_clean_cache;
            default: return R.drawable.ic_clean_file;
        }
    }

    public static Drawable iconFor(Context context, String mimeType) {
        return ContextCompat.getDrawable(context, getIconResource(mimeType));
    }
}
