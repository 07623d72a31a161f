/*
 * Runs the password reset as two fragments in one container. A VerifyEmailFragment gets vtype 2
 * and the caller's e-mail; its "VerifyEmailResult" bundle is passed unchanged as the arguments of
 * a ConfirmPwdFragment, which replaces it.
 */
package com.braronor.deviceinfo.pro.account.register;

import android.os.Bundle;

import com.braronor.deviceinfp.R;

import account.register.ConfirmPwdFragment;
import account.register.VerifyEmailFragment;
import app.animation.ClickActionListener;
import base.BaseActivity;

/**
 * Reset or change the password: the e-mail ("key.email", fixed when given) and its code
 * (VerifyEmailFragment, vtype 2), then the new password (ConfirmPwdFragment) -> api/resetpwd.
 */
public final class ResetPwdActivity extends BaseActivity {
    public static final int INIT_FLAG = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
        setContentView(R.layout.activity_register);
        findViewById(R.id.btn_back).setOnClickListener(new ClickActionListener(10, this));
        // The verify step's result bundle carries everything the password step needs, so nothing
        // is added to it here.
        getSupportFragmentManager().setFragmentResultListener("VerifyEmailResult", this, (key, result) -> {
            ConfirmPwdFragment confirm = new ConfirmPwdFragment();
            confirm.setArguments(result);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, confirm).addToBackStack(null).commit();
        });
        // Only on first creation; after recreation the restored fragment is already in the
        // container.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putInt("vtype", 2);
            // When the intent has no "key.email", null is put under "email".
            args.putString("email", getIntent().getStringExtra("key.email"));
            VerifyEmailFragment verify = new VerifyEmailFragment();
            verify.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, verify).commit();
        }
    }
}
