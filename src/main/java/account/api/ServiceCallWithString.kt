/*
 * Flow for the Huawei unbind call that emits the ApiResult itself on success.
 */
package account.api

import com.braronor.deviceinfo.pro.account.mode.ApiResult

internal inline fun serviceCallWithString(s: String) =
    apiResultFlow {
        callApi<ApiResult<*>> { ApiServiceHolder.service.unbindHuawei(s, it) }
    }
