/*
 * Holds the api/redeem answer, filled by Gson from "code", "user" and "from_userinfo_sync", and
 * passes it between components as a Parcelable. writeToParcel and the Parcel constructor share the
 * order code, user, flag, with the boolean stored as an int 1 or 0.
 */
package com.braronor.deviceinfo.pro.account.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of api/redeem. code -1 with fromUserinfoSync true means the user already has lifetime VIP.
 */
public final class RedeemResult implements Parcelable {
    @SerializedName("code")
    private int code;
    @SerializedName("user")
    private User user;
    @SerializedName("from_userinfo_sync")
    private boolean fromUserinfoSync;

    /**
     * Until Gson sets them, code is 0, user is null and the flag is false.
     */
    public RedeemResult() {
    }

    public RedeemResult(int code, User user, boolean fromUserinfoSync) {
        this.code = code;
        this.user = user;
        this.fromUserinfoSync = fromUserinfoSync;
    }

    private RedeemResult(Parcel in) {
        // The read order must match writeToParcel; reading the flag's int first would put it into
        // code and shift every value after it.
        code = in.readInt();
        user = in.readParcelable(User.class.getClassLoader());
        // Any non-zero int reads as true.
        fromUserinfoSync = in.readInt() != 0;
    }

    public int getCode() {
        return code;
    }

    public User getUser() {
        return user;
    }

    public boolean getFromUserinfoSync() {
        return fromUserinfoSync;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeParcelable(user, flags);
        dest.writeInt(fromUserinfoSync ? 1 : 0);
    }

    public static final Creator<RedeemResult> CREATOR = new Creator<RedeemResult>() {
        @Override
        public RedeemResult createFromParcel(Parcel in) {
            return new RedeemResult(in);
        }

        @Override
        public RedeemResult[] newArray(int size) {
            return new RedeemResult[size];
        }
    };

    @Override
    public String toString() {
        return "RedeemResult(" + "code=" + code + ", " + "user=" + user + ", " + "fromUserinfoSync=" + fromUserinfoSync + ")";
    }
}
