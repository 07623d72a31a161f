/*
 * Sends account, nickname and the digest of password plus a fixed suffix via service.resetPassword
 * when collected. One Result of Unit is emitted; a network failure keeps its code and message,
 * while a server refusal gives an ApiException with only errCode.
 */
package account.api

import com.braronor.deviceinfo.pro.account.mode.ApiException
import com.braronor.deviceinfo.pro.account.mode.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.NetworkException
import util.Assertions

fun RegisterFlow(account: String, nickname: String, password: String): Flow<Result<Unit>> = flow {
    val md5Password = Assertions.md5Digest(password + "com.example.deviceinfo")
    val data = try {
        callApi<ApiResult<*>> { ApiServiceHolder.service.resetPassword(account, nickname, md5Password, it) }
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
