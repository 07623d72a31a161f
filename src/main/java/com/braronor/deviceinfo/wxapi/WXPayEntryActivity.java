/*
 * Receives WeChat payment results and reports or confirms them. Each launch and each new intent go
 * to WxApiHolder.handleIntent, which calls back onResp. A cancelled or failed payment shows a
 * toast and closes the activity. A successful one, when the user is logged in, sends the stored
 * token and prepay id to PayViewModel through PrepayAction. Observers registered in onCreate react
 * to the view model's pay state, toast and result LiveData.
 */
package com.braronor.deviceinfo.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import app.wxapi.WxApiHolder;

import com.bumptech.glide.c_2;
import com.braronor.deviceinfp.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import viewmodel.PayObserver;
import viewmodel.PayResultObserver;
import app.account.DefaultFactoryGetter;
import viewmodel.PrepayAction;
import viewmodel.PayViewModel;
import viewmodel.PayState;

import base.BaseActivity;
import base.ResUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import lifecycle.ObserverWrapper;
import lifecycle.ViewModelOwnerLookup;
import lifecycle.ViewModelFactoryProvider;

import account.task.AccountManager;

public final class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public final ViewModelLazy viewModel$delegate;

    public WXPayEntryActivity() {
        super();

        DefaultFactoryGetter factory = new DefaultFactoryGetter(this);
        // The PayViewModel is created lazily on the first getValue in onCreate, then reused by
        // every later call.
        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PayViewModel.class), new ViewModelOwnerLookup(this, 7), factory, new ViewModelFactoryProvider(this, 7));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxApiHolder holder = WxApiHolder.INSTANCE;
        Intent intent = this.getIntent();
        // The launch intent is handled on every creation, including one restored from saved state.
        holder.handleIntent(intent, (IWXAPIEventHandler) this);

        ((PayViewModel) viewModel$delegate.getValue()).payStateLive.observe(this, new ObserverWrapper(11, new PayObserver(this, 0)));
        ((PayViewModel) viewModel$delegate.getValue()).toastEvent.observe(this, new ObserverWrapper(11, new PayObserver(this, 1)));
        ((PayViewModel) viewModel$delegate.getValue()).resultLive.observe(this, new ObserverWrapper(11, new PayResultObserver(this)));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        WxApiHolder.INSTANCE.handleIntent(intent, (IWXAPIEventHandler) this);
    }

    @Override
    public final void onReq(BaseReq req) {
    }

    @Override
    public final void onResp(BaseResp resp) {
        // 5: WeChat pay response
        if (resp.getType() == 5) {
            // The cast relies on the type check above, which admits only payment responses.
            PayResp payResp = (PayResp) resp;
            int errCode = payResp.errCode;
            // After the cancel or failure toast, control falls through to finish(); codes other
            // than -2, -1 and 0 close the activity without a toast.
            if (errCode == -2) {
                showToast(R.string.pay_cancel);
            } else if (errCode == -1) {
                showToast(R.string.pay_failure);
            } else if (errCode == 0) {
                String prepayId = payResp.prepayId;
                PayViewModel vm = (PayViewModel) viewModel$delegate.getValue();
                // A successful payment without a login posts a failed PayState with a message and
                // leaves the activity open.
                if (!AccountManager.isLoggedIn()) {
                    vm.payState.postValue(new PayState(false, ResUtils.getString(R.string.you_have_not_logged_in_yet)));
                    return;
                }
                String token = AccountManager.getToken();
                Intrinsics.checkNotNull(token);
                // The token was checked through isLoggedIn just above, and checkNotNull throws if
                // it is still null; the activity stays open while the prepay confirmation runs.
                c_2.I(ViewModelKt.getViewModelScope(vm), null, 0, new PrepayAction(token, prepayId, vm, null), 3);
                return;
            }
        }
        // Non-payment responses and payment codes other than 0 end here.
        this.finish();
    }
}
