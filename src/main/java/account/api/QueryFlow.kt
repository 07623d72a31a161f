/*
 * Makes one loginWithAuthCode call and returns its response; any NetworkException propagates to
 * the caller.
 */
package account.api

import com.braronor.deviceinfo.pro.account.mode.ApiResult
import com.braronor.deviceinfo.pro.account.mode.LoginData

suspend fun QueryFlow(token: String): ApiResult<*> {
    return callApi<ApiResult<LoginData>> { ApiServiceHolder.service.loginWithAuthCode(token, 3, it) }
}
