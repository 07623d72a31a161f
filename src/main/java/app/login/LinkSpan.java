package app.login;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bumptech.glide.c_2;

import util.BuildFlags;

/**
 * Kind 0 opens the privacy policy, and any other kind opens the terms of service.
 */
public final class LinkSpan extends ClickableSpan {
    public final int kind;
    public final Context context;

    public LinkSpan(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                c_2.m(view, "widget");
                BuildFlags.openPrivacyPolicy(this.context);
                return;
            default:
                c_2.m(view, "widget");
                BuildFlags.openTermsOfService(this.context);
                return;
        }
    }
}
