package account.api

/**
 * Emits one Result; network errors arrive as ApiException failures, not thrown.
 */
internal inline fun serviceCallWithStringAlt(s: String) =
    apiResultFlow {
        ApiServiceHolder.service.unbindWechat(s)
    }
