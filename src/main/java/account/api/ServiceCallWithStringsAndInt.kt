/*
 * Runs the email verification call and emits one Result<Unit>, so collectors learn only whether it
 * worked. A network exception and an unsuccessful ApiResult both become failures.
 */
package account.api

import com.braronor.deviceinfo.pro.account.mode.ApiException
import com.braronor.deviceinfo.pro.account.mode.ApiResult
import kotlinx.coroutines.flow.flow
import network.NetworkException

inline fun serviceCallWithStringsAndInt(s: String, s1: String, c: Int) =
    flow<Result<Unit>> {
        val result = try {
            callApi<ApiResult<*>> { ApiServiceHolder.service.verifyEmail(s, s1, c, it) }
        } catch (cause: NetworkException) {
            emit(
                Result.failure(
                    ApiException(cause.code, cause.errorMessage)
                )
            )
            // Returning here keeps a second result from being emitted after the network failure.
            return@flow
        }
        if (result.isSuccess) {
            emit(Result.success(Unit))
        } else {
            // Only errCode goes into the exception, as in serviceCallWithLong.
            emit(Result.failure(ApiException(result.errCode)))
        }
    }
