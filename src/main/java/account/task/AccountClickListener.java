/*
 * Turns a tap on one of the account screen's rows into an action chosen by a fixed kind number: it
 * opens another screen, or it signs out and closes the account screen.
 */
package account.task;

import android.content.Intent;
import android.view.View;

import com.braronor.deviceinfo.pro.ProActivity;
import com.braronor.deviceinfo.pro.account.AccountActivity;
import com.braronor.deviceinfo.pro.account.delete.DeleteAccountActivity;
import com.braronor.deviceinfo.pro.account.email.BindEmailActivity;

/** AccountActivity's rows: 0 e-mail (bind or change), 1 pro, 2 sign out, 3 delete the account. */
public final class AccountClickListener implements View.OnClickListener {
    private final AccountActivity activity;
    /**
     * Any value other than 0, 1 or 2 reaches the default branch and opens account deletion, not
     * only 3.
     */
    private final int kind;

    public AccountClickListener(AccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, BindEmailActivity.class));
                return;
            case 1:
                ProActivity.start(activity);
                return;
            case 2:
                // logout clears the stored token and user but posts nothing to the registered
                // screens, so finishing this screen is what removes the signed-out view.
                AccountManager.INSTANCE.logout();
                activity.finish();
                return;
            default:
                activity.startActivity(new Intent(activity, DeleteAccountActivity.class));
        }
    }
}
