package account.task

import account.api.ApiServiceHolder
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
        val actionFlow = service.renewSession(token)
            .onStart {
                repository.showProgress()
            }.catch {
                repository.handleTaskError(it)
            }.onCompletion {
                repository.hideProgress()
            }

        // Suspends the caller until the request completes, fails or is cancelled.
        actionFlow.collect {
            repository.handleTaskResult(it)
        }
    }
}
