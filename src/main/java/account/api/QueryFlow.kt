package account.api

import com.braronor.deviceinfo.pro.account.mode.ApiResult

suspend fun QueryFlow(token: String): ApiResult<*> {
    return ApiServiceHolder.service.loginWithAuthCode(token, 3)
}
