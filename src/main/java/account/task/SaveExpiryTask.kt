package account.task

import account.api.WxpayApi
import account.task.AccountProViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

class SaveExpiryTask(
    private val token: String,
    private val expiryTime: Long,
    private val repository: AccountProViewModel,
) {
    suspend operator fun invoke() {
        // WxpayApi is used directly, not ApiServiceHolder.
        val service = WxpayApi
        // No onStart, so this task shows no progress itself, yet hides it on completion.
        service.saveWxExpiry(token, expiryTime)
            .catch {
                repository.handleTaskError(it)
            }.onCompletion {
                repository.hideProgress()
            }.collect {
                repository.handleTaskResult(it)
            }
    }


}
