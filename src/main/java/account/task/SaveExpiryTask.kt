package account.task

import account.api.ApiHolder
import account.api.apiResultFlow
import account.api.callApi
import com.braronor.deviceinfo.pro.account.mode.ApiResult
import com.braronor.deviceinfo.pro.account.mode.WxpayData
import account.task.AccountProViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

class SaveExpiryTask(
    private val token: String,
    private val expiryTime: Long,
    private val repository: AccountProViewModel,
) {
    suspend operator fun invoke() {
        // The WxpayApi service (ApiHolder) is used, not ApiServiceHolder.
        val service = ApiHolder.api
        // No onStart, so this task shows no progress itself, yet hides it on completion.
        // expiryTime is the sku_id of the order (api/wxpay).
        apiResultFlow { callApi<ApiResult<WxpayData>> { service.requestWxpay(token, expiryTime, it) } }
            .catch {
                repository.handleTaskError(it)
            }.onCompletion {
                repository.hideProgress()
            }.collect {
                repository.handleTaskResult(it)
            }
    }


}
