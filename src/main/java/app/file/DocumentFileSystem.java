/*
 * Resolves a path string to a FileItem backed either by a Storage Access Framework document or by
 * a plain java.io.File. resolve first normalizes the path: it drops one trailing separator and
 * makes the path absolute under external storage. It then checks the path against each allowed
 * root, and the first root that matches decides the result. If a root matches and the lazily
 * obtained DocumentTreeRoot reports access, resolve builds a document URI under the granted tree,
 * tries to enrich it with one metadata query and returns a DocumentFileAdapter. resolveFile is the
 * same call.
 */
package app.file;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import com.braronor.deviceinfo.DeviceInfoApp;
import app.documents.ContinuationKey;
import app.io.IOUtils;
import app.saf.DocumentEntry;
import app.saf.DocumentFileEntry;
import appinfo.ServiceFactory;
import app.storage.DocumentTreeRoot;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import coroutine.ActivityUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Sends paths under an allowed root (Android/data) to document adapters when the SAF tree for it
 * has been granted; every other path, and every path while the tree is not granted, falls back to
 * a plain file.
 */
public final class DocumentFileSystem extends ActivityUtils {
    /**
     * Path prefixes that route to the document tree. The constructor fills it once, and it holds a
     * single entry.
     */
    public final ArrayList allowedRoots = new ArrayList<>(2);
    /**
     * Built with ServiceFactory.serviceFactory as its initializer and cast to DocumentTreeRoot at
     * each use. Kotlin's lazy runs the initializer on the first getValue, not in this constructor.
     */
    public final Lazy rootsLazy;

    public DocumentFileSystem() {
        ServiceFactory serviceFactory = ServiceFactory.serviceFactory;
        this.rootsLazy = LazyKt.lazy(serviceFactory);
        // Android/data is the folder that plain file access can't read from Android 11 on.
        allowedRoots.add(StorageConstants.EXTERNAL_STORAGE_PATH + File.separator + "Android" + File.separator + "data");
    }

    @Override // coroutine.ActivityUtils
    public FileItem resolve(String str) {
        Intrinsics.checkNotNullParameter(str, "path");
        ArrayList arrayList = this.allowedRoots;
        // With no roots, every path becomes a plain file with no normalization.
        if (arrayList.isEmpty()) {
            return new JavaFileAdapter(str);
        }
        String str2 = File.separator;
        Intrinsics.checkNotNullExpressionValue(str2, "separator");
        String realPath;
        // Only one trailing separator is removed: "a/b//" becomes "a/b/".
        if (StringsKt.endsWith(str, str2, false)) {
            realPath = str.substring(0, str.length() - 1);
            Intrinsics.checkNotNullExpressionValue(realPath, "this as java.lang.String…ing(startIndex, endIndex)");
        } else {
            realPath = str;
        }
        // Make the path absolute under external storage
        String str3 = StorageConstants.EXTERNAL_STORAGE_PATH;
        // Example: "Android/data/x" and "/Android/data/x" both become EXTERNAL_STORAGE_PATH +
        // "/Android/data/x". A path that already starts with the storage path is left unchanged.
        if (!StringsKt.startsWith(realPath, str3, false)) {
            if (StringsKt.startsWith(realPath, str2, false)) {
                realPath = realPath.substring(1);
                Intrinsics.checkNotNullExpressionValue(realPath, "this as java.lang.String).substring(startIndex)");
            }
            StringBuilder sb = new StringBuilder();
            sb.append(str3);
            sb.append(str2);
            sb.append(realPath);
            realPath = sb.toString();
        }
        Context context = DeviceInfoApp.appContext;
        Intrinsics.checkNotNull(context);
        for (String root : (ArrayList<String>) arrayList) {
            // Plain string prefix test, so ".../Android/dataX" also matches the ".../Android/data"
            // root.
            if (!StringsKt.startsWith(realPath, root, false)) {
                continue;
            }
            Lazy serviceLazy = this.rootsLazy;
            if (!((DocumentTreeRoot) serviceLazy.getValue()).isAvailable()) {
                // Without tree access the loop stops and the path falls to the plain-file return
                // below, even if a later root would also match.
                break;
            }
            DocumentTreeRoot documentTreeRoot = (DocumentTreeRoot) serviceLazy.getValue();
            DocumentFile documentFileFromTreeUri = null;
            // Repeats the availability check passed above, so documentFileFromTreeUri stays null
            // only when fromTreeUri itself returns null.
            if (documentTreeRoot.isAvailable()) {
                // The tree id and the normalized path are both passed through
                // ContinuationKey.encodeId to form the document ids these URIs carry.
                Uri uriBuildTreeDocumentUri = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", ContinuationKey.encodeId(documentTreeRoot.treeId));
                Uri uriBuildDocumentUriUsingTree = DocumentsContract.buildDocumentUriUsingTree(uriBuildTreeDocumentUri, ContinuationKey.encodeId(realPath));
                Intrinsics.checkNotNullExpressionValue(uriBuildDocumentUriUsingTree, "buildDocumentUriUsingTre…rateDocId(path)\n        )");
                Context context2 = documentTreeRoot.context;
                documentFileFromTreeUri = DocumentFile.fromTreeUri(context2, uriBuildDocumentUriUsingTree);
            }
            DocumentEntry documentEntry = null;
            if (documentFileFromTreeUri != null) {
                DocumentFileEntry documentEntry2 = new DocumentFileEntry(documentFileFromTreeUri);
                documentEntry = documentEntry2;
                Cursor cursorQuery = null;
                DocumentEntry builtEntry = null;
                try {
                    ContentResolver contentResolver = context.getContentResolver();
                    Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
                    Uri uri = documentEntry2.getUri();
                    // One query for the six document columns. moveToFirst places the cursor on its
                    // first row before createEntry reads it, and a null cursor is passed on
                    // unchanged.
                    cursorQuery = contentResolver.query(uri, new String[]{"document_id", "_display_name", "mime_type", "flags", "_size", "last_modified"}, null, null, null);
                    if (cursorQuery != null) {
                        cursorQuery.moveToFirst();
                    }
                    builtEntry = ContinuationKey.createEntry(context, documentEntry2, cursorQuery);
                } catch (Exception unused) {
                    // Keep the plain document entry when the metadata query fails
                } finally {
                    // Closes the cursor whether createEntry succeeded, returned null or threw.
                    IOUtils.closeQuietly(cursorQuery);
                }
                // If enrichment fails or returns null, the DocumentFileEntry is kept. If
                // fromTreeUri returned null, the adapter gets a null entry and reports that it
                // does not exist.
                if (builtEntry != null) {
                    documentEntry = builtEntry;
                }
            }
            // This adapter takes the normalized path, while the plain-file returns use the
            // caller's original string.
            return new DocumentFileAdapter(documentEntry, realPath);
        }
        // Reached when no root matches or when tree access is missing.
        return new JavaFileAdapter(str);
    }

    @Override // coroutine.ActivityUtils
    public FileItem resolveFile(String str) {
        Intrinsics.checkNotNullParameter(str, "path");
        return resolve(str);
    }
}
