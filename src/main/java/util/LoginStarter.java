package util;

import android.content.Context;
import android.content.Intent;

import com.braronor.deviceinfo.pro.account.login.LogInActivity;

/** Opens the log-in screen. mask is the default-argument mask of the callers (6: no extras). */
public final class LoginStarter {
    private LoginStarter() {
    }

    public static void start(Context context, boolean showRegisterEntrance, int mask) {
        Intent intent = new Intent(context, LogInActivity.class)
                .putExtra("key.show_register_entrance", (mask & 2) != 0 || showRegisterEntrance);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
