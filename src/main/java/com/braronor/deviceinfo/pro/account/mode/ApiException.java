package com.braronor.deviceinfo.pro.account.mode;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

/**
 * An error answer of the account server (or a failed request, code -1). The message shown to the
 * user is the app's own text for the codes it knows, otherwise the server's text, otherwise
 * "error code N".
 *
 * Codes shared with the server: 1 bad parameter, 2 not signed in / token expired, 3 account not
 * found, 4 wrong password, 5 wrong or expired verification code, 6 e-mail already registered,
 * 7 redeem code invalid, 8 no order found, 9 too many requests.
 */
public class ApiException extends RuntimeException {
    public static final int BAD_PARAMETER = 1;
    public static final int NOT_LOGGED_IN = 2;
    public static final int ACCOUNT_NOT_FOUND = 3;
    public static final int WRONG_PASSWORD = 4;
    public static final int WRONG_VCODE = 5;
    public static final int EMAIL_REGISTERED = 6;
    public static final int REDEEM_CODE_INVALID = 7;
    public static final int ORDER_NOT_FOUND = 8;
    public static final int TOO_MANY_REQUESTS = 9;

    public final int code;

    public ApiException(int code) {
        this(code, null);
    }

    public ApiException(int code, String serverMessage) {
        super(messageOf(code, serverMessage));
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    private static String messageOf(int code, String serverMessage) {
        int res;
        switch (code) {
            case NOT_LOGGED_IN:
                res = R.string.you_have_not_logged_in_yet;
                break;
            case ACCOUNT_NOT_FOUND:
                res = R.string.account_not_exist;
                break;
            case WRONG_PASSWORD:
                res = R.string.account_pwd_not_match;
                break;
            case WRONG_VCODE:
                res = R.string.verify_code_error;
                break;
            case EMAIL_REGISTERED:
                res = R.string.email_already_registered;
                break;
            case REDEEM_CODE_INVALID:
                res = R.string.redeem_code_invalid;
                break;
            case ORDER_NOT_FOUND:
                res = R.string.no_purchase_history_found;
                break;
            default:
                res = 0;
        }
        if (res != 0 && DeviceInfoApp.appContext != null) {
            return DeviceInfoApp.appContext.getString(res);
        }
        if (serverMessage != null && !serverMessage.isEmpty()) {
            return serverMessage;
        }
        return "error code " + code;
    }
}
