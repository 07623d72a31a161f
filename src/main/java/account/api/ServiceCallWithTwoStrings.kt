package account.api

/**
 * On success the whole ApiResult is emitted so callers can read its fields.
 */
inline fun serviceCallWithTwoStrings(s: String, s1: String) =
    apiResultFlow {
        ApiServiceHolder.service.getUserInfoAfterWxpay(s, s1)
    }
