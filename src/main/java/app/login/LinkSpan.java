/*
 * Clickable text span for two legal links. Kind 0 opens the privacy policy through BuildFlags, and
 * any other kind opens the terms of service, both with the context captured at construction.
 */
package app.login;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import util.BuildFlags;
import kotlin.jvm.internal.Intrinsics;

public final class LinkSpan extends ClickableSpan {
    public final int kind;
    /**
     * The span holds this context for its whole lifetime.
     */
    public final Context context;

    public LinkSpan(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "widget");
                BuildFlags.openPrivacyPolicy(this.context);
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "widget");
                BuildFlags.openTermsOfService(this.context);
                return;
        }
    }
}
