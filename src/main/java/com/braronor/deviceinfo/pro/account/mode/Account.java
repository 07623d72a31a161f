/*
 * Holds a user's bound sign-in methods as filled by Gson from the "email", "wechat" and "huawei"
 * keys, and carries them between components as a Parcelable. The Parcel constructor reads the
 * fields in the same order writeToParcel writes them: e-mail, WeChat, then Huawei. Changing the
 * order in one without the other corrupts every field read afterwards.
 */
package com.braronor.deviceinfo.pro.account.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The sign-in methods of a user: e-mail, WeChat and Huawei (null when not bound).
 */
public final class Account implements Parcelable {
    @SerializedName("email")
    private String email;
    @SerializedName("wechat")
    private Wechat wechat;
    @SerializedName("huawei")
    private Huawei huawei;

    /**
     * Gson can use this no-arg constructor; any key missing from the answer leaves its field null.
     */
    public Account() {
    }

    public Account(String email, Wechat wechat, Huawei huawei) {
        this.email = email;
        this.wechat = wechat;
        this.huawei = huawei;
    }

    private Account(Parcel in) {
        email = in.readString();
        // Each nested object is read with its own class loader; writeParcelable stores null for an
        // unbound method and readParcelable gives null back.
        wechat = in.readParcelable(Wechat.class.getClassLoader());
        huawei = in.readParcelable(Huawei.class.getClassLoader());
    }

    public String getEmail() {
        return email;
    }

    public Wechat getWechat() {
        return wechat;
    }

    public Huawei getHuawei() {
        return huawei;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeParcelable(wechat, flags);
        dest.writeParcelable(huawei, flags);
    }

    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    @Override
    public String toString() {
        return "Account(" + "email=" + email + ", " + "wechat=" + wechat + ", " + "huawei=" + huawei + ")";
    }
}
