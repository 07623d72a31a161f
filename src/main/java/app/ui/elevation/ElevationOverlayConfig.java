package app.ui.elevation;

import android.content.Context;

import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;

import theme.ThemeAttrs;

/**
 * Holds the theme's elevation overlay attributes and screen density. All fields are final, so they
 * are read once at construction and later theme changes are not picked up.
 */
public final class ElevationOverlayConfig {
  /**
   * Math.round(5.1) gives 5.
   */
  public static final int DEFAULT_ELEVATION = (int) Math.round(5.1);

  public final boolean enabled;
  public final int overlayColor;
  public final int accentColor;
  public final int surfaceColor;
  public final float density;

  public ElevationOverlayConfig(Context context) {
    boolean enabled = ThemeAttrs.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    int overlayColor = d_2.E(context, R.attr.elevationOverlayColor, 0);
    int accentColor = d_2.E(context, R.attr.elevationOverlayAccentColor, 0);
    int surfaceColor = d_2.E(context, R.attr.colorSurface, 0);
    float density = context.getResources().getDisplayMetrics().density;
    this.enabled = enabled;
    this.overlayColor = overlayColor;
    this.accentColor = accentColor;
    this.surfaceColor = surfaceColor;
    this.density = density;
  }
}
