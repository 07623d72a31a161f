package account.register

import account.api.ServiceCallWithStringsAndInt
import app.account.CompletionCoroutine
import app.flow.CompletionFlow
import app.flow.ErrorFlow
import app.flow.LoadingFlow
import app.flow.ServiceCallFlow
import coroutine.collectInScope
import kotlinx.coroutines.CoroutineScope

class PageLoader(private val cacheKey: String, private val pageName: String,
                 private val pageNumber: Int, private val cache: EmailViewModel) {
    /**
     * Runs as a CoroutineScope extension so that collectInScope has the caller's scope as its
     * receiver.
     */
    suspend fun CoroutineScope.load() {
        // Each let wraps the previous flow, so CompletionFlow is outermost and ServiceCallFlow
        // innermost; reordering them changes the nesting.
        return ServiceCallFlow(ServiceCallWithStringsAndInt(cacheKey, pageName, pageNumber, null))
            .let { LoadingFlow(ShowLoadingCoroutine(cache, null), it)}
            .let { ErrorFlow(it, ErrorHandlerCoroutine(cache, null, 1)) }
            .let { CompletionFlow(it, CompletionCoroutine(cache, null, 2)) }
            .collectInScope(EmailCodeResultCoroutine(cache, cacheKey, pageName, null))
    }
}
