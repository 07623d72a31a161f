package app.saf;

import android.net.Uri;

/** One document of a Storage Access Framework tree (a plain DocumentFile, or one with cached metadata). */
public interface DocumentEntry {
    Uri getUri();

    boolean exists();

    String getName();

    boolean isDirectory();

    boolean isFile();

    long getSize();

    long getLastModified();

    boolean delete();

    DocumentEntry[] listFiles();
}
