/*
 * Represents an account-server user as filled by Gson from "uid", "nickname", "register_time",
 * "account" and "vip", and carries it between components as a Parcelable, together with its nested
 * Account and Vip. writeToParcel and the Parcel constructor share one field order: uid, nickname,
 * register time, account, vip. A new field has to go in at the same position in both.
 */
package com.braronor.deviceinfo.pro.account.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A user of the account server.
 */
public final class User implements Parcelable {
    @SerializedName("uid")
    private long uid;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("register_time")
    private long registerTime;
    @SerializedName("account")
    private Account account;
    @SerializedName("vip")
    private Vip vip;

    /**
     * When keys are missing, this path leaves uid and registerTime at 0 and the other fields null.
     */
    public User() {
    }

    public User(long uid, String nickname, long registerTime, Account account, Vip vip) {
        this.uid = uid;
        this.nickname = nickname;
        this.registerTime = registerTime;
        this.account = account;
        this.vip = vip;
    }

    private User(Parcel in) {
        uid = in.readLong();
        nickname = in.readString();
        registerTime = in.readLong();
        // The nested objects are read with their own class loaders; either may be null, because
        // writeParcelable stores null and readParcelable returns it.
        account = in.readParcelable(Account.class.getClassLoader());
        vip = in.readParcelable(Vip.class.getClassLoader());
    }

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public Account getAccount() {
        return account;
    }

    public Vip getVip() {
        return vip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(nickname);
        dest.writeLong(registerTime);
        dest.writeParcelable(account, flags);
        dest.writeParcelable(vip, flags);
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public String toString() {
        // Prints the nested Account and Vip through their own toString methods.
        return "User(" + "uid=" + uid + ", " + "nickname=" + nickname + ", " + "registerTime=" + registerTime + ", " + "account=" + account + ", " + "vip=" + vip + ")";
    }
}
