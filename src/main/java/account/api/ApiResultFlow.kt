/*
 * Turns one suspending API call into a cold flow with a single Result. A NetworkException and an
 * unsuccessful ApiResult both become failures carrying an ApiException. Any other exception
 * propagates to the collector.
 */
package account.api

import com.braronor.deviceinfo.pro.account.mode.ApiException
import com.braronor.deviceinfo.pro.account.mode.ApiResult
import kotlinx.coroutines.flow.flow
import network.NetworkException

/** Runs [block] and emits its outcome once as a [Result]. */
inline fun apiResultFlow(crossinline block: suspend () -> ApiResult<*>) = flow<Result<ApiResult<*>>> {
    val result = try {
        block()
    } catch (cause: NetworkException) {
        emit(
            Result.failure(
                ApiException(cause.code, cause.errorMessage)
            )
        )
        // Ends the flow here, so the isSuccess check below is skipped for a caught exception.
        return@flow
    }
    if (result.isSuccess) {
        emit(Result.success(result))
    } else {
        emit(Result.failure(result.apiException()))
    }
}
