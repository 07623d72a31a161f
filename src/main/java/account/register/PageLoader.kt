package account.register

import account.api.runWithHooks
import account.api.serviceCallWithStringsAndInt
import app.account.CompletionCoroutine
import kotlinx.coroutines.CoroutineScope

class PageLoader(private val cacheKey: String, private val pageName: String,
                 private val pageNumber: Int, private val cache: VerifyCodeViewModel) {
    /**
     * Runs as a CoroutineScope extension so that the check runs in the caller's scope.
     */
    suspend fun CoroutineScope.load() {
        // api/verify_email for the e-mail (cacheKey) and code (pageName): the loading dialog on
        // start, the error text on failure, the dialog closed at the end, the checked pair on
        // success.
        return serviceCallWithStringsAndInt(cacheKey, pageName, pageNumber)
            .runWithHooks(ShowLoadingCoroutine(cache, null), ErrorHandlerCoroutine2(cache, null, 1),
                CompletionCoroutine(cache, null, 2), EmailCodeResultCoroutine(cache, cacheKey, pageName, null))
    }

    /** The check, from Java (the next-step button). */
    suspend fun run(scope: CoroutineScope) = scope.load()
}
