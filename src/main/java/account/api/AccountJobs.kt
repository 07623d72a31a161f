@file:JvmName("AccountJobs")
@file:Suppress("UNCHECKED_CAST")

package account.api

import account.register.CodeViewModel
import account.register.ErrorHandlerCoroutine
import account.register.ErrorHandlerCoroutine2
import account.register.ErrorHandlerCoroutine3
import account.register.ErrorResetCoroutine
import account.register.HideLoadingCoroutine
import account.register.LoadingStateCoroutine
import account.register.LoginResultCoroutine
import account.register.RegisterViewModel
import account.register.SendCodeCoroutine
import account.register.SendCodeCoroutine2
import account.register.SendCodeResultCoroutine
import account.register.SetEnabledAction
import account.register.SetEnabledAction2
import account.register.ShowLoadingCoroutine2
import account.register.ShowProgressCoroutine
import account.register.VerifyCodeViewModel
import account.register.VerifyResultCoroutine
import account.task.AccountManager
import account.task.AccountProViewModel
import account.task.BindHuaweiOrderLambda
import account.task.ErrorReportLambda
import account.task.FlashOffErrorLambda
import account.task.FlashOnLambda
import account.task.LoadUserLambda
import account.task.WxPrepayLambda
import app.account.AccountViewModel
import app.account.CompletionCoroutine
import app.account.ErrorHandlingCoroutine
import app.account.LoadingCoroutine
import app.account.ResultCoroutine
import app.login.ErrorReporterLambda
import app.login.HideLoadingLambda
import app.login.LoginFailureLambda
import app.login.LoginSuccessLambda
import app.login.LoginViewModel
import app.login.ShowLoadingLambda
import app.redeem.LoadingSuspendLambda
import app.redeem.RedeemSuspendLambda
import app.redeem.RedeemViewModel
import com.braronor.deviceinfo.pro.account.mode.ApiResult
import com.braronor.deviceinfo.pro.account.mode.BindHuaweiOrderResult
import com.braronor.deviceinfo.pro.account.mode.User
import com.braronor.deviceinfo.pro.account.mode.WxpayData
import core.ResultWrapper
import kotlinx.coroutines.flow.Flow
import nickname.NicknameViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * The account jobs: each runs one server call as a flow and hands its start, error, completion
 * and result to the screens' hook lambdas (Java classes of the form (collector[, error],
 * continuation) -> Unit and (ResultWrapper, continuation) -> Unit). The Java launchers
 * (PurchaseJob, RegisterCoroutine, ...) call these from the coroutine they were launched in.
 */

/** Runs one hook lambda (a Function2/Function3 whose last argument is the continuation). */
suspend fun runHook(hook: Any, first: Any?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { c ->
        (hook as Function2<Any?, Any?, Any?>).invoke(first, c)
    }
}

suspend fun runHook(hook: Any, first: Any?, second: Any?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { c ->
        (hook as Function3<Any?, Any?, Any?, Any?>).invoke(first, second, c)
    }
}

/** Collects a flow of results: [start] on start, [error] on an exception, [completion] at the end, [result] for each value. */
suspend fun <T> Flow<Result<T>>.runWithHooks(start: Any?, error: Any?, completion: Any?, result: Any) {
    var flow: Flow<Result<T>> = this
    if (start != null) flow = flow.onStart { runHook(start, this) }
    if (error != null) flow = flow.catch { e -> runHook(error, this, e) }
    if (completion != null) flow = flow.onCompletion { e -> runHook(completion, this, e) }
    flow.collect { r -> runHook(result, ResultWrapper.of(r.getOrNull(), r.exceptionOrNull())) }
}

// ---- pro screen (AccountProViewModel) ----

/** WeChat purchase: api/wxpay for the shown SKU, then the PayReq to WeChat. */
suspend fun purchase(viewModel: AccountProViewModel, token: String) {
    val skuId = viewModel.sku.id
    apiResultFlow { callApi<ApiResult<WxpayData>> { ApiHolder.api.requestWxpay(token, skuId, it) } }
        .runWithHooks(FlashOnLambda(viewModel, null), ErrorReportLambda(viewModel, null, 1),
            FlashOffErrorLambda(viewModel, null, 0), WxPrepayLambda(viewModel, null))
}

/** Restore: api/userinfo with sync_order 1; says whether a purchase was found. */
suspend fun restorePurchase(viewModel: AccountProViewModel, token: String) {
    serviceCallWithFlag(token, true)
        .runWithHooks(FlashOnLambda(viewModel, null), ErrorReportLambda(viewModel, null, 3),
            FlashOffErrorLambda(viewModel, null, 1), LoadUserLambda(viewModel, null))
}

/** Binds a Huawei order token to the account: api/bind_huawei_order. */
suspend fun bindHuaweiOrder(viewModel: AccountProViewModel, token: String, orderToken: String) {
    apiResultFlow { callApi<ApiResult<BindHuaweiOrderResult>> { ApiServiceHolder.service.bindHuaweiOrder(token, orderToken, it) } }
        .runWithHooks(FlashOnLambda(viewModel, null), ErrorReportLambda(viewModel, null, 0),
            FlashOffErrorLambda(viewModel, null, 2), BindHuaweiOrderLambda(viewModel, null))
}

/** Quietly reloads the signed-in user (api/userinfo, sync_order 0). */
suspend fun reloadUser(token: String) {
    val result = ApiServiceHolder.runCatching { callApi<ApiResult<User>> { service.getUserInfo(token, 0, it) } }
        .getOrNull() ?: return
    val user = result.data
    if (result.isSuccess && user != null) {
        AccountManager.INSTANCE.saveUser(user)
    }
}

// ---- log in (app.login.LoginViewModel) ----

/** E-mail and password: api/login ltype 1. */
suspend fun loginWithPassword(viewModel: LoginViewModel, email: String, password: String) {
    LoginFlow(email, password)
        .runWithHooks(ShowLoadingLambda(viewModel, null), ErrorReporterLambda(viewModel, null, 0),
            HideLoadingLambda(viewModel, null, 0), LoginSuccessLambda(viewModel, null))
}

/** Huawei ID: the OAuth code to api/login ltype 3. */
suspend fun loginWithHuawei(viewModel: LoginViewModel, authCode: String) {
    apiResultFlow { QueryFlow(authCode) }
        .runWithHooks(ShowLoadingLambda(viewModel, null), ErrorReporterLambda(viewModel, null, 1),
            HideLoadingLambda(viewModel, null, 1), LoginFailureLambda(viewModel, null))
}

// ---- register / reset password (account.register) ----

/** Sends a verification code to an e-mail address (vtype 1 register, 2 reset password). */
suspend fun requestEmailCode(viewModel: VerifyCodeViewModel, email: String, vtype: Int) {
    apiResultFlow { callApi<ApiResult<*>> { ApiServiceHolder.service.requestVcodeForEmail(email, vtype, it) } }
        .toUnitResult()
        .runWithHooks(LoadingStateCoroutine(viewModel, null), ErrorHandlerCoroutine2(viewModel, null, 0),
            null, SendCodeResultCoroutine(viewModel, null))
}

/** Register with the checked e-mail and code: api/register, then signed in. */
suspend fun registerAccount(viewModel: RegisterViewModel, email: String, vcode: String, password: String) {
    ChangePasswordFlow(email, vcode, password)
        .runWithHooks(ShowLoadingCoroutine2(viewModel, null), ErrorHandlerCoroutine3(viewModel, null, 0),
            HideLoadingCoroutine(viewModel, null, 0), LoginResultCoroutine(viewModel, null))
}

/** Reset the password with the checked e-mail and code: api/resetpwd. */
suspend fun resetPassword(viewModel: RegisterViewModel, email: String, vcode: String, password: String) {
    RegisterFlow(email, vcode, password)
        .onStart { runHook(ShowLoadingCoroutine2(viewModel, null), this) }
        .catch { e -> runHook(ErrorHandlerCoroutine3(viewModel, null, 1), this, e) }
        .onCompletion { e -> runHook(HideLoadingCoroutine(viewModel, null, 1), this, e) }
        .collect { result ->
            val error = result.exceptionOrNull()
            if (error == null) {
                viewModel.passwordChanged.postValue(true)
            } else {
                RegisterViewModel.handleError(viewModel, error)
            }
        }
}

// ---- bind / change e-mail (account.register.CodeViewModel) ----

/** Code to the current address (api/get_vcode vtype 3). */
suspend fun requestCurrentEmailCode(viewModel: CodeViewModel, token: String) {
    FetchUserFlow(token)
        .runWithHooks(SetEnabledAction(viewModel, null), ErrorHandlerCoroutine(viewModel, null, 0),
            ErrorResetCoroutine(viewModel, null, 0), SendCodeCoroutine(viewModel, null))
}

/** Code to the new address (api/get_vcode vtype 4). */
suspend fun requestNewEmailCode(viewModel: CodeViewModel, token: String, email: String) {
    TokenExchangeFlow(token, email)
        .runWithHooks(SetEnabledAction2(viewModel, null), ErrorHandlerCoroutine(viewModel, null, 1),
            ErrorResetCoroutine(viewModel, null, 1), SendCodeCoroutine2(viewModel, null))
}

/** Binds the new e-mail: api/bind_email with both codes and the password (hashed like log in). */
suspend fun bindEmail(viewModel: CodeViewModel, token: String, originalVcode: String, email: String, newVcode: String, password: String) {
    val md5Password = util.Assertions.md5Digest(password + "com.example.deviceinfo")
    apiResultFlow { callApi<ApiResult<User>> { ApiServiceHolder.service.bindEmail(token, originalVcode, email, newVcode, md5Password, it) } }
        .runWithHooks(ShowProgressCoroutine(viewModel, null), ErrorHandlerCoroutine(viewModel, null, 2),
            ErrorResetCoroutine(viewModel, null, 2), VerifyResultCoroutine(viewModel, null))
}

// ---- redeem, delete account (app.redeem, app.account) ----

/** Redeem code: api/userinfo, then api/redeem unless the user already has lifetime VIP. */
suspend fun redeemCode(viewModel: RedeemViewModel, token: String, code: String) {
    RedeemVipFlow(token, code)
        .runWithHooks(LoadingSuspendLambda(viewModel, null), ErrorHandlingCoroutine(viewModel, null, 1),
            CompletionCoroutine(viewModel, null, 1), RedeemSuspendLambda(viewModel, null))
}

/** Deletes the account on the server: api/delete_account, then signed out. */
suspend fun deleteAccount(viewModel: AccountViewModel, token: String) {
    apiResultFlow { callApi<ApiResult<*>> { ApiServiceHolder.service.deleteAccount(token, it) } }
        .runWithHooks(LoadingCoroutine(viewModel, null), ErrorHandlingCoroutine(viewModel, null, 0),
            CompletionCoroutine(viewModel, null, 0), ResultCoroutine(viewModel, null))
}

/** A success without payload as Unit (what the code-sent hooks expect). */
fun Flow<Result<ApiResult<*>>>.toUnitResult(): Flow<Result<Unit>> =
    kotlinx.coroutines.flow.flow {
        collect { r -> emit(r.map { }) }
    }

/** A boxed kotlin.Result (as Java code receives it) as a [ResultWrapper]. */
fun resultOf(boxed: Any?): ResultWrapper {
    val result = boxed as Result<Any?>
    return ResultWrapper.of(result.getOrNull(), result.exceptionOrNull())
}

/** The pro screen's refresh: the SKU on sale (cached) and, when signed in, the user. */
suspend fun refreshProScreen(viewModel: AccountProViewModel, token: String?) {
    account.task.SkuConfigFetcher().invoke()
    viewModel.sku = account.task.AccountProViewModel.cachedSku(viewModel.sku)
    if (token != null) {
        reloadUser(token)
    }
    viewModel.userInfo.postValue(AccountManager.getUser())
}

// ---- WeChat sign-in / bind and pay results (viewmodel.LoginViewModel, viewmodel.PayViewModel) ----

/** WeChat sign-in: the SendAuth code to api/login ltype 2. */
suspend fun loginWithWechat(viewModel: viewmodel.LoginViewModel, code: String) {
    serviceCallWithDefaultType(code)
        .onStart { app.state.LoadingData(true).also { viewModel.loading.postValue(it) } }
        .onCompletion { viewModel.loading.postValue(app.state.LoadingData(false)) }
        .collect { r ->
            val data = r.getOrNull()?.data
            val error = r.exceptionOrNull()
            if (data is com.braronor.deviceinfo.pro.account.mode.LoginData) {
                AccountManager.INSTANCE.saveLoginData(data)
                viewModel.toastEvent.postValue(base.BaseViewModel.getString(com.braronor.deviceinfp.R.string.login_successful))
                viewModel.loginResult.postValue(data)
            } else {
                viewModel.toastEvent.postValue(error?.message ?: base.BaseViewModel.getString(com.braronor.deviceinfp.R.string.failed_try_again_later))
                viewModel.logoutResult.postValue(true)
            }
        }
}

/** Binds the WeChat account of the SendAuth code to the signed-in account (api/bind_wechat). */
suspend fun bindWechat(viewModel: viewmodel.LoginViewModel, token: String, code: String) {
    apiResultFlow { callApi<ApiResult<User>> { ApiServiceHolder.service.bindWechat(token, code, it) } }
        .onStart { viewModel.loading.postValue(app.state.LoadingData(true)) }
        .onCompletion { viewModel.loading.postValue(app.state.LoadingData(false)) }
        .collect { r ->
            val user = r.getOrNull()?.data as? User
            if (user != null) {
                AccountManager.INSTANCE.saveUser(user)
                viewModel.bindResult.postValue(true)
            } else {
                r.exceptionOrNull()?.message?.let { viewModel.toastEvent.postValue(it) }
                viewModel.bindResult.postValue(false)
            }
        }
}

/** After WeChat reports a paid order: api/user_info_after_wxpay; VIP only when the server grants it. */
suspend fun userInfoAfterPay(viewModel: viewmodel.PayViewModel, token: String, prepayId: String) {
    serviceCallWithTwoStrings(token, prepayId)
        .onStart { viewModel.liveData.postValue(app.state.LoadingData(true)) }
        .catch { e -> runHook(ErrorHandlingCoroutine(viewModel, null, 3), this, e) }
        .onCompletion { e -> runHook(CompletionCoroutine(viewModel, null, 4), this, e) }
        .collect { r ->
            val user = r.getOrNull()?.data as? User
            val error = r.exceptionOrNull()
            if (user != null) {
                AccountManager.INSTANCE.saveUser(user)
                viewModel.resultLive.postValue(user)
            } else if (error != null) {
                viewmodel.PayViewModel.handleError(viewModel, error)
            }
        }
}

/** Saves a new nickname (api/edit_userinfo); the user the server sends back is stored. */
suspend fun editNickname(viewModel: NicknameViewModel, token: String, nickname: String) {
    apiResultFlow { callApi<ApiResult<User>> { ApiServiceHolder.service.editUserInfo(token, nickname, it) } }
        .onStart { viewModel.liveData.postValue(app.state.LoadingData(true)) }
        .catch { e -> runHook(ErrorHandlingCoroutine(viewModel, null, 2), this, e) }
        .onCompletion { e -> runHook(CompletionCoroutine(viewModel, null, 3), this, e) }
        .collect { r ->
            val user = r.getOrNull()?.data as? User
            val error = r.exceptionOrNull()
            if (user != null) {
                AccountManager.INSTANCE.updateUser(user)
                viewModel.updated.postValue(true)
            } else if (error != null) {
                NicknameViewModel.handleError(viewModel, error)
            }
        }
}
