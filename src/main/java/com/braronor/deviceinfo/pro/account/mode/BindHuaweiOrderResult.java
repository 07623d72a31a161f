/*
 * Carries the api/bind_huawei_order answer, filled by Gson from "user" and "from_userinfo_sync",
 * and passes it between components as a Parcelable. Both Parcel paths use the same order, the user
 * and then the flag. The boolean travels as an int, because it is written with writeInt.
 */
package com.braronor.deviceinfo.pro.account.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of api/bind_huawei_order: the user and whether the order was found (fromUserinfoSync).
 */
public final class BindHuaweiOrderResult implements Parcelable {
    @SerializedName("user")
    private User user;
    @SerializedName("from_userinfo_sync")
    private boolean fromUserinfoSync;

    /**
     * With this constructor, the flag stays false and the user null until Gson sets them.
     */
    public BindHuaweiOrderResult() {
    }

    public BindHuaweiOrderResult(User user, boolean fromUserinfoSync) {
        this.user = user;
        this.fromUserinfoSync = fromUserinfoSync;
    }

    private BindHuaweiOrderResult(Parcel in) {
        user = in.readParcelable(User.class.getClassLoader());
        // Any non-zero int reads back as true; writeToParcel writes only 1 or 0.
        fromUserinfoSync = in.readInt() != 0;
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
        dest.writeParcelable(user, flags);
        dest.writeInt(fromUserinfoSync ? 1 : 0);
    }

    public static final Creator<BindHuaweiOrderResult> CREATOR = new Creator<BindHuaweiOrderResult>() {
        @Override
        public BindHuaweiOrderResult createFromParcel(Parcel in) {
            return new BindHuaweiOrderResult(in);
        }

        @Override
        public BindHuaweiOrderResult[] newArray(int size) {
            return new BindHuaweiOrderResult[size];
        }
    };

    @Override
    public String toString() {
        return "BindHuaweiOrderResult(" + "user=" + user + ", " + "fromUserinfoSync=" + fromUserinfoSync + ")";
    }
}
