/*
 * Reacts to one RegisterViewModel stream for ConfirmPwdFragment, the stream being chosen by the
 * kind fixed at construction. It shows error messages, and it shows or dismisses a loading dialog.
 * It passes login data up as a fragment result. After a password change it shows a success message
 * and finishes the hosting activity.
 */
package account.register;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentManager;

import app.ui.AppUtils;
import app.ui.dialog.LoadingDialogFragment;
import app.state.LoadingData;
import kotlin.Unit;
import com.braronor.deviceinfo.pro.account.mode.LoginData;
import com.braronor.deviceinfp.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PasswordResultCallback extends Lambda implements Function1 {
    public final int kind;
    public final ConfirmPwdFragment fragment;

    public PasswordResultCallback(ConfirmPwdFragment confirmPwdFragment, int i) {
        super(1);
        this.kind = i;
        this.fragment = confirmPwdFragment;
    }

    // kind 0: error message, 1: loading state, 2: login data result, other: password changed
    @Override
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        int i = this.kind;
        ConfirmPwdFragment confirmPwdFragment = this.fragment;
        switch (i) {
            case 0:
                String message = (String) obj;
                confirmPwdFragment.showMessage(message);
                return unitValue;
            case 1:
                // When show is false the dismiss goes through getChildFragmentManager, which
                // throws IllegalStateException if the fragment is not attached.
                if (((LoadingData) obj).show) {
                    AppUtils appUtils = LoadingDialogFragment.DEFAULT_KEY;
                    AppUtils.showChildLoading(confirmPwdFragment);
                } else {
                    AppUtils appUtils2 = LoadingDialogFragment.DEFAULT_KEY;
                    Intrinsics.checkNotNullParameter(confirmPwdFragment, "fragment");
                    FragmentManager childFragmentManager = confirmPwdFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "fragment.childFragmentManager");
                    AppUtils.dismissLoadingDialog(childFragmentManager);
                }
                return unitValue;
            case 2:
                LoginData data = (LoginData) obj;
                Bundle bundle = new Bundle();
                bundle.putParcelable("LoginData", data);
                // A listener registered for "ConfirmPwdResult" in this fragment's parent fragment
                // manager receives this bundle and must read the data under "LoginData".
                FragmentKt.setFragmentResult(confirmPwdFragment, "ConfirmPwdResult", bundle);
                return unitValue;
            default:
                Boolean bool = (Boolean) obj;
                // The message is shown before finish(); getActivity() is null once the fragment is
                // detached, and then nothing is finished.
                confirmPwdFragment.showMessage(confirmPwdFragment.getString(R.string.change_password_successful));
                Activity activity = confirmPwdFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return unitValue;
        }
    }
}
