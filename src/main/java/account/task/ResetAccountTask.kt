/*
 * Reloads user info for the given token behind a waiting alert, then passes the result to an
 * AccountProViewModel and hides the alert when the flow ends.
 */
package account.task

import account.api.ApiServiceHolder
import account.api.apiResultFlow
import account.api.callApi
import com.braronor.deviceinfo.pro.account.mode.ApiResult
import com.braronor.deviceinfo.pro.account.mode.User
import account.task.AccountProViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class ResetAccountTask(
    private val repository: AccountProViewModel,
    private val token: String,
) {
    suspend operator fun invoke() {
        val service = ApiServiceHolder.service
        // Same api/userinfo (sync_order 1) call as RefreshTokenTask, with a waiting alert and
        // progress hidden afterwards.
        val actionFlow = apiResultFlow { callApi<ApiResult<User>> { service.getUserInfo(token, 1, it) } }
            .onStart {
                repository.alertProgress("等待中...")
            }.catch {
                // Handles errors thrown by the call or by alertProgress, since both lie upstream
                // of this operator; errors from handleTaskResult in collect are not caught here.
                repository.handleTaskError(it)
            }.onCompletion {
                repository.hideProgress()
            }
        actionFlow.collect {
            repository.handleTaskResult(it)
        }
    }


}
