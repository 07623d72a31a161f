/*
 * File abstraction shared by the document adapter and the java.io.File adapter, so callers can
 * query, list, read and delete without knowing which one backs a path.
 */
package app.file;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

public interface FileItem {
    boolean delete();

    boolean exists();

    long getLastModified();

    String getName();

    String getPath();

    boolean isDirectory2();

    boolean isFile();

    long length();

    ArrayList listChildren();

    InputStream openInputStream2() throws FileNotFoundException;
}
