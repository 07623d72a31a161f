package account.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Calls one of the Java-declared Retrofit suspend methods of [AccountApi] / [WxpayApi] (their
 * last parameter is the Continuation) from a coroutine, as a suspend call.
 */
suspend inline fun <T> callApi(crossinline call: (Continuation<T>) -> Any?): T =
    suspendCoroutineUninterceptedOrReturn { continuation -> call(continuation) }
