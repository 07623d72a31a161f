/*
 * Checked exception, with no message, that decode throws when no thumbnail can be produced.
 */
package thumbnail;

public final class ThumbnailException extends Exception {
}
