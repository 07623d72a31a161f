/*
 * Receives results from launchers owned by LogInActivity. Kind 0 takes the Boolean from
 * registration. Any other kind takes a String result and hands it to the login view model.
 */
package app.login;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.c_2;
import com.braronor.deviceinfo.pro.account.login.LogInActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LogInResultCallback implements ActivityResultCallback {
    public final int kind;
    public final LogInActivity activity;

    public LogInResultCallback(LogInActivity logInActivity, int i) {
        this.kind = i;
        this.activity = logInActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        LogInActivity logInActivity = this.activity;
        switch (i) {
            case 0:
                Boolean bool = (Boolean) obj;
                LogInResultContract logInResultContract = LogInActivity.Companion;
                Intrinsics.checkNotNullParameter(logInActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "registerSuccess");
                // A TRUE result closes the login screen and FALSE leaves it open. A null result
                // throws at the check above.
                if (bool.booleanValue()) {
                    logInActivity.finish();
                    return;
                }
                return;
            default:
                String str = (String) obj;
                LogInResultContract logInResultContract2 = LogInActivity.Companion;
                Intrinsics.checkNotNullParameter(logInActivity, "this$0");
                LoginViewModel viewModel = logInActivity.getViewModel();
                viewModel.getClass();
                // Null or blank results never start the coroutine.
                if (str == null || StringsKt.isBlank(str)) {
                    androidx.activity.result.b.A(false, viewModel.loginState);
                    return;
                } else {
                    // A non-blank value is passed unchanged to CheckedChangeRunnable, launched in
                    // the view model's scope.
                    c_2.I(ViewModelKt.getViewModelScope(viewModel), null, 0,
                        new CheckedChangeRunnable(str, viewModel, null), 3);
                    return;
                }
        }
    }
}
