/*
 * Shared base for bound outside accounts: it holds the open id and nickname and parcels them in
 * that order. Its constructors are package-private, so subclasses live in this package, and each
 * supplies its own CREATOR that calls the Parcel constructor.
 */
package com.braronor.deviceinfo.pro.account.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An outside account bound to a user (its WeChat account, its Huawei ID): open id and nickname.
 */
public abstract class BoundAccount implements Parcelable {
    @SerializedName("open_id")
    private String openId;
    @SerializedName("nickname")
    private String nickname;

    BoundAccount() {
    }

    BoundAccount(Parcel in) {
        openId = in.readString();
        nickname = in.readString();
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openId);
        dest.writeString(nickname);
    }

    @Override
    public String toString() {
        // Uses the runtime class name, so a Huawei prints as "Huawei(openId=..., nickname=...)".
        return getClass().getSimpleName() + "(openId=" + openId + ", nickname=" + nickname + ")";
    }
}
