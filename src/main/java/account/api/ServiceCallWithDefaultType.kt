package account.api

internal inline fun serviceCallWithDefaultType(s: String) =
    apiResultFlow {
        // The second argument is fixed at 2; callers cannot choose it.
        ApiServiceHolder.service.loginWithWechatCode(s, 2)
    }
