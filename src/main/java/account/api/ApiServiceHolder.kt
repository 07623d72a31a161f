package account.api

import com.braronor.deviceinfo.pro.account.mode.ApiException
import network.NetworkException
import service.ServiceLocator

object ApiServiceHolder {

    @JvmField
    val service: AccountApi = ServiceLocator.create(AccountApi::class.java)

    /**
     * Returns the Result directly instead of a flow; non-network exceptions still propagate.
     */
    suspend fun query() =
        try {
            Result.success(service.query())
        } catch (cause: NetworkException) {
            Result.failure(ApiException(cause.code, cause.errorMessage))
        }
}
