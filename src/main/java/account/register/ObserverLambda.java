/*
 * One observer callback for VerifyEmailFragment, where kind decides how the observed value is
 * applied. 0 shows a String message, and 1 applies GetCodeData to the header text and the loading
 * bar. 2 shows or dismisses the child loading dialog from LoadingData.show. 3 packs
 * VerifyEmailData and the fragment's vtype into a Bundle sent as the fragment result
 * VerifyEmailResult. Any other kind toggles an icon and the shake animation from a Boolean.
 */
package account.register;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentManager;

import ui.layout.ScreenBinding;
import kotlin.Unit;
import app.ui.dialog.LoadingDialogFragment;
import kotlin.jvm.functions.Function1;
import app.ui.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.state.LoadingData;

public final class ObserverLambda extends Lambda implements Function1 {
    public final VerifyEmailFragment fragment;
    /**
     * Fixed at construction; it also fixes the type the value is cast to, so a value of another
     * type throws ClassCastException.
     */
    public final int kind;

    public ObserverLambda(VerifyEmailFragment verifyEmailFragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = verifyEmailFragment;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        VerifyEmailFragment verifyEmailFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                String message = (String) value;
                verifyEmailFragment.showMessage(message);
                return unit;
            }
            case 1: {
                GetCodeData getCodeData = (GetCodeData) value;
                ScreenBinding screenBinding = verifyEmailFragment.binding;
                // binding is null when no view exists. That ends in a NullPointerException after
                // Intrinsics.throwUninitializedPropertyAccessException.
                if (screenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatTextView appCompatTextView = (AppCompatTextView) screenBinding.headerView;
                appCompatTextView.setEnabled(getCodeData.enabled);
                appCompatTextView.setText(getCodeData.text);
                ScreenBinding screenBinding2 = verifyEmailFragment.binding;
                if (screenBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View progressBar = (ProgressBar) screenBinding2.loadingBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressbarGetCode");
                int visibility;
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden bar takes no layout space.
                if (getCodeData.showProgress) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
                progressBar.setVisibility(visibility);
                return unit;
            }
            case 2: {
                AppUtils appUtils;
                // When show is true, the loading dialog is shown as a child of this fragment; when
                // it is false, the dialog is dismissed through the fragment's child fragment
                // manager.
                if (((LoadingData) value).show) {
                    appUtils = LoadingDialogFragment.DEFAULT_KEY;
                    AppUtils.showChildLoading(verifyEmailFragment);
                } else {
                    appUtils = LoadingDialogFragment.DEFAULT_KEY;
                    Intrinsics.checkNotNullParameter(verifyEmailFragment, "fragment");
                    FragmentManager fragmentManager = verifyEmailFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "fragment.childFragmentManager");
                    AppUtils.dismissLoadingDialog(fragmentManager);
                }
                return unit;
            }
            case 3: {
                VerifyEmailData verifyEmailData = (VerifyEmailData) value;
                Bundle bundle = new Bundle();
                // A listener registered for VerifyEmailResult receives this bundle under the keys
                // email, vcode and vtype.
                bundle.putString("email", verifyEmailData.email);
                bundle.putString("vcode", verifyEmailData.vcode);
                bundle.putInt("vtype", verifyEmailFragment.vtype);
                FragmentKt.setFragmentResult(verifyEmailFragment, "VerifyEmailResult", bundle);
                return unit;
            }
            default: {
                Boolean show = (Boolean) value;
                ScreenBinding binding = verifyEmailFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // show must not be null; a null throws here before any view changes.
                Intrinsics.checkNotNullExpressionValue(show, "show");
                // 4 is View.INVISIBLE, so a hidden icon keeps its layout space, unlike the
                // progress bar above, which uses 8.
                int iconVisibility = show.booleanValue() ? 0 : 4;
                binding.iconImage.setVisibility(iconVisibility);
                boolean running = show.booleanValue();
                ValueAnimator valueAnimator = verifyEmailFragment.shakeAnimator;
                // Because isRunning is checked first, repeated true values do not restart the
                // shake, and false values only cancel an animation that is already running.
                if (running) {
                    if (!valueAnimator.isRunning()) {
                        valueAnimator.start();
                    }
                } else if (valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                }
                return unit;
            }
        }
    }
}
