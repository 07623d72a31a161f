/*
 * Runs sign-up as two fragments in one container. A VerifyEmailFragment gets vtype 1 and the
 * login-entrance flag; its "VerifyEmailResult" bundle becomes the arguments of a
 * ConfirmPwdFragment, which replaces it. When "ConfirmPwdResult" arrives, the activity ends with
 * RESULT_OK.
 */
package com.braronor.deviceinfo.pro.account.register;

import android.os.Bundle;

import com.braronor.deviceinfp.R;

import account.register.ConfirmPwdFragment;
import account.register.RegisterContract;
import account.register.VerifyEmailFragment;
import app.animation.ClickActionListener;
import base.BaseActivity;

/**
 * Register: the e-mail and its code (VerifyEmailFragment, vtype 1), then the password
 * (ConfirmPwdFragment) -> api/register. Ends with RESULT_OK once signed in.
 */
public final class RegisterActivity extends BaseActivity {
    public static final RegisterContract CONTRACT = new RegisterContract();
    /**
     * Both names refer to the same contract instance.
     */
    public static final RegisterContract REGISTER_CONTRACT = CONTRACT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
        setContentView(R.layout.activity_register);
        findViewById(R.id.btn_back).setOnClickListener(new ClickActionListener(9, this));
        getSupportFragmentManager().setFragmentResultListener("VerifyEmailResult", this, (key, result) -> {
            ConfirmPwdFragment confirm = new ConfirmPwdFragment();
            confirm.setArguments(result);
            // The back stack entry lets back return from the password step to the e-mail step
            // instead of leaving the screen.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, confirm).addToBackStack(null).commit();
        });
        getSupportFragmentManager().setFragmentResultListener("ConfirmPwdResult", this, (key, result) -> {
            setResult(RESULT_OK);
            finish();
        });
        // After recreation the fragment manager restores the fragments itself; adding again would
        // put a second VerifyEmailFragment on top of the restored one.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putInt("vtype", 1);
            // When the caller sends no flag, the login entrance is shown.
            args.putBoolean("key.show_login_entrance", getIntent().getBooleanExtra("key.show_login_entrance", true));
            VerifyEmailFragment verify = new VerifyEmailFragment();
            verify.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, verify).commit();
        }
    }
}
