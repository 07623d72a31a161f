package common;

/** Path string helpers. */
public final class PathUtils {
    private PathUtils() {
    }

    /** The path without trailing separators ("/" stays "/"), so a child can be appended with "/". */
    public static String normalize(String path) {
        if (path == null) {
            return "";
        }
        String result = path;
        while (result.length() > 1 && result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
