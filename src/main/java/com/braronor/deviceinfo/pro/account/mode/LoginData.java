/*
 * Holds the session token and user from a sign-in or registration answer, filled by Gson from
 * "ltoken" and "user", and passes them between components as a Parcelable. Parceling writes the
 * token and then the user, and the Parcel constructor reads them back in that order.
 */
package com.braronor.deviceinfo.pro.account.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of api/login and api/register: the session token (ltoken) and the user.
 */
public final class LoginData implements Parcelable {
    @SerializedName("ltoken")
    private String token;
    @SerializedName("user")
    private User user;

    public LoginData() {
    }

    public LoginData(String token, User user) {
        this.token = token;
        this.user = user;
    }

    private LoginData(Parcel in) {
        token = in.readString();
        // The user's class loader is passed so that its nested Account and Vip can be rebuilt; a
        // null user stays null.
        user = in.readParcelable(User.class.getClassLoader());
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeParcelable(user, flags);
    }

    public static final Creator<LoginData> CREATOR = new Creator<LoginData>() {
        @Override
        public LoginData createFromParcel(Parcel in) {
            return new LoginData(in);
        }

        @Override
        public LoginData[] newArray(int size) {
            return new LoginData[size];
        }
    };

    @Override
    public String toString() {
        // The text includes the token as well as the user's own toString.
        return "LoginData(" + "token=" + token + ", " + "user=" + user + ")";
    }
}
