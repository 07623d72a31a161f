package account.task

import account.api.ApiServiceHolder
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
        val actionFlow = service.validateToken(token)
            .onStart {
                repository.showProgress()
            }.catch {
                repository.handleTaskError(it)
            }.onCompletion {
                repository.hideProgress()
            }

        actionFlow.collect {
            repository.handleTaskResult(it)
        }
    }
}
