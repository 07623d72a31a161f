package account.api

internal inline fun serviceCallWithFlag(s: String, flag: Boolean) =
    apiResultFlow {
        // The Boolean is sent as an integer: true becomes 1, false 0.
        ApiServiceHolder.service.getUserInfo(s, if (flag) 1 else 0)
    }
