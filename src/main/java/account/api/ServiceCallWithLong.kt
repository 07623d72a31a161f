/*
 * Runs requestWxpay through ApiHolder and emits one Result<Unit>, dropping the response body. It
 * repeats apiResultFlow's network-error mapping inline.
 */
package account.api

import com.braronor.deviceinfo.pro.account.mode.ApiException
import com.braronor.deviceinfo.pro.account.mode.ApiResult
import kotlinx.coroutines.flow.flow
import network.NetworkException

/**
 * Goes through ApiHolder (the WxpayApi service), not ApiServiceHolder, and emits one Unit result.
 */
inline fun serviceCallWithLong(s: String, i: Long) =
    flow<Result<Unit>> {
        val result = try {
            callApi<ApiResult<*>> { ApiHolder.api.requestWxpay(s, i, it) }
        } catch (cause: NetworkException) {
            emit(
                Result.failure(
                    ApiException(cause.code, cause.errorMessage)
                )
            )
            // Stops the flow after the failure, so only one result is ever emitted.
            return@flow
        }
        if (result.isSuccess) {
            emit(Result.success(Unit))
        } else {
            // The failure is built from errCode alone, not via result.apiException() as
            // apiResultFlow does.
            emit(Result.failure(ApiException(result.errCode)))
        }
    }
