/*
 * Flow for the WeChat code login call, always passing 2 as the second argument.
 */
package account.api

import com.braronor.deviceinfo.pro.account.mode.ApiResult

internal inline fun serviceCallWithDefaultType(s: String) =
    apiResultFlow {
        callApi<ApiResult<*>> { ApiServiceHolder.service.loginWithWechatCode(s, 2, it) }
    }
