/*
 * Flow for getUserInfoAfterWxpay with two strings, emitting the ApiResult itself on success.
 */
package account.api

import com.braronor.deviceinfo.pro.account.mode.ApiResult

inline fun serviceCallWithTwoStrings(s: String, s1: String) =
    apiResultFlow {
        callApi<ApiResult<*>> { ApiServiceHolder.service.getUserInfoAfterWxpay(s, s1, it) }
    }
