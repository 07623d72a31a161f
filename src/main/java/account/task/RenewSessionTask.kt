/*
 * Unbinds a WeChat account for the given token, showing progress before the call and hiding it
 * afterwards. The result or any error is forwarded to a UserViewModel.
 */
package account.task

import account.api.ApiServiceHolder
import account.api.apiResultFlow
import account.api.callApi
import com.braronor.deviceinfo.pro.account.mode.ApiResult
import com.braronor.deviceinfo.pro.account.mode.User
import account.task.UserViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class RenewSessionTask(
    private val token: String,
    private val repository: UserViewModel
) {
    suspend operator fun invoke() {
        val service = ApiServiceHolder.service
        // Same pipeline as ValidateTokenTask; only the service call differs.
        // Unbinds the WeChat account (api/unbind_wechat).
        val actionFlow = apiResultFlow { callApi<ApiResult<User>> { service.unbindWechat(token, it) } }
            .onStart {
                repository.showProgress()
            }.catch {
                repository.handleTaskError(it)
            }.onCompletion {
                // This sits after catch, so an error already handled there still reaches here as a
                // normal end and progress is hidden. It also runs if handleTaskResult throws
                // during collect.
                repository.hideProgress()
            }

        actionFlow.collect {
            repository.handleTaskResult(it)
        }
    }
}
