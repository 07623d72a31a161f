/*
 * Calls service.getVerifyCode with the token and 3 when collected, and reduces the outcome to a
 * Result of Unit, so callers learn only success or the ApiException built from the error code.
 */
package account.api

import com.braronor.deviceinfo.pro.account.mode.ApiException
import com.braronor.deviceinfo.pro.account.mode.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.NetworkException

fun FetchUserFlow(token: String): Flow<Result<Unit>> = flow {
    val data = try {
        callApi<ApiResult<*>> { ApiServiceHolder.service.getVerifyCode(token, 3, it) }
    } catch (e: NetworkException) {
        emit(Result.failure(ApiException(e.code, e.message)))
        return@flow
    }
    if (data.isSuccess) {
        emit(Result.success(Unit))
    } else {
        emit(Result.failure(ApiException(data.errCode)))
    }
}
