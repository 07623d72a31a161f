/*
 * Runs the sign-in screen: e-mail, WeChat and Huawei sign-in buttons, plus links to register and
 * to reset the password. The constructor builds a looping animation. onCreate inflates the
 * binding, registers result launchers for the Huawei flow and for registration, wires the controls
 * and observes LoginViewModel's error, loading and login-state streams. An AccountManager listener
 * is added in onCreate and removed in onDestroy, where the animation is also cancelled.
 */
package com.braronor.deviceinfo.pro.account.login;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import account.register.RegisterContract;
import account.task.AccountEventListener;
import account.task.AccountManager;
import agreement.ContinuationKey;
import app.animation.AnimationUpdateListener;
import app.display.AuthResultContract;
import app.login.LogInButtonClickListener;
import app.login.LogInClickListener;
import app.login.LogInLambda;
import app.login.LogInResultCallback;
import app.login.LogInResultContract;
import app.login.LoginViewModel;
import base.BaseActivity;
import binding.LogInBinding;
import lifecycle.ObserverWrapper;

/**
 * The log-in screen: e-mail and password, WeChat or Huawei ID, with links to register and to reset
 * the password. Started through {@link #LOGIN_CONTRACT} (input: whether to offer registering),
 * it ends with RESULT_OK and the LoginData under "key.login_data" once signed in (AccountManager
 * tells it, listener type 2).
 */
public final class LogInActivity extends BaseActivity {
    public static final LogInResultContract LOGIN_CONTRACT = new LogInResultContract();
    /**
     * Companion is the same instance as LOGIN_CONTRACT, so callers can use either name.
     */
    public static final LogInResultContract Companion = LOGIN_CONTRACT;

    public LogInBinding binding;
    public ActivityResultLauncher hwLoginLauncher;
    public ActivityResultLauncher registerLauncher;
    public final ValueAnimator loadingAnimator;
    private final AccountEventListener loginListener = new AccountEventListener(this, 2);
    private LoginViewModel viewModel;

    public LogInActivity() {
        // The swing distance is computed from 7.0 and the resources of DeviceInfoApp.instance,
        // because an activity's own resources are not usable yet while it is being constructed.
        float distance = com.bumptech.glide.c_2.w(7.0F, DeviceInfoApp.instance.getResources());
        // The animation runs from -distance to +distance and back, 600 ms each way, and repeats
        // until it is cancelled in onDestroy.
        ValueAnimator animator = ValueAnimator.ofFloat(-distance, distance);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(600L);
        animator.addUpdateListener(new AnimationUpdateListener(1, this));
        loadingAnimator = animator;
    }

    /**
     * Created on first use and then cached, so the checkbox listener and the observers share one
     * instance.
     */
    public final LoginViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        }
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
        binding = LogInBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // Both launchers are registered in onCreate, before the activity starts, which
        // registerForActivityResult requires.
        hwLoginLauncher = registerForActivityResult(new AuthResultContract(), new LogInResultCallback(this, 1));
        registerLauncher = registerForActivityResult(new RegisterContract(), new LogInResultCallback(this, 0));

        findViewById(R.id.btn_login).setOnClickListener(new LogInButtonClickListener(binding, this, 0));
        findViewById(R.id.btn_login_wechat).setOnClickListener(new LogInButtonClickListener(binding, this, 1));
        findViewById(R.id.btn_login_huawei).setOnClickListener(new LogInButtonClickListener(binding, this, 2));
        View register = findViewById(R.id.text_register);
        register.setOnClickListener(new LogInClickListener(this, 0));
        // The register link shows unless the starting intent sets "key.show_register_entrance" to
        // false; a missing extra counts as true.
        register.setVisibility(getIntent().getBooleanExtra("key.show_register_entrance", true) ? View.VISIBLE : View.GONE);
        findViewById(R.id.text_forget_password).setOnClickListener(new LogInClickListener(this, 1));
        TextView agreement = findViewById(R.id.tv_agree_content);
        agreement.setText(ContinuationKey.agreementText(this));
        // Without LinkMovementMethod, the links in the agreement text would not react to taps.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.agreeCheckBox.setOnCheckedChangeListener((button, checked) -> {
            // Only checking the box posts false to loadingFlag; unchecking does nothing. postValue
            // delivers the value on the main thread later.
            if (checked) {
                getViewModel().loadingFlag.postValue(Boolean.FALSE);
            }
        });

        LoginViewModel vm = getViewModel();
        vm.errorMessage.observe(this, new ObserverWrapper(3, new LogInLambda(this, 0)));
        vm.loadingFlag.observe(this, new ObserverWrapper(3, new LogInLambda(this, 1)));
        vm.loginState.observe(this, new ObserverWrapper(3, new LogInLambda(this, 2)));
        // This listener must stay paired with removeListener in onDestroy.
        AccountManager.addListener(loginListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingAnimator.cancel();
        AccountManager.removeListener(loginListener);
    }
}
