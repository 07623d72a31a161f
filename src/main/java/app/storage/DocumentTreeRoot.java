package app.storage;

import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.provider.DocumentsContract;

import app.documents.ContinuationKey;
import app.file.StorageConstants;

/**
 * The SAF tree through which Android/data is read from Android 11 on: usable once the user has
 * granted (and the app persisted) access to that folder of primary storage.
 */
public final class DocumentTreeRoot {
    public final Context context;
    /** Path of the tree's top folder. */
    public final String treeId;

    public DocumentTreeRoot(Context context) {
        this.context = context;
        this.treeId = StorageConstants.EXTERNAL_STORAGE_PATH + "/Android/data";
    }

    /** Whether a persisted read permission for this tree exists. */
    public boolean isAvailable() {
        String documentId = ContinuationKey.encodeId(treeId);
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            Uri uri = permission.getUri();
            if (permission.isReadPermission()
                    && "com.android.externalstorage.documents".equals(uri.getAuthority())
                    && DocumentsContract.isTreeUri(uri)
                    && documentId.equals(DocumentsContract.getTreeDocumentId(uri))) {
                return true;
            }
        }
        return false;
    }
}
