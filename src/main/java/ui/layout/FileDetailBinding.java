/*
 * Holds the views of the file properties dialog so the code filling it can reach each by field:
 * the icon area, the general facts (name, path, size, type, modified time), optional parts for
 * contents and resolution, and an APK part with name, package and versions. Each optional part has
 * its own layout field, so it can be shown or hidden as a group apart from its value texts. All
 * fields are final and stored unchanged.
 */
package ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.braronor.deviceinfo.view.CircleColorView;

/** Binding of dialog_file_detail (the file properties dialog); field names follow the view ids. */
public final class FileDetailBinding implements ViewBinding {
  @NonNull public final ScrollView root;
  @NonNull public final LinearLayout apkDetails;
  /**
   * apkInstalledVersion, apkVersion and name are AppCompatTextViews, which add appcompat features
   * such as auto-sizing over a plain TextView.
   */
  @NonNull public final AppCompatTextView apkInstalledVersion;
  @NonNull public final TextView apkName;
  @NonNull public final TextView apkPackage;
  @NonNull public final AppCompatTextView apkVersion;
  @NonNull public final TextView contents;
  @NonNull public final LinearLayout contentsLayout;
  /**
   * Typed as a plain View, so only View methods such as setVisibility reach it.
   */
  @NonNull public final View dividerApk;
  @NonNull public final ImageView iconMime;
  @NonNull public final CircleColorView iconMimeBackground;
  @NonNull public final ImageView iconThumb;
  @NonNull public final LinearLayout installedInfoLayout;
  /**
   * The label* fields are kept apart from the value texts they go with, so a label can be hidden
   * or changed without touching its value.
   */
  @NonNull public final TextView labelApkName;
  @NonNull public final TextView labelApkVersion;
  @NonNull public final TextView labelInstalledVersion;
  @NonNull public final TextView labelPackage;
  @NonNull public final TextView modified;
  @NonNull public final AppCompatTextView name;
  @NonNull public final TextView path;
  @NonNull public final TextView resolution;
  @NonNull public final LinearLayout resolutionLayout;
  @NonNull public final TextView size;
  @NonNull public final TextView type;

  /**
   * Twenty-four arguments in field order. Many are TextViews or LinearLayouts next to each other,
   * so a swap still compiles and fills the wrong view.
   */
  public FileDetailBinding(@NonNull ScrollView root, @NonNull LinearLayout apkDetails,
      @NonNull AppCompatTextView apkInstalledVersion, @NonNull TextView apkName,
      @NonNull TextView apkPackage, @NonNull AppCompatTextView apkVersion, @NonNull TextView contents,
      @NonNull LinearLayout contentsLayout, @NonNull View dividerApk, @NonNull ImageView iconMime,
      @NonNull CircleColorView iconMimeBackground, @NonNull ImageView iconThumb,
      @NonNull LinearLayout installedInfoLayout, @NonNull TextView labelApkName,
      @NonNull TextView labelApkVersion, @NonNull TextView labelInstalledVersion,
      @NonNull TextView labelPackage, @NonNull TextView modified, @NonNull AppCompatTextView name,
      @NonNull TextView path, @NonNull TextView resolution, @NonNull LinearLayout resolutionLayout,
      @NonNull TextView size, @NonNull TextView type) {
    this.root = root;
    this.apkDetails = apkDetails;
    this.apkInstalledVersion = apkInstalledVersion;
    this.apkName = apkName;
    this.apkPackage = apkPackage;
    this.apkVersion = apkVersion;
    this.contents = contents;
    this.contentsLayout = contentsLayout;
    this.dividerApk = dividerApk;
    this.iconMime = iconMime;
    this.iconMimeBackground = iconMimeBackground;
    this.iconThumb = iconThumb;
    this.installedInfoLayout = installedInfoLayout;
    this.labelApkName = labelApkName;
    this.labelApkVersion = labelApkVersion;
    this.labelInstalledVersion = labelInstalledVersion;
    this.labelPackage = labelPackage;
    this.modified = modified;
    this.name = name;
    this.path = path;
    this.resolution = resolution;
    this.resolutionLayout = resolutionLayout;
    this.size = size;
    this.type = type;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ScrollView root given to the constructor, the outermost view of the dialog
    // layout.
    return root;
  }
}
