/*
 * Receives WeChat sign-in results and turns them into login or account-bind requests. Incoming
 * intents go to WxApiHolder.handleIntent, which calls back onReq or onResp on this activity.
 * onResp reads the state string of a successful SendAuth response and gives the one-time code to
 * LoginViewModel, through LoginAction or, with the stored token, BindAccountAction. onCreate
 * registers WidgetLiveDataObserver instances on the view model's LiveData fields, which react to
 * the results. Failed, cancelled or unrecognised responses close the activity.
 */
package com.braronor.deviceinfo.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import app.wxapi.WxApiHolder;

import com.bumptech.glide.c_2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import viewmodel.BindAccountAction;
import viewmodel.LoginAction;
import viewmodel.LoginViewModel;
import app.account.DefaultFactoryGetter;
import viewmodel.WidgetLiveDataObserver;

import base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import lifecycle.ObserverWrapper;
import lifecycle.ViewModelOwnerLookup;
import lifecycle.ViewModelFactoryProvider;

import account.task.AccountManager;

public final class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public final ViewModelLazy viewModel$delegate;

    public WXEntryActivity() {
        super();

        DefaultFactoryGetter factory = new DefaultFactoryGetter(this);
        // ViewModelLazy creates the LoginViewModel on the first getValue and reuses it afterwards,
        // so nothing is built in the constructor before the activity is attached.
        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelOwnerLookup(this, 6), factory, new ViewModelFactoryProvider(this, 6));
    }

    public final LoginViewModel getViewModel() {
        return (LoginViewModel) viewModel$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start handles the launch intent; a recreated activity with saved state
        // skips it, so the same response is not processed twice.
        if (savedInstanceState == null) {
            WxApiHolder holder = WxApiHolder.INSTANCE;
            Intent intent = this.getIntent();
            holder.handleIntent(intent, (IWXAPIEventHandler) this);
        }
        // Observers are bound to this activity's lifecycle, so results are delivered only while it
        // is active.
        getViewModel().loginResult.observe(this, new ObserverWrapper(10, new WidgetLiveDataObserver(this, 0)));
        getViewModel().toastEvent.observe(this, new ObserverWrapper(10, new WidgetLiveDataObserver(this, 1)));
        getViewModel().bindResult.observe(this, new ObserverWrapper(10, new WidgetLiveDataObserver(this, 2)));
        getViewModel().logoutResult.observe(this, new ObserverWrapper(10, new WidgetLiveDataObserver(this, 3)));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent instead of the one that
        // first started the activity.
        this.setIntent(intent);
        WxApiHolder.INSTANCE.handleIntent(intent, (IWXAPIEventHandler) this);
    }

    @Override
    public final void onReq(BaseReq req) {
    }

    @Override
    public final void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // -4: authorization denied, -2: cancelled by the user
            if (resp.errCode != -4 && resp.errCode != -2) {
                // Any other non-zero code closes the activity; only 0 continues to the state
                // check.
                if (resp.errCode != 0) {
                    this.finish();
                    return;
                }

                String state = ((SendAuth.Resp) resp).state;
                // The state string set on the request decides the path: one value starts a login
                // with the code, another binds the code to the logged-in account, and anything
                // else closes the activity.
                if (Intrinsics.areEqual(state, "com.example.deviceinfo_login")) {
                    LoginViewModel vm = this.getViewModel();
                    String code = ((SendAuth.Resp) resp).code;
                    // checkNotNull throws NullPointerException if a successful response carries no
                    // code.
                    Intrinsics.checkNotNull(code);
                    c_2.I(ViewModelKt.getViewModelScope(vm), null, 0, new LoginAction(code, vm, null), 3);
                } else if (Intrinsics.areEqual(state, "com.example.deviceinfo_bind")) {
                    LoginViewModel vm = this.getViewModel();
                    String code = ((SendAuth.Resp) resp).code;
                    Intrinsics.checkNotNull(code);
                    String token = AccountManager.getToken();
                    // Without a stored token there is no account to bind to, so false is posted to
                    // bindSuccess and no bind request is made.
                    if (token == null) {
                        vm.bindSuccess.postValue(Boolean.FALSE);
                    } else {
                        c_2.I(ViewModelKt.getViewModelScope(vm), null, 0, new BindAccountAction(token, code, vm, null), 3);
                    }
                } else {
                    this.finish();
                }

            } else {
                this.finish();
            }
            return;
        }
        // Responses that are not SendAuth.Resp close the activity; the successful login and bind
        // paths above return without finishing.
        this.finish();
    }
}
