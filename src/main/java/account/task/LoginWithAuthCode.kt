/*
 * Binds a Huawei ID to the account of the given token and reports to a UserViewModel. Progress
 * shows when collection starts, the result goes to handleTaskResult, upstream errors go to
 * handleTaskError, and progress hides when the flow ends.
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

class LoginWithAuthCode(
    private val token: String,
    private val authCode: String,
    private val repository: UserViewModel
) {
    suspend operator fun invoke() {
        val service = ApiServiceHolder.service
        // Binds the Huawei ID of the auth code to the signed-in account (api/bind_huawei).
        val actionFlow = apiResultFlow { callApi<ApiResult<User>> { service.bindHuawei(token, authCode, it) } }
            .onStart {
                repository.showProgress()
            }.catch {
                repository.handleTaskError(it)
            }.onCompletion {
                repository.hideProgress()
            }

        // Nothing above runs until this collect, because the flow is cold, so each invoke makes
        // the call once.
        actionFlow.collect {
            repository.handleTaskResult(it)
        }
    }
}
