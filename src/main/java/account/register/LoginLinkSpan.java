package account.register;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.listener.FeatureFlags;
import typeface.TypefaceUtils;

/**
 * Clickable span in the verify-email text. A click launches the fragment's loginLauncher with
 * false.
 */
public final class LoginLinkSpan extends ClickableSpan {
    public final VerifyEmailFragment fragment;
    public final int fontWeight;

    public LoginLinkSpan(VerifyEmailFragment verifyEmailFragment) {
        super();
        this.fragment = verifyEmailFragment;
        // 500 is the medium weight, used only when bold links are on.
        this.fontWeight = 500;
    }

    @Override
    public final void onClick(View view) {
        com.bumptech.glide.c_2.m(view, "widget");
        // loginLauncher must be assigned before the span can be clicked. If it is null, c_2.U is
        // called and then a NullPointerException is thrown.
        ActivityResultLauncher activityResultLauncher = fragment.loginLauncher;
        if (activityResultLauncher != null) {
            activityResultLauncher.launch(Boolean.FALSE);
        } else {
            com.bumptech.glide.c_2.U("loginLauncher");
            throw null;
        }
    }

    public final void applyStyle(TextPaint textPaint) {
        com.bumptech.glide.c_2.m(textPaint, "ds");
        // With boldLinks the link is drawn at weight 500 and not underlined. Otherwise the
        // typeface is kept and the link is only underlined.
        if (FeatureFlags.boldLinks) {
            textPaint.setUnderlineText(false);
            textPaint.setTypeface(TypefaceUtils.withWeight(textPaint.getTypeface(), fontWeight));
        } else {
            textPaint.setUnderlineText(true);
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        applyStyle(textPaint);
    }
}
