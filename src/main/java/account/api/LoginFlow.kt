/*
 * Sends the account and the digest of password plus a fixed suffix through
 * service.loginWithPassword when collected, emitting one Result.
 */
package account.api

import com.braronor.deviceinfo.pro.account.mode.ApiException
import com.braronor.deviceinfo.pro.account.mode.ApiResult
import com.braronor.deviceinfo.pro.account.mode.LoginData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.NetworkException
import util.Assertions

fun LoginFlow(account: String, password: String): Flow<Result<ApiResult<*>>> = flow {
    // RegisterFlow and ChangePasswordFlow append the same suffix, so one password gives the same
    // digest in every flow.
    val md5Password = Assertions.md5Digest(password + "com.example.deviceinfo")
    val response = try {
        callApi<ApiResult<LoginData>> { ApiServiceHolder.service.loginWithPassword(account, md5Password, 1, it) }
    } catch (e: NetworkException) {
        emit(Result.failure(ApiException(e.code, e.message)))
        return@flow
    }
    if (response.isSuccess) {
        emit(Result.success(response))
        return@flow
    }
    // Unlike ChangePasswordFlow, the failure is built by response.apiException() instead of from
    // errCode alone.
    emit(Result.failure(response.apiException()))
}
