/*
 * Holds the AccountApi instance created by ServiceLocator. The SKU query returns network errors as
 * a failed Result instead of throwing.
 */
package account.api

import com.braronor.deviceinfo.pro.account.Sku
import com.braronor.deviceinfo.pro.account.mode.ApiException
import com.braronor.deviceinfo.pro.account.mode.ApiResult
import network.NetworkException
import network.ServiceLocator

object ApiServiceHolder {

    @JvmField
    val service: AccountApi = ServiceLocator.create(AccountApi::class.java)

    suspend fun query() =
        try {
            // Any ApiResult counts as success here, even one with isSuccess false, unlike
            // apiResultFlow.
            Result.success(callApi<ApiResult<Sku>> { service.getSkus(it) })
        } catch (cause: NetworkException) {
            Result.failure(ApiException(cause.code, cause.errorMessage))
        }
}
