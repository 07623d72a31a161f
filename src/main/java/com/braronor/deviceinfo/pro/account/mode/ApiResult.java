package com.braronor.deviceinfo.pro.account.mode;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every account-server answer:
 * {"code": 0, "msg": "...", "data": {...}}. code 0 is success; any other code is an error that
 * {@link ApiException} turns into the app's own message.
 */
public final class ApiResult<T extends Parcelable> {
    @SerializedName("code")
    private int errCode;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public ApiResult() {
    }

    public ApiResult(int errCode, String msg, T data) {
        this.errCode = errCode;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        return errCode == 0;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public ApiException apiException() {
        return new ApiException(errCode, msg);
    }

    @Override
    public String toString() {
        return "ApiResult(code=" + errCode + ", msg=" + msg + ", data=" + data + ")";
    }
}
