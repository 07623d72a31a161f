/*
 * Click listener with two behaviours chosen by kind. Kind 0 opens registration through the
 * activity's register launcher, passing FALSE as the input. Any other kind starts ResetPwdActivity
 * directly.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.braronor.deviceinfo.pro.account.login.LogInActivity;
import com.braronor.deviceinfo.pro.account.register.ResetPwdActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LogInClickListener implements View.OnClickListener {
    public final int kind;
    public final LogInActivity activity;

    public LogInClickListener(LogInActivity logInActivity, int i) {
        this.kind = i;
        this.activity = logInActivity;
    }

    @Override
    public final void onClick(View view) {
        LogInActivity logInActivity = this.activity;
        switch (this.kind) {
            case 0: {
                LogInResultContract logInResultContract = LogInActivity.Companion;
                Intrinsics.checkNotNullParameter(logInActivity, "this$0");
                ActivityResultLauncher activityResultLauncher = logInActivity.registerLauncher;
                if (activityResultLauncher != null) {
                    // The launcher must be registered before this click. A null launcher makes the
                    // listener throw an uninitialized-property exception rather than do nothing.
                    activityResultLauncher.launch(Boolean.FALSE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("registerLauncher");
                    throw null;
                }
                return;
            }
            default: {
                LogInResultContract logInResultContract = LogInActivity.Companion;
                Intrinsics.checkNotNullParameter(logInActivity, "this$0");
                // The email extra is always null here, so the reset screen receives no address.
                Intent intent = new Intent(logInActivity, ResetPwdActivity.class).putExtra("key.email", (String) null);
                Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, ResetPwd\u2026utExtra(KEY_EMAIL, email)");
                logInActivity.startActivity(intent);
                return;
            }
        }
    }
}
