/*
 * Takes a snapshot of the theme's elevation overlay settings. The constructor resolves the enabled
 * flag and three colours from the context's theme attributes, falling back to false and 0 when an
 * attribute is missing, and stores the display density. The fields are final, so they do not
 * follow later theme changes.
 */
package app.ui.elevation;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import com.braronor.deviceinfp.R;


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
    boolean enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    int overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
    int accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
    int surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
    float density = context.getResources().getDisplayMetrics().density;
    this.enabled = enabled;
    this.overlayColor = overlayColor;
    this.accentColor = accentColor;
    this.surfaceColor = surfaceColor;
    this.density = density;
  }
}
