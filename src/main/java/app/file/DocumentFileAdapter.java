/*
 * Adapts a Storage Access Framework document entry to FileItem and pairs it with a path string
 * that the entry itself does not supply. Each query goes to the entry. A null entry gives false,
 * 0, an empty name, a null child list or a null stream rather than throwing. listChildren builds
 * each child's path by appending the separator and the child's name to this path, so paths grow
 * along the tree without asking the provider for them. Streams are opened through the application
 * context's ContentResolver on the entry's URI.
 */
package app.file;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.braronor.deviceinfo.DeviceInfoApp;
import app.saf.DocumentEntry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentFileAdapter implements FileItem {
    /**
     * May be null when DocumentFileSystem could not build a tree document, which is why every
     * method checks it first.
     */
    public final DocumentEntry delegate;
    /**
     * Stored as given. For adapters built by DocumentFileSystem it is the normalized absolute path
     * with no trailing separator.
     */
    public final String path;

    public DocumentFileAdapter(DocumentEntry documentEntry, String str) {
        Intrinsics.checkNotNullParameter(str, "filepath");
        this.delegate = documentEntry;
        this.path = str;
    }

    @Override // app.file.FileItem
    public boolean exists() {
        DocumentEntry documentEntry = this.delegate;
        return documentEntry != null && documentEntry.exists();
    }

    @Override // app.file.FileItem
    public long length() {
        DocumentEntry documentEntry = this.delegate;
        if (documentEntry != null) {
            return documentEntry.getSize();
        }
        return 0L;
    }

    @Override // app.file.FileItem
    public boolean isDirectory2() {
        DocumentEntry documentEntry = this.delegate;
        return documentEntry != null && documentEntry.isDirectory();
    }

    @Override // app.file.FileItem
    public boolean isFile() {
        DocumentEntry documentEntry = this.delegate;
        return documentEntry != null && documentEntry.isFile();
    }

    @Override // app.file.FileItem
    public boolean delete() {
        DocumentEntry documentEntry = this.delegate;
        return documentEntry != null && documentEntry.delete();
    }

    @Override // app.file.FileItem
    public java.util.ArrayList listChildren() {
        // isDirectory2 has already rejected a null delegate, so the checkNotNull below cannot fail
        // on this path.
        if (!isDirectory2()) {
            return null;
        }
        DocumentEntry documentEntry = this.delegate;
        Intrinsics.checkNotNull(documentEntry);
        DocumentEntry[] documentEntryArrListFiles = documentEntry.listFiles();
        ArrayList arrayList = new ArrayList(documentEntryArrListFiles.length);
        for (DocumentEntry documentEntry2 : documentEntryArrListFiles) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.path);
            String str = File.separator;
            String name = documentEntry2.getName();
            // Example: path "/storage/emulated/0/Android/data" with child name "pkg" gives
            // "/storage/emulated/0/Android/data/pkg".
            sb.append(str + name);
            arrayList.add(new DocumentFileAdapter(documentEntry2, sb.toString()));
        }
        return arrayList;
    }

    @Override // app.file.FileItem
    public InputStream openInputStream2() throws FileNotFoundException {
        DocumentEntry documentEntry = this.delegate;
        if (documentEntry == null) {
            return null;
        }
        try {
            // DeviceInfoApp.appContext must be set. A null context throws inside the try and
            // reaches the caller as FileNotFoundException.
            Context context = DeviceInfoApp.appContext;
            Intrinsics.checkNotNull(context);
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = documentEntry.getUri();
            return contentResolver.openInputStream(uri);
        } catch (Exception e8) {
            // Every exception from the lookup or the resolver is rewrapped so callers handle one
            // checked type. The message is kept but the original exception is not attached as the
            // cause.
            throw new FileNotFoundException(e8.getMessage());
        }
    }

    @Override // app.file.FileItem
    public long getLastModified() {
        DocumentEntry documentEntry = this.delegate;
        if (documentEntry != null) {
            return documentEntry.getLastModified();
        }
        return 0L;
    }

    @Override // app.file.FileItem
    public String getName() {
        DocumentEntry documentEntry = this.delegate;
        if (documentEntry != null) {
            String name = documentEntry.getName();
            if (name != null) {
                return name;
            }
        }
        // A null entry and a null name both give "", so callers never get null here.
        return "";
    }

    @Override // app.file.FileItem
    public String getPath() {
        return this.path;
    }
}
