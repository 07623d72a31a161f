/*
 * Builds the app's ad requests once, when the class is first loaded, and sizes them from the
 * current screen. The static block picks placement ids from string resources, switches to the
 * no-download ids when both the brand check and the stored flag hold, and attaches a one-step
 * fallback request to each of two slots. It then calls applySizes, which runs clampWidth over the
 * home chain and computes the banner size. Loading the class reads DeviceInfoApp.instance, so that
 * instance must be set before this class is first used.
 */
package app.ads;

import android.os.Build;
import android.os.Bundle;

import ads.AdRequest;
import com.bumptech.glide.c_2;
import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import app.common.AppPreferences;
import util.BuildFlags;

/**
 * 所有广告位配置集中管理。
 *
 * <p>广告尺寸由 {@link #applySizes()} 在运行时按屏幕宽度计算后回填。
 */
public abstract class AdSlotConfig {

  /**
   * Assigned true unconditionally in the static block.
   */
  public static final boolean showAds;
  public static final AdRequest homeSlot;
  public static final AdRequest bannerSlot;
  public static final AdRequest bridgeSlot;

  // ── 公共工厂 ────────────────────────
  public static AdRequest createSlot(String placementId) {
    // Unlike the static slots, requests from these factories get no size and no fallback, and use
    // platform 5 rather than 4.
    var req = new AdRequest();
    req.unitId = "YOUR_AD_UNIT_ID_1";
    req.platform = 5;
    req.adType = 3;
    req.placementId = placementId;
    return req;
  }

  /** 创建带 fixedSizeType 的广告请求 */
  public static AdRequest createSizedSlot(int fixedSizeType, String placementId) {
    var req = new AdRequest();
    req.unitId = "YOUR_AD_UNIT_ID_2";
    req.platform = 5;
    req.adType = 1;
    req.fixedSizeType = fixedSizeType;
    req.placementId = placementId;
    return req;
  }

  // ── 运行时尺寸计算（需在 DeviceInfoApp 初始化之后调用）──────

  /**
   * 根据屏幕宽度计算 homeSlot / bannerSlot 的广告尺寸。
   */
  public static void applySizes() {
    // homeSlot：基于屏幕宽度
    clampWidth(homeSlot);

    // bannerSlot：宽高比 6.4:1，高度上限 80
    var screenSize = BuildFlags.getScreenSize();
    var res = DeviceInfoApp.instance.getResources();
    // Converts pixels to dp by dividing by dpi/160, and the cast truncates. For example, a 1080 px
    // screen at 440 dpi gives 1080 / 2.75 = 392 dp.
    int screenWidthDp = (int) (screenSize.x / (res.getDisplayMetrics().densityDpi / 160f));
    var bannerAdSize = new android.graphics.Point();
    bannerAdSize.x = screenWidthDp;
    // The height follows a 6.4:1 ratio, so 392 dp gives round(61.25) = 61. From 516 dp up, the
    // rounded height exceeds 80 and the size is pinned to 512x80. At 515 dp the height still
    // rounds to 80, and the full width is kept.
    bannerAdSize.y = Math.round(screenWidthDp / 6.4f);
    if (bannerAdSize.y > 80) {
      bannerAdSize.y = 80;
      bannerAdSize.x = 512;
    }
    bannerSlot.size = bannerAdSize;
  }

  /**
   * 按屏幕宽度限制请求链（含 fallback）中各广告请求的宽度。
   */
  public static void clampWidth(AdRequest request) {
    var screenSize = BuildFlags.getScreenSize();
    var res = DeviceInfoApp.instance.getResources();
    int screenWidthDp = (int) (screenSize.x / (res.getDisplayMetrics().densityDpi / 160f));
    boolean isSmallWidth = !c_2.H(res);
    // Converts the content padding from px to dp and subtracts it once per side. Division and
    // multiplication bind tighter than subtraction, so 392 dp with padding worth 16 dp gives 392 -
    // 32 = 360.
    int maxAdWidth =
        (int) (screenWidthDp - res.getDimensionPixelSize(R.dimen.content_padding)
            / (res.getDisplayMetrics().densityDpi / 160f) * 2f);
    if (maxAdWidth > 620) {
      maxAdWidth = 620;
    }
    // Walks the fallback chain and resizes only platform 4 entries, creating a Point when one is
    // missing. A null request does nothing.
    while (request != null) {
      if (request.platform == 4) {
        if (request.size == null) {
          request.size = new android.graphics.Point();
        }
        // The checks below leave the width at min(maxAdWidth, 450). For example, 360 stays 360 and
        // 600 becomes 450. The height is not touched.
        request.size.x = maxAdWidth;
        if (!isSmallWidth && maxAdWidth > 450) {
          request.size.x = 450;
        }
        if (maxAdWidth > 450) {
          request.size.x = 450;
        }
      }
      request = request.fallback;
    }
  }

  public static final boolean noDownloadAdId;

  static {
    // The no-download ids are used only when one of two brand strings matches (case-insensitive)
    // and the stored flag, which defaults to false, is set.
    boolean noDownload =
        ("xiaomi".equalsIgnoreCase(Build.BRAND) || "redmi".equalsIgnoreCase(Build.BRAND))
            && AppPreferences.getBoolean("check_no_download_ad_id", false);
    noDownloadAdId = noDownload;

    showAds = true;

    homeSlot = new AdRequest();
    homeSlot.platform = 4;
    homeSlot.placementId =
        DeviceInfoApp.instance.getString(
            noDownload ? R.string.gdt_native_dashboard_no_download : R.string.gdt_native_dashboard);
    homeSlot.adType = 1;
    homeSlot.size = new android.graphics.Point(); // placeholder, overwritten by applySizes()

    // bannerSlot
    bannerSlot = new AdRequest();
    bannerSlot.platform = 4;
    bannerSlot.placementId =
        DeviceInfoApp.instance.getString(
            noDownload
                ? R.string.gdt_banner_appinfo_no_download
                : R.string.gdt_banner_appinfo);
    bannerSlot.adType = 2;
    bannerSlot.size = new android.graphics.Point(); // placeholder, overwritten by applySizes()

    // 兜底请求：复用 bannerSlot 的配置
    var bannerNoDownloadFallback = new AdRequest();
    // The fallback copies platform, placement id and type from bannerSlot at this moment.
    // Reassigning bannerSlot's fields later does not reach it.
    bannerNoDownloadFallback.platform = bannerSlot.platform;
    bannerNoDownloadFallback.placementId = bannerSlot.placementId;
    bannerNoDownloadFallback.adType = bannerSlot.adType;
    bannerNoDownloadFallback.size = new android.graphics.Point();
    bannerSlot.fallback = bannerNoDownloadFallback;

    new Bundle();
    DeviceInfoApp.instance.getString(R.string.gdt_reward_donate);
    new Bundle();

    bridgeSlot = new AdRequest();
    bridgeSlot.platform = 4;
    bridgeSlot.placementId =
        DeviceInfoApp.instance.getString(
            noDownload
                ? R.string.gdt_splash_splash_no_download
                : R.string.gdt_splash_splash);
    bridgeSlot.adType = 5;

    // 兜底请求：复用 bridgeSlot 的配置
    var bridgeFallback = new AdRequest();
    bridgeFallback.platform = bridgeSlot.platform;
    bridgeFallback.placementId = bridgeSlot.placementId;
    bridgeFallback.adType = bridgeSlot.adType;
    // Shares platform, placement id and type with bridgeSlot. Neither has a size set, and applySizes
    // does not size them.
    bridgeSlot.fallback = bridgeFallback;

    // ── 动态属性初始化（依赖 DeviceInfoApp，放最后）──────────
    applySizes();
  }
}
