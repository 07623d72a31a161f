/*
 * Finishes setting up an AlertDialog once it is on screen, with kind picking the owner it was
 * built for: 0 is a RedeemCodeDialog, 1 a NicknameFragment, and any other value a SplashActivity.
 * The owner is stored as Object and cast in each branch, so a kind that does not match the owner's
 * type throws ClassCastException.
 */
package app.redeem;

import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.animation.ClickActionListener;
import app.theme.DialogUtils;
import com.braronor.deviceinfo.splash.SplashActivity;
import com.braronor.deviceinfp.R;
import nickname.NicknameFragment;
import app.common.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final AlertDialog dialog;
    public final Object owner;

    public DialogShowListener(AlertDialog alertDialog, Object obj, int i) {
        this.kind = i;
        this.dialog = alertDialog;
        this.owner = obj;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                {
                    RedeemCodeDialog redeemCodeDialog = (RedeemCodeDialog) owner;
                    Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                    Intrinsics.checkNotNullParameter(redeemCodeDialog, "this$0");
                    // -1 is DialogInterface.BUTTON_POSITIVE. The buttons exist only once the
                    // dialog is shown, so the listener is swapped here. Replacing the button's own
                    // click listener bypasses AlertDialog's automatic dismiss, so the dialog stays
                    // open unless the new action closes it.
                    alertDialog.getButton(-1).setOnClickListener(new ClickActionListener(7, redeemCodeDialog));
                    AppPreferences preferences = AppPreferences.INSTANCE;
                    // The buttons are recolored from the primary and accent colors that
                    // AppPreferences returns.
                    DialogUtils.styleDialogButtons(alertDialog, AppPreferences.primaryColor(), AppPreferences.getAccentColor());
                    return;
                }
            case 1:
                {
                    NicknameFragment nicknameFragment = (NicknameFragment) owner;
                    Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                    Intrinsics.checkNotNullParameter(nicknameFragment, "this$0");
                    // Follows the same steps as the redeem branch, with action 12 on the nickname
                    // fragment.
                    alertDialog.getButton(-1).setOnClickListener(new ClickActionListener(12, nicknameFragment));
                    AppPreferences preferences = AppPreferences.INSTANCE;
                    DialogUtils.styleDialogButtons(alertDialog, AppPreferences.primaryColor(), AppPreferences.getAccentColor());
                    return;
                }
            default:
                SplashActivity activity = (SplashActivity) owner;
                // -2 is BUTTON_NEGATIVE. getButton returns null for a button the dialog was built
                // without, hence the null checks.
                Button button = alertDialog.getButton(-1);
                Button button2 = alertDialog.getButton(-2);
                int color = ContextCompat.getColor(activity, R.color.colorPrimary);
                if (button != null) {
                    button.setTextColor(color);
                }
                if (button2 != null) {
                    button2.setTextColor(color);
                }
                TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                if (textView != null) {
                    // LinkMovementMethod makes link spans in the message text clickable.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    return;
                }
                return;
        }
    }
}
