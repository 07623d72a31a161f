/*
 * Unbinds a Huawei ID for the given token, wrapping the call in progress, error and result
 * callbacks on a UserViewModel.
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

class ValidateTokenTask(
    private val token: String,
    private val repository: UserViewModel
) {
    suspend operator fun invoke() {
        val service = ApiServiceHolder.service
        // Unbinds the Huawei ID (api/unbind_huawei).
        val actionFlow = apiResultFlow { callApi<ApiResult<User>> { service.unbindHuawei(token, it) } }
            .onStart {
                // Shown before the call is made; if this throws, the catch below receives it.
                repository.showProgress()
            }.catch {
                repository.handleTaskError(it)
            }.onCompletion {
                // Hides progress however the flow ends, including cancellation.
                repository.hideProgress()
            }

        actionFlow.collect {
            repository.handleTaskResult(it)
        }
    }
}
