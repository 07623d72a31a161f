/*
 * Flow for the user info call, sending flag as 1 when true and 0 when false.
 */
package account.api

import com.braronor.deviceinfo.pro.account.mode.ApiResult

internal inline fun serviceCallWithFlag(s: String, flag: Boolean) =
    apiResultFlow {
        callApi<ApiResult<*>> { ApiServiceHolder.service.getUserInfo(s, if (flag) 1 else 0, it) }
    }
