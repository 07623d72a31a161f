/*
 * One click listener serves three login buttons, chosen by kind. Kind 0 validates email and
 * password and then starts a login coroutine, kind 1 sends an OpenSDK authorisation request, and
 * any other kind launches the activity's hwLoginLauncher. Every kind first hides the soft keyboard
 * from the binding's root scroll view and checks the agreement box. Failures are reported as
 * strings posted to the view model's errorMessage.
 */
package app.login;

import android.text.Editable;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.c_2;
import com.google.android.material.textfield.TextInputEditText;
import com.braronor.deviceinfo.pro.account.login.LogInActivity;
import com.braronor.deviceinfp.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.regex.Pattern;

import app.listener.FeatureFlags;
import app.wxapi.WxApiHolder;
import base.BaseViewModel;
import binding.LogInBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LogInButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final LogInActivity activity;
    public final LogInBinding binding;

    public LogInButtonClickListener(LogInBinding logInBinding, LogInActivity logInActivity, int i) {
        this.kind = i;
        this.binding = logInBinding;
        this.activity = logInActivity;
    }

    // 收起软键盘：API 30+ 优先使用 WindowInsetsController，否则回退到 InputMethodManager
    private static void hideVirtualKeyboard(View view) {
        WindowInsetsController windowInsetsController;
        // On API 30 and above, the insets controller is used when the view returns one. A null
        // controller falls through to the InputMethodManager path, which hides by the view's
        // window token.
        if (FeatureFlags.atLeastR && (windowInsetsController = view.getWindowInsetsController()) != null) {
            windowInsetsController.hide(WindowInsets.Type.ime());
        } else {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                    .getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        LogInActivity logInActivity = this.activity;
        LogInBinding logInBinding = this.binding;
        switch (i) {
            case 0:
                LogInResultContract logInResultContract = LogInActivity.Companion;
                Intrinsics.checkNotNullParameter(logInBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(logInActivity, "this$0");
                ScrollView scrollView = (ScrollView) logInBinding.root;
                Intrinsics.checkNotNullExpressionValue(scrollView, "root");
                hideVirtualKeyboard(scrollView);
                LoginViewModel viewModel = logInActivity.getViewModel();
                Editable emailText = ((TextInputEditText) logInBinding.emailInput).getText();
                String email = (emailText == null || (email = emailText.toString()) == null) ? null : StringsKt.trim(email).toString();
                Editable passwordText = ((TextInputEditText) logInBinding.passwordInput).getText();
                String password = (passwordText == null || (password = passwordText.toString()) == null) ? null : StringsKt.trim(password).toString();
                boolean isChecked = ((CheckBox) logInBinding.agreeCheckBox).isChecked();
                viewModel.getClass();
                int i2 = R.string.please_enter_correct_email;
                if ((email == null || StringsKt.isBlank(email)) || !Pattern.compile("^([A-Za-z0-9_\\-\\.])+\\@([A-Za-z0-9_\\-\\.])+\\.([A-Za-z]{2,8})$").matcher(email).matches()) {
                    viewModel.errorMessage.postValue(BaseViewModel.getString(i2));
                    return;
                }
                // The checks run in a fixed order: email, non-blank password, agreement box, then
                // length. Only the first failure is reported.
                if ((password == null || StringsKt.isBlank(password)) ? false : true) {
                    if (!isChecked) {
                        viewModel.errorMessage.postValue(BaseViewModel.formatString(R.string.please_read_s_and_s, BaseViewModel.getString(R.string.privacy_policy), BaseViewModel.getString(R.string.term_of_service)));
                        // Besides the message, this unchecked-agreement branch also posts TRUE to
                        // loadingFlag, as the other two kinds do on their unchecked branches.
                        viewModel.loadingFlag.postValue(Boolean.TRUE);
                        return;
                    } else if (password.length() < 6 || password.length() > 16) {
                        i2 = R.string.account_pwd_not_match;
                        viewModel.errorMessage.postValue(BaseViewModel.getString(i2));
                        return;
                    } else {
                        // Reached only when every check passes. The email and trimmed password are
                        // handed to RegisterCoroutine, launched in the view model's scope.
                        c_2.I(ViewModelKt.getViewModelScope(viewModel), null, 0, new RegisterCoroutine(email, password, viewModel, null), 3);
                        return;
                    }
                }
                i2 = R.string.please_input_password;
                viewModel.errorMessage.postValue(BaseViewModel.getString(i2));
                return;
            case 1:
                LogInResultContract logInResultContract2 = LogInActivity.Companion;
                Intrinsics.checkNotNullParameter(logInBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(logInActivity, "this$0");
                ScrollView scrollView2 = (ScrollView) logInBinding.root;
                Intrinsics.checkNotNullExpressionValue(scrollView2, "root");
                hideVirtualKeyboard(scrollView2);
                LoginViewModel viewModel2 = logInActivity.getViewModel();
                if (!((CheckBox) logInBinding.agreeCheckBox).isChecked()) {
                    viewModel2.getClass();
                    String e = BaseViewModel.formatString(R.string.please_read_s_and_s, BaseViewModel.getString(R.string.privacy_policy), BaseViewModel.getString(R.string.term_of_service));
                    viewModel2.errorMessage.postValue(e);
                    viewModel2.loadingFlag.postValue(Boolean.TRUE);
                    return;
                }
                viewModel2.getClass();
                WxApiHolder wxApiHolder = WxApiHolder.INSTANCE;
                // The request asks for the user-info scope and carries a fixed state string.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "com.example.deviceinfo_login";
                IWXAPI iwxapi = wxApiHolder.wxApi;
                if (iwxapi != null) {
                    iwxapi.sendReq(req);
                    return;
                } else {
                    // wxApi must be set on WxApiHolder before this click; otherwise an
                    // uninitialized-property exception is thrown.
                    Intrinsics.throwUninitializedPropertyAccessException("wxApi");
                    throw null;
                }
            default:
                LogInResultContract logInResultContract3 = LogInActivity.Companion;
                Intrinsics.checkNotNullParameter(logInBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(logInActivity, "this$0");
                ScrollView scrollView3 = (ScrollView) logInBinding.root;
                Intrinsics.checkNotNullExpressionValue(scrollView3, "root");
                hideVirtualKeyboard(scrollView3);
                LoginViewModel viewModel3 = logInActivity.getViewModel();
                boolean isChecked2 = ((CheckBox) logInBinding.agreeCheckBox).isChecked();
                // hwLoginLauncher must be registered before the click. A null launcher throws even
                // when the agreement box is unchecked.
                ActivityResultLauncher activityResultLauncher = logInActivity.hwLoginLauncher;
                if (activityResultLauncher != null) {
                    viewModel3.getClass();
                    if (isChecked2) {
                        androidx.activity.result.b.A(true, viewModel3.loginState);
                        // Launches with Unit as input, and only once the agreement box is checked.
                        activityResultLauncher.launch(Unit.INSTANCE);
                        return;
                    } else {
                        String e2 = BaseViewModel.formatString(R.string.please_read_s_and_s, BaseViewModel.getString(R.string.privacy_policy), BaseViewModel.getString(R.string.term_of_service));
                        viewModel3.errorMessage.postValue(e2);
                        viewModel3.loadingFlag.postValue(Boolean.TRUE);
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("hwLoginLauncher");
                throw null;
        }
    }
}
