package ui.layout;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of the storage cleaner's scanning rows (the included scanning_layout). */
public final class ScanningLayoutBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final ProgressBar progressApkFile;
  @NonNull public final ProgressBar progressAppCache;
  @NonNull public final ProgressBar progressEmptyFolder;
  @NonNull public final ProgressBar progressLogFile;
  @NonNull public final ProgressBar progressTempFile;
  @NonNull public final TextView tvSizeApkFile;
  @NonNull public final TextView tvSizeAppCache;
  @NonNull public final TextView tvSizeEmptyFolder;
  @NonNull public final TextView tvSizeLogFile;
  @NonNull public final TextView tvSizeTempFile;

  public ScanningLayoutBinding(@NonNull ConstraintLayout root, @NonNull ProgressBar progressApkFile,
      @NonNull ProgressBar progressAppCache, @NonNull ProgressBar progressEmptyFolder,
      @NonNull ProgressBar progressLogFile, @NonNull ProgressBar progressTempFile,
      @NonNull TextView tvSizeApkFile, @NonNull TextView tvSizeAppCache,
      @NonNull TextView tvSizeEmptyFolder, @NonNull TextView tvSizeLogFile,
      @NonNull TextView tvSizeTempFile) {
    this.root = root;
    this.progressApkFile = progressApkFile;
    this.progressAppCache = progressAppCache;
    this.progressEmptyFolder = progressEmptyFolder;
    this.progressLogFile = progressLogFile;
    this.progressTempFile = progressTempFile;
    this.tvSizeApkFile = tvSizeApkFile;
    this.tvSizeAppCache = tvSizeAppCache;
    this.tvSizeEmptyFolder = tvSizeEmptyFolder;
    this.tvSizeLogFile = tvSizeLogFile;
    this.tvSizeTempFile = tvSizeTempFile;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
