/*
 * Clickable span for a login link inside VerifyEmailFragment text. A click launches the fragment's
 * login launcher with false, and drawing styles the link according to FeatureFlags.boldLinks.
 */
package account.register;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.listener.FeatureFlags;
import typeface.TypefaceUtils;
import kotlin.jvm.internal.Intrinsics;

public final class LoginLinkSpan extends ClickableSpan {
    public final VerifyEmailFragment fragment;
    /**
     * Weight passed to TypefaceUtils.withWeight, used only when bold links are on.
     */
    public final int fontWeight;

    public LoginLinkSpan(VerifyEmailFragment verifyEmailFragment) {
        super();
        this.fragment = verifyEmailFragment;
        this.fontWeight = 500;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        // loginLauncher must be assigned before the span can be clicked. If it is null,
        // Intrinsics.throwUninitializedPropertyAccessException is called and then a
        // NullPointerException is thrown.
        ActivityResultLauncher activityResultLauncher = fragment.loginLauncher;
        if (activityResultLauncher != null) {
            activityResultLauncher.launch(Boolean.FALSE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loginLauncher");
            throw null;
        }
    }

    public final void applyStyle(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        // With the flag on, the link is drawn without an underline in the weighted typeface; with
        // it off, only the underline is turned on and the typeface is left as it was.
        if (FeatureFlags.boldLinks) {
            textPaint.setUnderlineText(false);
            textPaint.setTypeface(TypefaceUtils.withWeight(textPaint.getTypeface(), fontWeight));
        } else {
            textPaint.setUnderlineText(true);
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // The text framework calls this before drawing the span; all of the styling lives in
        // applyStyle.
        applyStyle(textPaint);
    }
}
