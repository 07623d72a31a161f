/*
 * Hides one of the activity's views with setVisibility(8), which is View.GONE, when the animation
 * it listens to finishes, and kind picks which view. The activity's binding must be assigned
 * before the animation ends, because both branches throw an uninitialized-property exception when
 * it is null.
 */
package app.clean.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.braronor.deviceinfo.clean.StorageCleanActivity;

import ui.layout.ItemCardBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hides a view once its animation ends. Kind 0 hides footerLayout (the scan-result list), and any other kind hides
 * secondaryText.
 */
public final class HideViewAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final StorageCleanActivity activity;

    public HideViewAnimatorListener(StorageCleanActivity storageCleanActivity, int i) {
        this.kind = i;
        this.activity = storageCleanActivity;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                ItemCardBinding itemCardBinding = this.activity.binding;
                // If onAnimationEnd runs before the activity has assigned binding, it throws
                // instead of quietly skipping the hide.
                if (itemCardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view = itemCardBinding.footerLayout;
                Intrinsics.checkNotNullExpressionValue(view, "binding.footerLayout");
                view.setVisibility(8);
                return;
            // Every kind other than 0 ends up here, so an unexpected value hides secondaryText
            // rather than doing nothing.
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                ItemCardBinding itemCardBinding2 = this.activity.binding;
                if (itemCardBinding2 != null) {
                    itemCardBinding2.secondaryText.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
