/*
 * Handles only kind 5; with any other kind a click does nothing. It checks the e-mail format, then
 * a non-empty code, then the agreement box when its layout is visible. The first failure is posted
 * to the view model's errorMessage and the click stops there. Only when all checks pass is a
 * PageLoader built and launched in the view model's scope.
 */
package app.clean.ui;

import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;

import androidx.lifecycle.ViewModelKt;

import com.braronor.deviceinfp.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.regex.Pattern;

import account.register.PageLoader;
import account.register.VerifyCodeViewModel;
import account.register.VerifyEmailFragment;
import base.BaseViewModel;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import ui.layout.ScreenBinding;

/**
 * Click listeners chosen by kind. 5: VerifyEmailFragment's next step: checks the e-mail, the
 * code and (when shown) the agreement box, then verifies the pair with the server (PageLoader).
 */
public final class IndexedClickListener implements View.OnClickListener {
    private static final Pattern EMAIL =
            Pattern.compile("^([A-Za-z0-9_\\-\\.])+\\@([A-Za-z0-9_\\-\\.])+\\.([A-Za-z]{2,8})$");
    private final int kind;
    private final Object target;
    private final Object binding;

    public IndexedClickListener(int kind, Object target, Object binding) {
        this.kind = kind;
        this.target = target;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        if (kind != 5) {
            return;
        }
        VerifyEmailFragment fragment = (VerifyEmailFragment) target;
        ScreenBinding screen = (ScreenBinding) binding;
        VerifyCodeViewModel viewModel = fragment.getViewModel();
        String email = fragment.getInputEmail();
        Editable codeText = ((TextInputEditText) screen.emailInput).getText();
        // The code is trimmed, so a field that holds only spaces counts as empty below.
        String code = codeText == null ? null : codeText.toString().trim();
        if (email == null || !EMAIL.matcher(email).matches()) {
            viewModel.errorMessage.postValue(BaseViewModel.getString(R.string.please_enter_correct_email));
            return;
        }
        if (code == null || code.isEmpty()) {
            viewModel.errorMessage.postValue(BaseViewModel.getString(R.string.please_input_verification_code));
            return;
        }
        // The agreement check applies only while bodyLayout is visible, and this failure also sets
        // requestState to TRUE.
        if (screen.bodyLayout.getVisibility() == View.VISIBLE && !((CheckBox) screen.checkBox).isChecked()) {
            viewModel.errorMessage.postValue(BaseViewModel.formatString(R.string.please_read_s_and_s,
                    BaseViewModel.getString(R.string.privacy_policy), BaseViewModel.getString(R.string.term_of_service)));
            viewModel.requestState.postValue(Boolean.TRUE);
            return;
        }
        // The loader carries the e-mail, the trimmed code, the fragment's vtype and the view
        // model, and its run method executes as the coroutine body in the view model's scope.
        PageLoader loader = new PageLoader(email, code, fragment.vtype, viewModel);
        com.bumptech.glide.c_2.I(ViewModelKt.getViewModelScope(viewModel), null, 0,
                (kotlin.jvm.functions.Function2) (scope, continuation) -> loader.run((CoroutineScope) scope, (Continuation) continuation), 3);
    }
}
