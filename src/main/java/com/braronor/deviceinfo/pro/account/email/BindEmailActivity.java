/*
 * Collects the codes, the new address and the password needed to bind or replace the signed-in
 * user's e-mail, and submits them through AccountJobs. onCreate leaves at once when no token or
 * user is stored; otherwise it builds the form, hiding the current-address code row when the user
 * has no e-mail. Click handlers validate the fields and start jobs on the CodeViewModel through
 * launch. The jobs report back through the model's LiveData, whose observers update the two code
 * buttons, the loading dialog and messages, and close the screen on success.
 */
package com.braronor.deviceinfo.pro.account.email;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.braronor.deviceinfo.pro.account.mode.User;
import com.braronor.deviceinfp.R;

import java.util.regex.Pattern;

import account.api.AccountJobs;
import account.register.CodeViewModel;
import account.register.GetCodeData;
import account.task.AccountManager;
import app.state.LoadingData;
import app.ui.AppUtils;
import base.BaseActivity;
import base.BaseViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import lifecycle.ObserverWrapper;

/**
 * Bind or change the account's e-mail: a code to the current address (when there is one), the
 * new address and its code, and the password -> api/bind_email.
 */
public final class BindEmailActivity extends BaseActivity {
    private static final Pattern EMAIL =
            Pattern.compile("^([A-Za-z0-9_\\-\\.])+\\@([A-Za-z0-9_\\-\\.])+\\.([A-Za-z]{2,8})$");
    private CodeViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = AccountManager.getToken();
        User user = AccountManager.getUser();
        // Finishing before initBase and setContentView means no view is built when there is no
        // signed-in session.
        if (token == null || user == null) {
            finish();
            return;
        }
        initBase();
        setContentView(R.layout.activity_bind_email);
        viewModel = new ViewModelProvider(this).get(CodeViewModel.class);
        // Null both when the user has no Account and when the Account has no e-mail; either way
        // there is no current address to verify.
        String currentEmail = user.getAccount() == null ? null : user.getAccount().getEmail();
        TextView current = findViewById(R.id.tv_current_email);
        TextView oriButton = findViewById(R.id.btn_get_code_ori);
        EditText oriCode = findViewById(R.id.input_vcode_ori);
        EditText newEmail = findViewById(R.id.input_email);
        TextView newButton = findViewById(R.id.btn_get_code);
        EditText newCode = findViewById(R.id.input_vcode);
        EditText password = findViewById(R.id.input_password);
        // One visibility value drives both the button and the code field, so they always appear or
        // vanish together.
        int oriVisibility = currentEmail == null ? View.GONE : View.VISIBLE;
        current.setText(currentEmail == null ? getString(R.string.bind_email) : currentEmail);
        oriButton.setVisibility(oriVisibility);
        oriCode.setVisibility(oriVisibility);

        // The token used here is the one read in onCreate, not read again on each click.
        oriButton.setOnClickListener(v -> launch((scope, c) -> AccountJobs.requestCurrentEmailCode(viewModel, token, (Continuation) c)));
        newButton.setOnClickListener(v -> {
            // The address is read on each click, so edits made after an earlier code request are
            // picked up.
            String email = newEmail.getText().toString().trim();
            if (!EMAIL.matcher(email).matches()) {
                showMessage(BaseViewModel.getString(R.string.please_enter_correct_email));
                return;
            }
            launch((scope, c) -> AccountJobs.requestNewEmailCode(viewModel, token, email, (Continuation) c));
        });
        findViewById(R.id.btn_next_step).setOnClickListener(v -> {
            String email = newEmail.getText().toString().trim();
            String code = newCode.getText().toString().trim();
            String ori = oriCode.getText().toString().trim();
            String pwd = password.getText().toString().trim();
            // Checks run in this order and only the first failure is shown; the current-address
            // code is required only when a current address exists.
            if (!EMAIL.matcher(email).matches()) {
                showMessage(BaseViewModel.getString(R.string.please_enter_correct_email));
            } else if (code.isEmpty() || (currentEmail != null && ori.isEmpty())) {
                showMessage(BaseViewModel.getString(R.string.please_input_verification_code));
            } else if (pwd.length() < 6 || pwd.length() > 16) {
                showMessage(BaseViewModel.getString(R.string.account_pwd_not_match));
            } else {
                launch((scope, c) -> AccountJobs.bindEmail(viewModel, token, ori, email, code, pwd, (Continuation) c));
            }
        });

        viewModel.message.observe(this, new ObserverWrapper(9, value -> {
            showMessage((String) value);
            return Unit.INSTANCE;
        }));
        // resendButtonState drives the current-address code button, and codeButtonState drives the
        // new-address one.
        viewModel.resendButtonState.observe(this, new ObserverWrapper(9, value -> {
            showCodeButton(oriButton, findViewById(R.id.progressbar_get_code_ori), (GetCodeData) value);
            return Unit.INSTANCE;
        }));
        viewModel.codeButtonState.observe(this, new ObserverWrapper(9, value -> {
            showCodeButton(newButton, findViewById(R.id.progressbar_get_code), (GetCodeData) value);
            return Unit.INSTANCE;
        }));
        viewModel.loadingState.observe(this, new ObserverWrapper(9, value -> {
            if (((LoadingData) value).show) {
                AppUtils.showDefaultLoading(this);
            } else {
                AppUtils.dismissLoading(this);
            }
            return Unit.INSTANCE;
        }));
        // Any value emitted here counts as success: a toast is shown and the screen closes.
        viewModel.resultData.observe(this, new ObserverWrapper(9, value -> {
            showToast(R.string.bind_successful);
            finish();
            return Unit.INSTANCE;
        }));
    }

    private static void showCodeButton(TextView button, View progress, GetCodeData data) {
        button.setEnabled(data.enabled);
        button.setText(data.text);
        progress.setVisibility(data.showProgress ? View.VISIBLE : View.GONE);
    }

    /**
     * Every job gets the ViewModel's viewModelScope, which is cancelled when the ViewModel is
     * cleared.
     */
    private void launch(Function2 block) {
        com.bumptech.glide.c_2.I(ViewModelKt.getViewModelScope(viewModel), null, 0, block, 3);
    }
}
