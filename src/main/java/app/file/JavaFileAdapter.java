/*
 * Wraps a java.io.File as a FileItem, and most calls go straight to File. listChildren sends each
 * child's absolute path back through the global FileSystemProvider.fileSystem, so children under a
 * root that resolver routes to the document tree can come back as document adapters. getPath
 * returns the absolute path, not the string passed to the constructor.
 */
package app.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

import coroutine.ActivityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class JavaFileAdapter implements FileItem {
    public final File file;

    public JavaFileAdapter(String str) {
        Intrinsics.checkNotNullParameter(str, "path");
        this.file = new File(str);
    }

    @Override // app.file.FileItem
    public boolean exists() {
        return this.file.exists();
    }

    @Override // app.file.FileItem
    public long length() {
        return this.file.length();
    }

    @Override // app.file.FileItem
    public boolean isDirectory2() {
        File file = this.file;
        // Example: a regular file gives isDirectory false and isFile true, so false is returned at
        // once. Both false triggers the second check.
        boolean zIsDirectory = file.isDirectory();
        // When both flags agree, re-check through a fresh File built from the absolute path
        return zIsDirectory == file.isFile() ? new File(file.getAbsolutePath()).isDirectory() : zIsDirectory;
    }

    @Override // app.file.FileItem
    public boolean isFile() {
        return this.file.isFile();
    }

    @Override // app.file.FileItem
    public boolean delete() {
        return this.file.delete();
    }

    @Override // app.file.FileItem
    public java.util.ArrayList listChildren() {
        if (isDirectory2()) {
            File[] fileArrListFiles = this.file.listFiles();
            // File.listFiles returns null on an I/O error or denied access, and that null is
            // passed on just as for a non-directory.
            if (fileArrListFiles == null) {
                return null;
            }
            ArrayList arrayList = new ArrayList(fileArrListFiles.length);
            for (File file : fileArrListFiles) {
                // Reading this field triggers FileSystemProvider's static initialization on first
                // use.
                ActivityUtils fileSystem = FileSystemProvider.fileSystem;
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "it.absolutePath");
                arrayList.add(fileSystem.resolve(absolutePath));
            }
            return arrayList;
        }
        return null;
    }

    @Override // app.file.FileItem
    public InputStream openInputStream2() throws FileNotFoundException {
        File file = this.file;
        if (!file.exists()) {
            // A missing file gives null instead of FileNotFoundException. Other open failures
            // still throw from FileInputStream.
            return null;
        }
        return new FileInputStream(file);
    }

    @Override // app.file.FileItem
    public long getLastModified() {
        return this.file.lastModified();
    }

    @Override // app.file.FileItem
    public String getName() {
        return this.file.getName();
    }

    @Override // app.file.FileItem
    public String getPath() {
        return this.file.getAbsolutePath();
    }
}
