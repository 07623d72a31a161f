/*
 * Runs up to two calls when collected: getUserInfo first, then redeem with the code. A user whose
 * vip.vipExpire is -1 is answered at once with a RedeemResult and redeem is never called;
 * otherwise the redeem response data, or its apiException, is emitted.
 */
package account.api

import android.os.Parcelable
import com.braronor.deviceinfo.DeviceInfoApp
import com.braronor.deviceinfo.pro.account.mode.ApiException
import com.braronor.deviceinfo.pro.account.mode.ApiResult
import com.braronor.deviceinfo.pro.account.mode.RedeemResult
import com.braronor.deviceinfo.pro.account.mode.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.NetworkException

fun RedeemVipFlow(token: String, code: String): Flow<Result<Parcelable>> = flow {
    // reads the app instance; the value is not used
    DeviceInfoApp.instance
    val response = try {
        callApi<ApiResult<User>> { ApiServiceHolder.service.getUserInfo(token, 1, it) }
    } catch (e: NetworkException) {
        emit(Result.failure(ApiException(e.code, e.message)))
        return@flow
    }
    if (!response.isSuccess) {
        emit(Result.failure(response.apiException()))
        return@flow
    }
    val userData = response.data
    val vip = userData?.vip
    // Example: a vipExpire of -1 emits RedeemResult(-1, user data, true); any other value, or a
    // null user or vip, falls through to redeem.
    if (vip != null && vip.vipExpire == -1L) {
        emit(Result.success(RedeemResult(-1, response.data, true)))
        return@flow
    }
    val result = try {
        callApi<ApiResult<RedeemResult>> { ApiServiceHolder.service.redeem(token, code, it) }
    } catch (e: NetworkException) {
        emit(Result.failure(ApiException(e.code, e.message)))
        return@flow
    }
    if (result.isSuccess) {
        emit(Result.success(result.data!!))
    } else {
        emit(Result.failure(result.apiException()))
    }
}
