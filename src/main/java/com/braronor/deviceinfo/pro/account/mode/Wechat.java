/*
 * Parcelable bound account that adds no fields of its own: the private constructor hands the
 * parcel to BoundAccount, and CREATOR rebuilds instances through it.
 */
package com.braronor.deviceinfo.pro.account.mode;

import android.os.Parcel;

/** The WeChat account bound to a user. */
public final class Wechat extends BoundAccount {
    public Wechat() {
    }

    private Wechat(Parcel in) {
        super(in);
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
}
