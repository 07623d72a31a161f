package com.braronor.deviceinfo.pro.account.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat account bound to a user.
 */
public final class Wechat implements Parcelable {
    @SerializedName("open_id")
    private String openId;
    @SerializedName("nickname")
    private String nickname;

    public Wechat() {
    }

    public Wechat(String openId, String nickname) {
        this.openId = openId;
        this.nickname = nickname;
    }

    private Wechat(Parcel in) {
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

    public static final Creator<Wechat> CREATOR = new Creator<Wechat>() {
        @Override
        public Wechat createFromParcel(Parcel in) {
            return new Wechat(in);
        }

        @Override
        public Wechat[] newArray(int size) {
            return new Wechat[size];
        }
    };

    @Override
    public String toString() {
        return "Wechat(" + "openId=" + openId + ", " + "nickname=" + nickname + ")";
    }
}
