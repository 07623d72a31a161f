package com.braronor.deviceinfo.pro.account.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The Huawei ID bound to a user.
 */
public final class Huawei implements Parcelable {
    @SerializedName("open_id")
    private String openId;
    @SerializedName("nickname")
    private String nickname;

    public Huawei() {
    }

    public Huawei(String openId, String nickname) {
        this.openId = openId;
        this.nickname = nickname;
    }

    private Huawei(Parcel in) {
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

    public static final Creator<Huawei> CREATOR = new Creator<Huawei>() {
        @Override
        public Huawei createFromParcel(Parcel in) {
            return new Huawei(in);
        }

        @Override
        public Huawei[] newArray(int size) {
            return new Huawei[size];
        }
    };

    @Override
    public String toString() {
        return "Huawei(" + "openId=" + openId + ", " + "nickname=" + nickname + ")";
    }
}
