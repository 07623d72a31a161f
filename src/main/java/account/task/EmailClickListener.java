/*
 * Builds a mailto intent for the support address on the dialog click and starts it from the pro
 * activity. When no installed app can take the intent, the address is shown in a long toast
 * instead, so the user still sees where to write.
 */
package account.task;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.braronor.deviceinfo.pro.account.AccountProActivity;

/** The customer-service dialog's "send e-mail": a mail to the support address. */
public final class EmailClickListener implements DialogInterface.OnClickListener {
    public static final String SUPPORT_EMAIL = "support@mail.example";
    private final AccountProActivity activity;

    public EmailClickListener(AccountProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SUPPORT_EMAIL));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, SUPPORT_EMAIL, Toast.LENGTH_LONG).show();
        }
    }
}
