/*
 * Callbacks for LogInActivity, selected by kind. Kind 0 forwards a message string to showMessage.
 * Kind 1 toggles the progress icon and its animator from a Boolean. Any other kind shows or
 * dismisses the loading dialog according to LoadingData.show. Each returns Unit.
 */
package app.login;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.braronor.deviceinfo.pro.account.login.LogInActivity;

import app.state.LoadingData;
import app.ui.dialog.LoadingDialogFragment;
import binding.LogInBinding;
import kotlin.Unit;
import app.ui.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogInLambda extends Lambda implements Function1 {
    public final int kind;
    public final LogInActivity activity;

    public LogInLambda(LogInActivity logInActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = logInActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        LogInActivity logInActivity = this.activity;
        switch (this.kind) {
            case 0: {
                String str = (String) obj;
                LogInResultContract logInResultContract = LogInActivity.Companion;
                logInActivity.showMessage(str);
                return unitValue;
            }
            case 1: {
                Boolean bool = (Boolean) obj;
                LogInBinding logInBinding = logInActivity.binding;
                // The binding is available only after the activity has set it; a call before that
                // throws.
                if (logInBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView progressIcon = (ImageView) logInBinding.progressIcon;
                Intrinsics.checkNotNullExpressionValue(bool, "show");
                // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the hidden icon keeps its layout
                // space. A null Boolean throws at the check above.
                progressIcon.setVisibility(bool.booleanValue() ? 0 : 4);
                ValueAnimator valueAnimator = logInActivity.loadingAnimator;
                if (bool.booleanValue()) {
                    // Starting and cancelling are guarded by isRunning, so repeated true or false
                    // values neither restart nor cancel again.
                    if (!valueAnimator.isRunning()) {
                        valueAnimator.start();
                    }
                } else if (valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                }
                return unitValue;
            }
            default: {
                AppUtils helper = LoadingDialogFragment.DEFAULT_KEY;
                // A null LoadingData throws here.
                if (((LoadingData) obj).show) {
                    AppUtils.showDefaultLoading(logInActivity);
                } else {
                    AppUtils.dismissLoading(logInActivity);
                }
                return unitValue;
            }
        }
    }
}
