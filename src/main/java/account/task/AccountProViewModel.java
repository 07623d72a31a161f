package account.task;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.braronor.deviceinfo.pro.account.Sku;
import com.braronor.deviceinfo.pro.account.mode.ApiResult;
import com.braronor.deviceinfo.pro.account.mode.User;
import com.google.gson.Gson;

import account.api.AccountJobs;
import app.analyzer.DialogCloseListener;
import app.appinfo.InfoRows;
import app.state.LoadingData;
import base.BaseViewModel;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import livedata.EventLiveData;

/**
 * The pro screen with the account (AccountProActivity): the SKU on sale, the messages, the loading
 * state, the signed-in user and the head tips (proState). The second name of a field is the same
 * object.
 */
public final class AccountProViewModel extends BaseViewModel {
    /** The SKU on sale: the one cached from api/get_skus ("key_cn_sku_config"), else the default. */
    public Sku sku = loadSku();
    /** The Huawei order token being bound (request code 123). */
    public String pendingToken;

    public final EventLiveData message = new EventLiveData();
    public final EventLiveData messageLive = message;
    public final EventLiveData errorEvent = message;
    public final MutableLiveData loading = new MutableLiveData();
    public final MutableLiveData loadingLive = loading;
    public final MutableLiveData loadingStatus = loading;
    public final EventLiveData purchaseEvent = new EventLiveData();
    public final MutableLiveData userInfo = new MutableLiveData();
    public final MutableLiveData proState = new MutableLiveData();
    public final MutableLiveData vipStatus = proState;
    public final MutableLiveData bindResult = new MutableLiveData();

    /** The cached SKU, or current when none is cached. */
    public static Sku cachedSku(Sku current) {
        Sku cached = loadSku();
        return cached == Sku.DEFAULT ? current : cached;
    }

    private static Sku loadSku() {
        String json = AccountManager.accountPref.getString("key_cn_sku_config", null);
        if (json != null) {
            try {
                Sku cached = new Gson().fromJson(json, Sku.class);
                if (cached != null) {
                    return cached;
                }
            } catch (RuntimeException ignored) {
                // an unreadable cache is replaced by the next fetch
            }
        }
        return Sku.DEFAULT;
    }

    /** On every resume: the SKU and the user again from the server, and the head tips. */
    public static final void refresh(AccountProViewModel viewModel) {
        new DialogCloseListener(0, viewModel).refreshProStatus();
        launch(viewModel, (scope, continuation) -> AccountJobs.refreshProScreen(viewModel, AccountManager.getToken(), (Continuation) continuation));
    }

    /** Restore: asks the server for the user's purchases (api/userinfo, sync_order 1). */
    public final void restore() {
        String token = AccountManager.getToken();
        if (token == null) {
            message.postValue(getString(com.braronor.deviceinfp.R.string.you_have_not_logged_in_yet));
            return;
        }
        launch(this, (scope, continuation) -> AccountJobs.restorePurchase(this, token, (Continuation) continuation));
    }

    /** Binds the store order of this device (the Huawei order token) to the signed-in account. */
    public final void bindOrder(String orderToken) {
        String token = AccountManager.getToken();
        if (token == null || orderToken == null) {
            return;
        }
        launch(this, (scope, continuation) -> AccountJobs.bindHuaweiOrder(this, token, orderToken, (Continuation) continuation));
    }

    private static void launch(AccountProViewModel viewModel, Function2 block) {
        com.bumptech.glide.c_2.I(ViewModelKt.getViewModelScope(viewModel), null, 0, block, 3);
    }

    private static void report(AccountProViewModel viewModel, Throwable throwable) {
        String text = throwable.getMessage();
        viewModel.message.postValue(text == null ? InfoRows.describe(throwable, "error@") : text);
    }

    /** Bind-order errors. */
    public static final void reportError0(AccountProViewModel viewModel, Throwable throwable) {
        report(viewModel, throwable);
    }

    /** Prepay (purchase) errors. */
    public static final void reportError1(AccountProViewModel viewModel, Throwable throwable) {
        report(viewModel, throwable);
    }

    public static final void reportError2(AccountProViewModel viewModel, Throwable throwable) {
        report(viewModel, throwable);
    }

    /** Restore errors. */
    public static final void reportError3(AccountProViewModel viewModel, Throwable throwable) {
        report(viewModel, throwable);
    }

    public static final void reportError4(AccountProViewModel viewModel, Throwable throwable) {
        report(viewModel, throwable);
    }

    public final void showProgress() {
        loading.postValue(new LoadingData(true));
    }

    /** The loading state with a message (the message is shown as a toast-like text). */
    public final void alertProgress(String text) {
        message.postValue(text);
        loading.postValue(new LoadingData(true));
    }

    public final void hideProgress() {
        loading.postValue(new LoadingData(false));
    }

    public final void handleTaskError(Throwable throwable) {
        report(this, throwable);
    }

    /** A task's result: the user it carries is stored; a failure is shown. */
    public final void handleTaskResult(Object result) {
        core.ResultWrapper outcome = AccountJobs.resultOf(result);
        Throwable error = core.ResultWrapper.exceptionOrNull(outcome.value);
        if (error != null) {
            report(this, error);
            return;
        }
        if (outcome.value instanceof ApiResult) {
            Object data = ((ApiResult) outcome.value).getData();
            if (data instanceof User) {
                AccountManager.INSTANCE.saveUser((User) data);
                userInfo.postValue(data);
            }
        }
    }

    public final void handleTaskResult(Object result, String token) {
        handleTaskResult(result);
    }
}
