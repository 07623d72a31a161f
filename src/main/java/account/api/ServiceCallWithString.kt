package account.api

/**
 * Emits one Result; network errors arrive as ApiException failures, not thrown.
 */
internal inline fun serviceCallWithString(s: String) =
    apiResultFlow {
        ApiServiceHolder.service.unbindHuawei(s)
    }
