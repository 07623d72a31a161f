/*
 * Draws a filled popup background shaped as a capsule whose right end narrows to a rounded point,
 * flipped to point left in right-to-left layouts. The constructor's variant decides only the fill
 * color; every other method runs identical logic for both variants. Bounds and direction changes
 * rebuild the shared arrowPath through updateArrowPath. draw fills that path, getOutline exposes
 * it, and getPadding reports horizontal padding with start and end swapped for RTL.
 */
package ui.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.braronor.deviceinfp.R;

import com.google.android.material.color.MaterialColors;
import app.common.AppPreferences;

/**
 * Popup background: a rounded shape with a pointed end, mirrored for right-to-left layouts.
 */
public final class PopupArrowDrawable extends Drawable {

    /**
     * Anti-aliased fill paint whose color is fixed once in the constructor.
     */
    public final Paint arrowPaint;
    /**
     * Built in local coordinates from 0, then mirrored and translated in place, so after
     * updateArrowPath it holds the final on-canvas shape.
     */
    public final Path arrowPath;
    /**
     * Reused on every rebuild. It is reset, or overwritten by setScale, before postTranslate, so
     * earlier transforms never accumulate.
     */
    public final Matrix arrowMatrix;
    /**
     * Pixel sizes read from dimension resources. getPadding puts them on the left or right
     * depending on direction.
     */
    public final int paddingStart;
    public final int paddingEnd;
    /**
     * Despite the constructor parameter's name, this is a selector: 1 uses the theme color, and 0
     * or any other value uses the popup color from AppPreferences.
     */
    public final int variant;

    public PopupArrowDrawable(Context context, int arrowColor) {
        variant = arrowColor;
        arrowPath = new Path();
        arrowMatrix = new Matrix();
        switch (arrowColor) {
            // The default case shares this branch, so any value other than 1 lands here.
            case (int) 0:
            default:
                arrowPaint = new Paint();
                arrowPaint.setAntiAlias(true);
                arrowPaint.setColor(AppPreferences.getPopupColor());

                arrowPaint.setStyle(Paint.Style.FILL);
                Resources res = context.getResources();
                paddingStart = res.getDimensionPixelOffset(R.dimen.afs_md2_popup_padding_start);
                paddingEnd = res.getDimensionPixelOffset(R.dimen.afs_md2_popup_padding_end);
                break;
            case (int) 1:
                arrowPaint = new Paint();
                arrowPaint.setAntiAlias(true);
                // Reads colorControlActivated from the context's theme and takes its default-state
                // color.
                ColorStateList colorStateList =
                        MaterialColors.getColorStateListOrNull(context, R.attr.colorControlActivated);
// No color when the theme does not define colorControlActivated
                arrowPaint.setColor(colorStateList != null ? colorStateList.getDefaultColor() : 0);
                arrowPaint.setStyle(Paint.Style.FILL);

                Resources res0 = context.getResources();
                paddingStart = res0.getDimensionPixelOffset(R.dimen.afs_md2_popup_padding_start);
                paddingEnd = res0.getDimensionPixelOffset(R.dimen.afs_md2_popup_padding_end);
                break;
        }
    }

/*
* Adds a circular arc around the given center to the path
*/
    public static void addCorner(
            Path path, float centerX, float centerY, float radius, float startAngle, float sweepAngle) {
        // Because forceMoveTo is false, arcTo first draws a straight line from the path's current
        // point to the arc's start. That is how consecutive corners become the shape's straight
        // edges. The oval is the square of side 2·radius around the center.
        path.arcTo(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius,
                startAngle,
                sweepAngle,
                false);
    }

    /**
     * Adds a circular arc around the given center to the path
     */
    public static void addCornerArc(Path path, float centerX,
            float centerY, float radius, float startAngle, float sweepAngle) {
        // Identical geometry to addCorner; the variant 1 branch of updateArrowPath calls this
        // copy.
        path.arcTo(centerX - radius,
                centerY - radius, centerX + radius, centerY + radius, startAngle, sweepAngle, false);
    }

    /**
     * Rebuilds the path so the point faces the new direction. Returning true tells the framework
     * the drawable changed and needs redrawing.
     */
    @Override
    public boolean onLayoutDirectionChanged(int layoutDirection) {
        switch (variant) {
            case (int) 0:
            default:
                this.updateArrowPath();
                return true;
            case (int) 1:
                this.updateArrowPath();
                return true;
        }
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, because the rounded shape leaves transparent pixels in
        // the corners of the bounds.
        return -3;
    }

    @Override
    public boolean isAutoMirrored() {
        // Reports auto-mirroring; the flip itself is applied to the path in updateArrowPath.
        return true;
    }

/**
* @return true when the layout direction is right to left
*/
public final boolean isRtl() {
        // DrawableCompat supplies the layout direction even on API levels where Drawable has no
        // getLayoutDirection.
        switch (variant) {
            case (int) 0:
            default:
                return DrawableCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
            case (int) 1:
                return DrawableCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Any size or position change rebuilds the path, because its geometry depends on the
        // height and its offset depends on bounds.left and bounds.top.
        switch (variant) {
            case (int) 0:
            default:
                updateArrowPath();
                return;
            case (int) 1:
                updateArrowPath();
                return;
        }
    }

    @Override
    public void getOutline(@NonNull Outline outline) {
        switch (variant) {
            case (int) 0:
            default:
                // From Android Q the path is passed as the outline regardless of shape. On earlier
                // versions it is passed only when isConvex is true; otherwise the base Drawable
                // outline is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || arrowPath.isConvex()) {
                    outline.setConvexPath(arrowPath);
                } else {
                    super.getOutline(outline);
                }
                return;
            case (int) 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || arrowPath.isConvex()) {
                    outline.setConvexPath(arrowPath);
                } else {
                    super.getOutline(outline);
                }
                return;
        }
    }

    @Override
    public void setAlpha(int alpha) {}

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {}

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        // Only left and right padding is set. The end value always sits on the pointed side: on
        // the right in LTR and on the left in RTL. Returning true means the padding applies.
        switch (variant) {
            case (int) 0:
            default:
                if (isRtl()) {
                    padding.set(paddingEnd, 0, paddingStart, 0);
                } else {
                    padding.set(paddingStart, 0, paddingEnd, 0);
                }
                return true;
            case (int) 1:
                if (isRtl()) {
                    padding.set(paddingEnd, 0, paddingStart, 0);
                } else {
                    padding.set(paddingStart, 0, paddingEnd, 0);
                }
                return true;
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Only fills the prebuilt path, with no per-frame geometry. Until bounds are set, the path
        // is empty and nothing shows.
        switch (variant) {
            case (int) 0:
            default:
                canvas.drawPath(arrowPath, arrowPaint);
                return;
            case (int) 1:
                canvas.drawPath(arrowPath, arrowPaint);
                return;
        }
    }

/**
* Rebuilds the path for the current bounds and layout direction
*/
public final void updateArrowPath() {
        switch (variant) {
            case (int) 0:
            default:
                // The reset is needed because arcTo appends to whatever contour is already there.
                arrowPath.reset();
                Rect bounds = getBounds();
                float triangleWidth = bounds.width();
                float triangleHeight = bounds.height();
                // r, half the height, is the radius of the round left end and of the two large
                // arcs that bend into the point. For bounds of 200×40, r = 20.
                float variableCornerLength = triangleHeight / 2.0f;
                // Horizontal run of the bend toward the point, r·√2, which is about 28.28 for r =
                // 20.
                float segmentALength = variableCornerLength * ((float) Math.sqrt(2));

                // The tip is rounded with radius r/5, which is 4 for r = 20. Its center sits
                // r/5·√2 (about 5.66) in from the right edge.
                float maxCornerRadius = variableCornerLength / 5.0f;
                float finalSegmentLength = maxCornerRadius * ((float) Math.sqrt(2));
                // The width is at least r + r·√2 (about 48.28 for r = 20), so the bend never
                // starts left of r; narrower bounds make the shape overflow on the right. For a
                // width of 200, the bend starts at x ≈ 171.72.
                float adjustedWidth = Math.max(variableCornerLength + segmentALength, triangleWidth);
                float variableCornerStartX = adjustedWidth - segmentALength;

                // Left end: a half circle from the bottom (90°) through the left side to the top
                // (270°). Angles run clockwise because y points down.
                addCorner(arrowPath, variableCornerLength, variableCornerLength, variableCornerLength, 90, 180);
                // The joining line forms the straight top edge, and this arc then turns 45°
                // downward toward the point.
                addCorner(arrowPath, variableCornerStartX, variableCornerLength, variableCornerLength, -90, 45);
                // This arc, from -45° to 45°, rounds the tip. The 45° lines joining it to the
                // large arcs are tangent to both, so the outline has no kinks.
                addCorner(
                        arrowPath,
                        adjustedWidth - finalSegmentLength,
                        variableCornerLength,
                        maxCornerRadius,
                        -45,
                        90);
                // Mirror of the upper bend, ending at the bottom below the bend start. close then
                // draws the straight bottom edge back to the half circle's start.
                addCorner(
                        arrowPath,
                        variableCornerStartX,
                        variableCornerLength,
                        variableCornerLength,
                        45,
                        45);

                arrowPath.close();
                // In RTL, the -1 scale about adjustedWidth/2 flips the shape within
                // 0..adjustedWidth so the point faces left. The translation is post-applied after
                // the flip so the bounds offset is not mirrored.
                if (this.isRtl()) {
                    arrowMatrix.setScale(-1, 1, adjustedWidth / 2.0f, 0);
                } else {
                    arrowMatrix.reset();
                }
                arrowMatrix.postTranslate(bounds.left, bounds.top);
                arrowPath.transform(arrowMatrix);
                return;
            // Same geometry, with r·√2 and the tip radius computed inline.
            case (int) 1:
                arrowPath.reset();
                Rect bounds0 = getBounds();
                float width = bounds0.width();
                float height = bounds0.height();
                float arrowLegLength = height / 2.0f;
                float arrowTipLength = arrowLegLength * ((float) Math.sqrt(2));
                float adjustedWidth0 = Math.max(arrowLegLength + arrowTipLength, width);

                addCornerArc(arrowPath, arrowLegLength,
                        arrowLegLength, arrowLegLength, 90.0f, 180.0f);

                addCornerArc(arrowPath, adjustedWidth0 - arrowTipLength, arrowLegLength,
                            arrowLegLength, -90.0f, 45);
                addCornerArc(arrowPath, adjustedWidth0 - (arrowLegLength / 5.0f) * ((float) Math.sqrt(2)), arrowLegLength,
                            (arrowLegLength / 5.0f), -45, 90);

                addCornerArc(arrowPath, adjustedWidth0 - arrowTipLength, arrowLegLength,
                            arrowLegLength, 45.0f, 45.0f);

                // Close the Path
                arrowPath.close();

                // Based on the layout direction, flip horizontally if needed
                if (isRtl()) {
                    arrowMatrix.setScale(-1f, 1f, adjustedWidth0 / 2f, 0);
                } else {
                    arrowMatrix.reset();
                }
                arrowMatrix.postTranslate(bounds0.left, bounds0.top);
                arrowPath.transform(arrowMatrix);
                return;
        }
    }
}
