package account.api

import android.os.Parcelable
import app.AppContextHolder
import com.braronor.deviceinfo.pro.account.mode.ApiException
import com.braronor.deviceinfo.pro.account.mode.RedeemResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.NetworkException

fun RedeemVipFlow(token: String, code: String): Flow<Result<Parcelable>> = flow {
    // reads the app instance; the value is not used
    AppContextHolder.app
    val response = try {
        ApiServiceHolder.service.getUserInfo(token, 1)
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
    if (vip != null && vip.vipExpire == -1L) {
        emit(Result.success(RedeemResult(-1, response.data, true)))
        return@flow
    }
    val result = try {
        ApiServiceHolder.service.redeem(token, code)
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
