/*
 * Sends size updates from the scan to the matching row of the scanning screen. Kind 0 writes every
 * update to the app-cache row and never looks at fileType. Any other kind picks the row from
 * fileType's class (APK, empty folder, log or temp) and drops updates of any other type. Each row
 * is refreshed through StorageCleanActivity.updateSizeText, and every branch that writes needs
 * scanningBinding to be assigned or it throws.
 */
package app.clean.ui;

import android.widget.TextView;

import com.braronor.deviceinfo.clean.StorageCleanActivity;

import scan.ApkFile;
import scan.EmptyFolder;
import scan.LogFile;
import scan.SizeListener;
import scan.TempFile;
import ui.layout.ScanningLayoutBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SizeUpdateCallback implements SizeListener {
    public final int kind;
    public final StorageCleanActivity activity;

    public SizeUpdateCallback(StorageCleanActivity storageCleanActivity, int i) {
        this.kind = i;
        this.activity = storageCleanActivity;
    }

    /**
     * sizeNum is passed on unchanged, and any formatting is left to updateSizeText for whichever
     * TextView the branch selects.
     */
    @Override // scan.SizeListener
    public final void onSizeChanged(long sizeNum, Object fileType) {
        switch (this.kind) {
            case 0:
                // Kind 0 writes tvSizeAppCache for any fileType, null included.
                ScanningLayoutBinding scanningLayoutBinding = this.activity.scanningBinding;
                // A callback that arrives before scanningBinding is assigned throws instead of
                // being dropped.
                if (scanningLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scanningBinding");
                    throw null;
                }
                TextView textView = scanningLayoutBinding.tvSizeAppCache;
                Intrinsics.checkNotNullExpressionValue(textView, "scanningBinding.tvSizeAppCache");
                StorageCleanActivity.updateSizeText(this.activity, textView, sizeNum);
                return;
            default:
                // The instanceof checks run in order and each ends with return, so one update
                // changes at most one row. A null fileType fails all of them.
                if (fileType instanceof ApkFile) {
                    ScanningLayoutBinding scanningLayoutBinding2 = this.activity.scanningBinding;
                    if (scanningLayoutBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scanningBinding");
                        throw null;
                    }
                    TextView textView2 = scanningLayoutBinding2.tvSizeApkFile;
                    Intrinsics.checkNotNullExpressionValue(textView2, "scanningBinding.tvSizeApkFile");
                    StorageCleanActivity.updateSizeText(this.activity, textView2, sizeNum);
                    return;
                }
                // Empty folders, logs and temp files each have their own row, and they are tested
                // only after the APK check.
                if (fileType instanceof EmptyFolder) {
                    ScanningLayoutBinding scanningLayoutBinding3 = this.activity.scanningBinding;
                    if (scanningLayoutBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scanningBinding");
                        throw null;
                    }
                    TextView textView3 = scanningLayoutBinding3.tvSizeEmptyFolder;
                    Intrinsics.checkNotNullExpressionValue(textView3, "scanningBinding.tvSizeEmptyFolder");
                    StorageCleanActivity.updateSizeText(this.activity, textView3, sizeNum);
                    return;
                }
                if (fileType instanceof LogFile) {
                    ScanningLayoutBinding scanningLayoutBinding4 = this.activity.scanningBinding;
                    if (scanningLayoutBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scanningBinding");
                        throw null;
                    }
                    TextView textView4 = scanningLayoutBinding4.tvSizeLogFile;
                    Intrinsics.checkNotNullExpressionValue(textView4, "scanningBinding.tvSizeLogFile");
                    StorageCleanActivity.updateSizeText(this.activity, textView4, sizeNum);
                    return;
                }
                if (fileType instanceof TempFile) {
                    ScanningLayoutBinding scanningLayoutBinding5 = this.activity.scanningBinding;
                    if (scanningLayoutBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scanningBinding");
                        throw null;
                    }
                    TextView textView5 = scanningLayoutBinding5.tvSizeTempFile;
                    Intrinsics.checkNotNullExpressionValue(textView5, "scanningBinding.tvSizeTempFile");
                    StorageCleanActivity.updateSizeText(this.activity, textView5, sizeNum);
                    return;
                }
                // Unmatched types and a null fileType are ignored without touching
                // scanningBinding, so they raise no exception even before the binding exists.
                return;
        }
    }
}
