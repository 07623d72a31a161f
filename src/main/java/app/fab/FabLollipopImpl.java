/*
 * Manages a floating action button's elevation, padding and background on Android 5.0 and later.
 * On API 21, onStateChanged sets elevation and translationZ directly from the enabled, pressed,
 * focused and hovered state. On later levels, onElevationsChanged builds a StateListAnimator that
 * moves between the same values. createBackground stacks an optional border and a shadow delegate
 * inside a RippleDrawable, and setRippleColor later recolors that same ripple. getPadding and
 * shouldAddPadding use the same size test, so the padding that is reserved matches the padding
 * that is reported.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.util.Preconditions;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.braronor.deviceinfp.R;

import java.util.ArrayList;

import drawable.RippleUtils2;
import shape.render.ShadowViewDelegate;

public final class FabLollipopImpl extends FloatingActionButtonImpl {
    /**
     * Holds the animator this class last installed. onElevationsChanged rebuilds the animator only
     * while the button still holds this exact instance, so an animator set on the button from
     * elsewhere is left in place.
     */
    public StateListAnimator stateListAnimator;

    @Override
    public final float getElevation() {
        return this.fab.getElevation();
    }

    @Override
    public final void getPadding(Rect rect) {
        // When k is set, the padding comes from the superclass instead.
        if (((FloatingActionButton) this.viewHolder.view).k) {
            super.getPadding(rect);
            return;
        }
        // Adds an equal inset on all four sides to make up the gap to minSize. With minSize 48 and
        // a size dimension of 40, i2 is (48 - 40) / 2 = 4. Integer division drops an odd pixel, so
        // 48 and 41 give 3.
        int i2 = 0;
        FloatingActionButton floatingActionButton = this.fab;
        if (this.compatPadding && floatingActionButton.getSizeDimension() < this.minSize) {
            i2 = (this.minSize - floatingActionButton.getSizeDimension()) / 2;
        }
        rect.set(i2, i2, i2, i2);
    }

    @Override
    public final void onCompatShadowChanged() {
    }

    @Override
    public final void onAttachedToWindow() {
        updatePadding();
    }

    @Override
    public final void onDetachedFromWindow() {
    }

    @Override
    public final void onStateChanged(int[] iArr) {
        // Only API 21 sets the values by hand here; later levels get the same result from the
        // StateListAnimator built in onElevationsChanged.
        if (Build.VERSION.SDK_INT == 21) {
            FloatingActionButton floatingActionButton = this.fab;
            float f;
            // A disabled button drops both elevation and translationZ to 0. Otherwise pressed wins
            // over focus or hover, and an idle enabled button keeps its base elevation with no
            // translation.
            if (!floatingActionButton.isEnabled()) {
                floatingActionButton.setElevation(0.0f);
                f = 0.0f;
            } else {
                floatingActionButton.setElevation(this.elevation);
                if (floatingActionButton.isPressed()) {
                    f = this.pressedTranslationZ;
                } else if (floatingActionButton.isFocused() || floatingActionButton.isHovered()) {
                    f = this.focusedTranslationZ;
                } else {
                    f = 0.0f;
                }
            }

            floatingActionButton.setTranslationZ(f);
        }
    }

    @Override
    public final void onElevationsChanged(float f, float f2, float f3) {
        int i = Build.VERSION.SDK_INT;
        FloatingActionButton floatingActionButton = this.fab;
        // API 21 builds no animator, because onStateChanged sets the values directly on that
        // level; the button's drawable state is refreshed instead.
        if (i == 21) {
            floatingActionButton.refreshDrawableState();
        } else if (floatingActionButton.getStateListAnimator() == this.stateListAnimator) {
            // Going by how the states below use them, f is the resting elevation, f2 the
            // translationZ for focus or hover, and f3 the translationZ for pressed. A
            // StateListAnimator plays the first entry whose state set matches, so pressed is added
            // before the focus and hover entries, and the catch-all empty set comes last.
            StateListAnimator stateListAnimator2 = new StateListAnimator();
            stateListAnimator2.addState(FloatingActionButtonImpl.PRESSED_ENABLED_STATE_SET, createElevationAnimator(f, f3));
            stateListAnimator2.addState(FloatingActionButtonImpl.HOVERED_FOCUSED_ENABLED_STATE_SET, createElevationAnimator(f, f2));
            stateListAnimator2.addState(FloatingActionButtonImpl.FOCUSED_ENABLED_STATE_SET, createElevationAnimator(f, f2));
            stateListAnimator2.addState(FloatingActionButtonImpl.HOVERED_ENABLED_STATE_SET, createElevationAnimator(f, f2));
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList arrayList = new ArrayList();
            // For an enabled but idle button, elevation jumps to f at once, then translationZ
            // eases back to 0 over 100 ms; the steps play one after another.
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, "elevation", new float[]{f}).setDuration(0));
            // On API 22 to 24, an extra 100 ms step holds translationZ at its current value, which
            // delays the return to 0 by 100 ms.
            if (i >= 22 && i <= 24) {
                arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, new float[]{floatingActionButton.getTranslationZ()}).setDuration(100));
            }
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100));
            animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(FloatingActionButtonImpl.ELEVATION_ANIM_INTERPOLATOR);
            stateListAnimator2.addState(FloatingActionButtonImpl.ENABLED_STATE_SET, animatorSet);
            // This catch-all entry is reached only when no earlier set matched; both elevation and
            // translationZ go to 0.
            stateListAnimator2.addState(FloatingActionButtonImpl.EMPTY_STATE_SET, createElevationAnimator(0.0f, 0.0f));
            this.stateListAnimator = stateListAnimator2;
            floatingActionButton.setStateListAnimator(stateListAnimator2);
        }
        // Padding is refreshed only when shouldAddPadding reports that this button needs any.
        if (shouldAddPadding()) {
            updatePadding();
        }
    }

    @Override
    public final void setRippleColor(ColorStateList colorStateList) {
        // After createBackground the background is a RippleDrawable, and its color is changed in
        // place; any other background falls back to the base handling.
        Drawable drawable = this.backgroundDrawable;
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(RippleUtils2.toRippleColor(colorStateList));
        } else {
            super.setRippleColor(colorStateList);
        }
    }

    @Override
    public final boolean shouldAddPadding() {
        // Uses the same rule as getPadding: padding is needed when k is set, or when compat
        // padding is on and the button is smaller than minSize.
        if (((FloatingActionButton) this.viewHolder.view).k) {
            return true;
        }
        boolean z = this.compatPadding;
        FloatingActionButton floatingActionButton = this.fab;
        return z && floatingActionButton.getSizeDimension() < this.minSize;
    }

    /**
     * Builds one state's animator. Elevation snaps to f with zero duration while translationZ
     * animates to f2 over 100 ms; both start together and share the elevation interpolator.
     */
    public final AnimatorSet createElevationAnimator(float f, float f2) {
        AnimatorSet animatorSet = new AnimatorSet();
        FloatingActionButton floatingActionButton = this.fab;
        animatorSet.play(ObjectAnimator.ofFloat(floatingActionButton, "elevation", new float[]{f}).setDuration(0)).with(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, new float[]{f2}).setDuration(100));
        animatorSet.setInterpolator(FloatingActionButtonImpl.ELEVATION_ANIM_INTERPOLATOR);
        return animatorSet;
    }

    @Override
    public final void createBackground(ColorStateList colorStateList, PorterDuff.Mode mode, ColorStateList colorStateList2, int i) {
        Drawable drawable;
        // A new shadow delegate is made on every call, so tint and tint mode are applied again. A
        // null mode leaves the delegate's starting mode in place.
        this.shadowDelegate = createShadowDelegate();
        this.shadowDelegate.setTintList(colorStateList);
        if (mode != null) {
            this.shadowDelegate.setTintMode(mode);
        }
        ShadowViewDelegate shadowViewDelegate = this.shadowDelegate;
        View view = this.fab;
        Context context = view.getContext();
        shadowViewDelegate.initialize(context);
        // A positive border width i adds a BorderDrawable with four stroke colors taken from
        // resources. The stroke is drawn 1.3333 times the width, so i = 3 gives a 3.9999 px
        // stroke.
        if (i > 0) {
            Context context2 = view.getContext();
            BorderDrawable borderDrawable = new BorderDrawable(Preconditions.checkNotNull(this.shadowViewHost));
            int color = ContextCompat.getColor(context2, R.color.design_fab_stroke_top_outer_color);
            int color2 = ContextCompat.getColor(context2, R.color.design_fab_stroke_top_inner_color);
            int color3 = ContextCompat.getColor(context2, R.color.design_fab_stroke_end_inner_color);
            int color4 = ContextCompat.getColor(context2, R.color.design_fab_stroke_end_outer_color);
            borderDrawable.topOuterStrokeColor = color;
            borderDrawable.topInnerStrokeColor = color2;
            borderDrawable.endInnerStrokeColor = color3;
            borderDrawable.endOuterStrokeColor = color4;
            float f = (float) i;
            if (borderDrawable.borderWidth != f) {
                borderDrawable.borderWidth = f;
                borderDrawable.paint.setStrokeWidth(f * 1.3333f);
                borderDrawable.invalidateShader = true;
                borderDrawable.invalidateSelf();
            }
            // The current tint is looked up for the drawable's present state, keeping the previous
            // color when the list has no entry for that state. The shader flag is then set again
            // and the drawable invalidated so the new tint is used.
            if (colorStateList != null) {
                borderDrawable.currentBorderTintColor = colorStateList.getColorForState(borderDrawable.getState(), borderDrawable.currentBorderTintColor);
            }
            borderDrawable.borderTint = colorStateList;
            borderDrawable.invalidateShader = true;
            borderDrawable.invalidateSelf();
            this.borderDrawable = borderDrawable;
            // LayerDrawable draws its first layer at the bottom, so the shadow delegate is painted
            // over the border.
            drawable = new LayerDrawable(new Drawable[]{Preconditions.checkNotNull(this.borderDrawable),
                    Preconditions.checkNotNull(this.shadowDelegate)});
        } else {
            // With no border, the shadow delegate alone is the content, and any earlier border
            // reference is cleared.
            this.borderDrawable = null;
            drawable = this.shadowDelegate;
        }
        // The ripple wraps the content with no mask layer. backgroundDrawable and rippleDrawable
        // hold the same instance, which is what lets setRippleColor recolor it later.
        RippleDrawable rippleDrawable = new RippleDrawable(RippleUtils2.toRippleColor(colorStateList2), drawable, null);
        this.backgroundDrawable = rippleDrawable;
        this.rippleDrawable = rippleDrawable;
    }

    public final ShadowViewDelegate createShadowDelegate() {
        // checkNotNull throws if shadowViewHost has not been set.
        return new ShadowDrawableWrapper(Preconditions.checkNotNull(this.shadowViewHost));
    }

    protected FabLollipopImpl() {
        super(null, null);
    }
}
