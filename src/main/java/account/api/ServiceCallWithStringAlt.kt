/*
 * Flow for the WeChat unbind call, using apiResultFlow's success and failure mapping.
 */
package account.api

import com.braronor.deviceinfo.pro.account.mode.ApiResult

internal inline fun serviceCallWithStringAlt(s: String) =
    apiResultFlow {
        callApi<ApiResult<*>> { ApiServiceHolder.service.unbindWechat(s, it) }
    }
