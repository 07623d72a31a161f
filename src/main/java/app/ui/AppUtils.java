/*
 * Gathers UI helpers: placing a tab indicator between two tabs, showing and dismissing one shared
 * loading dialog and a file detail dialog, building an AppInfo from a PackageInfo, and picking a
 * chart fill level. An AppUtils instance also serves as a Gson ObjectConstructor, and
 * collectionType, set by the constructors, decides what it builds. The loading helpers share the
 * fragment tag "CommonLoadingDialog". Each show removes any fragment under that tag first, so a
 * new loading dialog replaces the old one instead of stacking.
 */
package app.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analyzer.FileDetailDialog;
import app.ui.animation.Interpolators;
import app.ui.dialog.LoadingDialogFragment;

import appinfo.AppInfo;

import base.BaseActivity;
import base.BaseFragment;

import callback.Consumer;

import chartdata.LineData;
import chartdata.LineDataSet;

import chartprovider.LineDataProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import scanner.AbiScanResult;
import scanner.AbiScanner;


import com.google.android.material.internal.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public class AppUtils implements Consumer, ObjectConstructor {

  public static AppUtils instance;

  /**
   * Returns the rectangle the indicator should cover for tabView, in tabView's parent coordinates.
   * A null view gives an empty RectF.
   */
  public static RectF getTabBounds(TabLayout layout, View tabView) {
    if (tabView == null) {
      return new RectF();
    }
    // The indicator is sized to the content only when the full-width indicator is off and the view is a TabView.
    // Otherwise it takes the whole tab view's frame.
    if (!layout.isTabIndicatorFullWidth() && (tabView instanceof TabLayout.TabView)) {
      // Use the content bounds, at least 24dp wide, centred in the tab
      TabLayout.TabView tabViewContentView = (TabLayout.TabView) tabView;
      // TabView's own content size is not public: the view's size inside its padding is used.
      int contentWidth = tabViewContentView.getWidth() - tabViewContentView.getPaddingLeft() - tabViewContentView.getPaddingRight();
      int contentHeight = tabViewContentView.getHeight() - tabViewContentView.getPaddingTop() - tabViewContentView.getPaddingBottom();
      // Only the width gets a 24dp floor. The height is used as measured.
      int minIconWidth = (int) ViewUtils.dpToPx(tabViewContentView.getContext(), 24);
      if (contentWidth < minIconWidth) {
        contentWidth = minIconWidth;
      }
      // Example: left 100, right 300 and 20px padding each side give contentWidth 160 and centerX
      // 200, so the result spans 120 to 280. Integer halving drops a pixel for odd widths, so 161
      // gives the same span.
      int centerX = (tabViewContentView.getLeft() + tabViewContentView.getRight()) / 2;
      int centerY = (tabViewContentView.getTop() + tabViewContentView.getBottom()) / 2;
      int left = centerX - contentWidth / 2;
      int top = centerY - contentHeight / 2;
      int right = centerX + contentWidth / 2;
      int bottom = centerY + contentHeight / 2;
      return new RectF(left, top, right, bottom);
    }
    return new RectF(tabView.getLeft(), tabView.getTop(), tabView.getRight(), tabView.getBottom());
  }

  /**
   * Moves the indicator horizontally from startTitle's bounds toward endTitle's bounds. Each edge
   * is truncated to int and blended with positionOffset through Interpolators.lerp. Top and bottom
   * come from the drawable's current bounds, so this never changes vertical placement.
   */
  public void setIndicatorBounds(TabLayout tabLayout,
      View startTitle, View endTitle,
      float positionOffset, Drawable mIndicatorDrawable) {
    RectF startIndicator = getTabBounds(tabLayout, startTitle);
    RectF endIndicator = getTabBounds(tabLayout, endTitle);

    mIndicatorDrawable.setBounds(
        Interpolators.lerp((int) (startIndicator.left), positionOffset, (int) (endIndicator.left)),
        mIndicatorDrawable.getBounds().top,
        Interpolators.lerp((int) (startIndicator.right), positionOffset, (int) (endIndicator.right)),
        mIndicatorDrawable.getBounds().bottom);
  }

  /**
   * Cases 5 to 12 return the listed types. Every other collectionType gives a LinkedTreeMap(true),
   * including 14 from the no-arg constructor and every value the two-argument constructor stores.
   */
  @Override
  public final Object construct() {
    switch (collectionType) {
      case 5:
        return new TreeSet();
      case 6:
        return new LinkedHashSet();
      case 7:
        return new ArrayDeque();
      case 8:
        return new ArrayList();
      case 9:
        return new ConcurrentSkipListMap();
      case 10:
        return new ConcurrentHashMap();
      case 11:
        return new TreeMap();
      case 12:
        return new LinkedHashMap();
      default:
        return new LinkedTreeMap(true);
    }
  }

  /**
   * Public and mutable: a later write changes what the next construct() calls return.
   */
  public int collectionType;

  public AppUtils() {
    this.collectionType = 14;
  }

  public AppUtils(int collectionType) {
    this.collectionType = collectionType;
  }

  /**
   * Keeps collectionType only for 18 to 25 or 27 to 29. Any other value, such as 26 or 5, becomes
   * 16.
   */
  public AppUtils(int collectionType, int marker) {
    this.collectionType = collectionType;
    switch (collectionType) {
      case 18:
        this.collectionType = 18;
        return;
      case 19:
        this.collectionType = 19;
        return;
      case 20:
        this.collectionType = 20;
        return;
      case 21:
        this.collectionType = 21;
        return;
      case 22:
        this.collectionType = 22;
        return;
      case 23:
        this.collectionType = 23;
        return;
      case 24:
        this.collectionType = 24;
        return;
      case 25:
        this.collectionType = 25;
        return;
      case 27:
        this.collectionType = 27;
        return;
      case 28:
        this.collectionType = 28;
        return;
      case 29:
        this.collectionType = 29;
        return;
      default:
        this.collectionType = 16;
        return;
    }
  }

  @Override
  public final void accept(Object obj) {
  }

  /**
   * commitNow finishes the removal before this returns, so a following show under the same tag
   * starts clean. Nothing happens when no fragment has the tag.
   */
  public static void dismissLoadingDialog(FragmentManager fragmentManager) {
    Fragment dialogFragment =
        fragmentManager.findFragmentByTag("CommonLoadingDialog");
    if (dialogFragment != null) {
      fragmentManager.beginTransaction().remove(dialogFragment).commitNow();
    }
  }

  public static void dismissLoading(BaseActivity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
    dismissLoadingDialog(fragmentManager);
  }

  /**
   * Returns quietly once state is saved, because DialogFragment.show commits a transaction, and a
   * commit after state save throws IllegalStateException. The file's absolute path goes to the
   * dialog as the "file_path" argument.
   */
  public static void showFileDetail(FragmentManager fragmentManager, File file) {
    Intrinsics.checkNotNullParameter(fragmentManager, "fm");
    if (fragmentManager.isStateSaved()) {
      return;
    }
    FileDetailDialog fileDetailDialog = new FileDetailDialog();
    Bundle bundle = new Bundle();
    bundle.putString("file_path", file.getAbsolutePath());
    fileDetailDialog.setArguments(bundle);
    fileDetailDialog.show(fragmentManager, "DetailFragment");
  }

  public static void showDefaultLoading(BaseActivity activity) {
    LoadingDialogFragment.DEFAULT_KEY.showLoadingWithMessage(activity, null);
  }

  /**
   * Mask 2 forces cancelable to false and keeps message.
   */
  public final LoadingDialogFragment showLoadingWithMessage(
      BaseActivity activity, String message) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
    return showLoadingDialogFragment(this, fragmentManager, false, message, 2);
  }

  /**
   * Uses the fragment's child manager. Mask 4 forces the message to null, and the passed false is
   * kept for cancelable.
   */
  public static void showChildLoading(BaseFragment baseFragment) {
    AppUtils appUtils = LoadingDialogFragment.DEFAULT_KEY;
    Intrinsics.checkNotNullParameter(baseFragment, "fragment");
    FragmentManager childFragmentManager = baseFragment.getChildFragmentManager();
    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "fragment.childFragmentManager");
    showLoadingDialogFragment(appUtils, childFragmentManager, false, null, 4);
  }

  /**
   * Bit 2 sets cancelable to false and bit 4 sets message to null. With mask 6 both passed values
   * are ignored; with mask 0 both are used.
   */
  public static LoadingDialogFragment showLoadingDialogFragment(
      AppUtils appUtils, FragmentManager fragmentManager, boolean cancelable, String message, int defaultsMask) {
    // Bits of defaultsMask select the default value for an argument
    boolean cancelableTemp = ((defaultsMask & 2) != 0) ? false : cancelable;
    String messageTemp = (defaultsMask & 4) != 0 ? null : message;
    // Throws NullPointerException when appUtils is null.
    appUtils.getClass();
    LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString("key.msg", messageTemp);
    loadingDialogFragment.setArguments(bundle);
    loadingDialogFragment.setCancelable(cancelableTemp);
    // Removing the old dialog synchronously keeps the tag unique. showNow then attaches the new
    // one at once, so an immediate dismiss can find it.
    dismissLoadingDialog(fragmentManager);
    loadingDialogFragment.showNow(fragmentManager, "CommonLoadingDialog");
    return loadingDialogFragment;
  }

  /**
   * A null label, versionName or sourceDir is replaced by an empty string, "unknown" or an empty
   * string.
   */
  public static AppInfo getAppInfo(PackageInfo PackInfo, PackageManager pm) {
    AbiScanResult abiInfo =
        AbiScanner.scan(PackInfo.applicationInfo, pm);
    String packageName = PackInfo.packageName;
    Intrinsics.checkNotNullExpressionValue(packageName, "pkgInfo.packageName");
    String label = "";
    PackageItemInfo applicationInfo = PackInfo.applicationInfo;
    if (applicationInfo != null) {
      CharSequence lable = applicationInfo.loadLabel(pm);
      String outputLabel = lable == null ? null : lable.toString();
      if (outputLabel == null) {
        outputLabel = "";
      }
      label = outputLabel;
    }
    // Bit 1 of flags is ApplicationInfo.FLAG_SYSTEM.
    boolean isSystemApp = (PackInfo.applicationInfo.flags & 1) == 1;
    long longVersionCode = PackageInfoCompat.getLongVersionCode(PackInfo);
    String versionName = PackInfo.versionName;
    if (versionName == null) {
      versionName = "unknown";
    }
    ApplicationInfo applicationInfo2 = PackInfo.applicationInfo;
    String sourceDir = applicationInfo2.sourceDir;
    if (sourceDir == null) {
      sourceDir = "";
    }
    // abi 1 gives "64 bit". abi 0 gives "64 bit" only when the device lists a 64-bit ABI, and an
    // empty string otherwise. abi -1 gives an empty string, and any other value, such as 2, gives
    // "32 bit".
    boolean abiBit64 = abiInfo.abi == 1 ||
        (abiInfo.abi == 0 && (Build.SUPPORTED_64_BIT_ABIS.length != 0));
    boolean abiBit32 = !abiBit64 &&
        !(abiInfo.abi == -1 || abiInfo.abi == 0);
    String abiBit = abiBit64 ? "64 bit" : abiBit32 ? "32 bit" : "";
    int targetSdkVersion = applicationInfo2.targetSdkVersion;
    int icon = applicationInfo2.icon;
    boolean firstFlag = abiInfo.firstFlag;
    boolean secondFlag = abiInfo.secondFlag;
    boolean thirdFlag = abiInfo.thirdFlag;
    return new AppInfo(packageName, label, isSystemApp, longVersionCode, versionName, sourceDir, abiBit, targetSdkVersion, icon, firstFlag, secondFlag, thirdFlag);
  }

  /**
   * An entry whose range crosses zero fills to 0. An entry with yMin >= 0 fills to 0 when the
   * chart data has negatives, and to the chart minimum otherwise. An entry with yMin < 0 fills to
   * 0 when the data has a positive value, and to the chart maximum otherwise.
   */
  public static float getFillLevel(LineDataSet entry, LineDataProvider chart) {
    float chartMaxY = chart.getYChartMax();
    float chartMinY = chart.getYChartMin();
    LineData dataSet = chart.getLineData();
    float filly;
    if (entry.yMax > 0.0f && entry.yMin < 0.0f) {
      filly = 0.0f;
    } else {
      boolean isPositive = dataSet.yMax > 0.0f;
      boolean isNegative = dataSet.yMin < 0.0f;
      if (isPositive) {
        filly = 0.0f;
      } else {
        filly = chartMaxY;
      }
      if (isNegative) {
        chartMinY = 0.0f;
      }
      // Example: an entry spanning 2 to 10, with data min 1 and chart min 0.5, fills to 0.5. With
      // data min -5 it fills to 0.
      if (entry.yMin >= 0.0f) {
        filly = chartMinY;
      }
    }
    return filly;
  }
}
