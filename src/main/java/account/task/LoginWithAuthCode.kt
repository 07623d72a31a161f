package account.task

import account.api.ApiServiceHolder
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
        val actionFlow = service.loginWithAuthCode(token, authCode)
            .onStart {
                repository.showProgress()
            }.catch {
                repository.handleTaskError(it)
            }.onCompletion {
                repository.hideProgress()
            }

        // Nothing is sent until this collect.
        actionFlow.collect {
            repository.handleTaskResult(it)
        }
    }
}
