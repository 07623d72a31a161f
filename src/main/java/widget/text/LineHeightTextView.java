/*
 * Applies the line height stored in a text appearance to this view, as long as the theme's
 * textAppearanceLineHeightEnabled is true or unset. At construction, a line height set directly on
 * the view wins. Otherwise the text appearance style is looked up and its line height is applied
 * through applyLineHeight, which setTextAppearance also calls for later changes. resolveDimension
 * takes the first usable dimension from a list of attribute indices, following theme references.
 */
package widget.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.braronor.deviceinfp.R;

import styleable.StyleableIds;

/**
 * A text view that applies the line height of its text appearance when the theme enables it.
 *
 * @see AppCompatTextView
 */
public final class LineHeightTextView extends AppCompatTextView {

  public LineHeightTextView(Context context, AttributeSet attributeSet) {
    // The Material theme overlay wraps the context before super, so getContext and every theme
    // lookup below see the overlaid theme.
    super(MaterialThemeOverlay.wrap(context, attributeSet, android.R.attr.textViewStyle, 0), attributeSet, android.R.attr.textViewStyle);
    Context context2 = getContext();
    if (MaterialAttributes.resolveBoolean(context2, R.attr.textAppearanceLineHeightEnabled, true)) {
      Resources.Theme theme = context2.getTheme();
      TypedArray obtainStyledAttributes =
          theme.obtainStyledAttributes(attributeSet, StyleableIds.themeAttrs, android.R.attr.textViewStyle, 0);
      // Indices 1 and 2 of themeAttrs are tried in order; -1 means neither holds a dimension.
      int resolveDimension = resolveDimension(context2, obtainStyledAttributes, 1, 2);
      obtainStyledAttributes.recycle();
      // A line height set on the view itself wins over the text appearance
      if (!(resolveDimension == -1)) {
        return;
      }
      TypedArray obtainStyledAttributes2 = theme.obtainStyledAttributes(attributeSet, StyleableIds.themeAttrs, android.R.attr.textViewStyle, 0);
      // Index 0 names the style resource whose line height is applied; -1 means none is set.
      int resourceId = obtainStyledAttributes2.getResourceId(0, -1);
      obtainStyledAttributes2.recycle();
      if (resourceId != -1) {
        applyLineHeight(resourceId, theme);
      }
    }
  }

  /**
   * The loop stops at the first index that gives a non-negative size, so 0 counts as found.
   * Example: if index 1 is unset and index 2 is 24px, the first pass yields -1 and the second
   * yields 24. A TYPE_ATTRIBUTE value is a theme reference and is resolved against the context
   * theme first. Returns -1 when no index yields a size.
   */
  public static int resolveDimension(Context context, TypedArray typedArray, int... attrID) {
    TypedValue typedValue;
    int resolved = -1;
    for (int i = 0; i < attrID.length && resolved < 0; i++) {
      typedValue = new TypedValue();
      if (typedArray.getValue(attrID[i], typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
        resolved = obtainStyledAttributes.getDimensionPixelSize(0, -1);
        obtainStyledAttributes.recycle();
      } else {
        resolved = typedArray.getDimensionPixelSize(attrID[i], -1);
      }
    }
    return resolved;
  }

  public final void applyLineHeight(int defStyleRes, Resources.Theme theme) {
    TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(defStyleRes, StyleableIds.menuAttrs);
    int resolveDimension = resolveDimension(getContext(), obtainStyledAttributes, 1, 2);
    obtainStyledAttributes.recycle();
    // A negative value means the style defines no line height, so the view's current one is kept.
    if (resolveDimension >= 0) {
      setLineHeight(resolveDimension);
    }
  }

  @Override
  public final void setTextAppearance(Context context, int resId) {
    super.setTextAppearance(context, resId);
    // The same theme switch that guards the constructor also decides whether a new appearance's
    // line height is applied.
    if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
      applyLineHeight(resId, context.getTheme());
    }
  }
}
