/*
 * Fetches user info by calling getUserInfo(token, 1) and hands the result, together with that same
 * token, to an AccountProViewModel, reporting any upstream error there too.
 */
package account.task

import account.api.ApiServiceHolder
import account.api.apiResultFlow
import account.api.callApi
import com.braronor.deviceinfo.pro.account.mode.ApiResult
import com.braronor.deviceinfo.pro.account.mode.User
import account.task.AccountProViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class RefreshTokenTask(
    private val repository: AccountProViewModel,
    private val token: String,
) {
    suspend operator fun invoke() {
        val service = ApiServiceHolder.service
        val actionFlow = apiResultFlow { callApi<ApiResult<User>> { service.getUserInfo(token, 1, it) } }
            .onStart {
                repository.showProgress()
            }.catch {
                repository.handleTaskError(it)
            }

        // There is no onCompletion in this chain, so the progress shown in onStart is not hidden
        // by this task.
        actionFlow.collect {
            repository.handleTaskResult(it, token)
        }
    }
}
