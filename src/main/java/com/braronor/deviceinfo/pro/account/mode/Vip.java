/*
 * Holds the VIP state from the account server as filled by Gson from "available" and "vip_expire",
 * and passes it between components as a Parcelable. The flag is parcelled as an int 1 or 0 before
 * the expiry long, and the Parcel constructor reads them back in that order.
 */
package com.braronor.deviceinfo.pro.account.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The user's VIP (pro) state from the account server. vipExpire is the end in epoch ms, -1 for lifetime.
 */
public final class Vip implements Parcelable {
    @SerializedName("available")
    private boolean available;
    @SerializedName("vip_expire")
    private long vipExpire;

    /**
     * If "vip_expire" is missing, vipExpire stays 0 and available stays false.
     */
    public Vip() {
    }

    public Vip(boolean available, long vipExpire) {
        this.available = available;
        this.vipExpire = vipExpire;
    }

    private Vip(Parcel in) {
        // Any non-zero int reads as true.
        available = in.readInt() != 0;
        vipExpire = in.readLong();
    }

    public boolean getAvailable() {
        return available;
    }

    public long getVipExpire() {
        return vipExpire;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(available ? 1 : 0);
        dest.writeLong(vipExpire);
    }

    public static final Creator<Vip> CREATOR = new Creator<Vip>() {
        @Override
        public Vip createFromParcel(Parcel in) {
            return new Vip(in);
        }

        @Override
        public Vip[] newArray(int size) {
            return new Vip[size];
        }
    };

    @Override
    public String toString() {
        return "Vip(" + "available=" + available + ", " + "vipExpire=" + vipExpire + ")";
    }
}
