/*
 * Binds a WeChat account using a token and auth code, driving an AccountProViewModel through
 * alert, result and error callbacks around one API call.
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

class BindAccountTask(
    private val token: String,
    private val authCode: String,
    private val repository: AccountProViewModel
) {
    suspend operator fun invoke() {
        val service = ApiServiceHolder.service

        val actionFlow = apiResultFlow { callApi<ApiResult<User>> { service.bindWechat(token, authCode, it) } }
            .onStart {
                repository.alertProgress("正在绑定微信号...")
            }.catch {
                // Catches failures from the call and from the onStart alert above it, but not
                // those thrown by handleTaskResult inside collect.
                repository.handleTaskError(it)
            }.onCompletion {
                // Runs whether the flow succeeds, fails or is cancelled, so the alert is hidden
                // whichever way it ends.
                repository.hideProgress()
            }

        actionFlow.collect {
            repository.handleTaskResult(it)
        }
    }

}
