/*
 * A Huawei ID binding whose fields and parcel layout all come from BoundAccount; it adds only the
 * CREATOR Android needs to rebuild it.
 */
package com.braronor.deviceinfo.pro.account.mode;

import android.os.Parcel;

/** The Huawei ID bound to a user. */
public final class Huawei extends BoundAccount {
    public Huawei() {
    }

    /**
     * Delegates to BoundAccount, so the read order stays in one place.
     */
    private Huawei(Parcel in) {
        super(in);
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
}
