package com.braronor.deviceinfo.pro.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The pro product on sale, from api/get_skus: {"id": 1, "name": "...", "amount": 1800,
 * "duration": "..."}. amount is in fen (shown as yuan, amount / 100); duration is the period text
 * shown after the price ("" for a one-off purchase).
 */
public final class Sku implements Parcelable {
    /** Until the server's SKU is known: the pro product (id 1) with no price yet. */
    public static final Sku DEFAULT = new Sku(1L, "", 0, "");

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("amount")
    private int amount;
    @SerializedName("duration")
    private String duration;

    public Sku() {
    }

    public Sku(long id, String name, int amount, String duration) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.duration = duration;
    }

    private Sku(Parcel in) {
        id = in.readLong();
        name = in.readString();
        amount = in.readInt();
        duration = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    /** The period text after the price. */
    public String duration() {
        return duration == null ? "" : duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(amount);
        dest.writeString(duration);
    }

    public static final Creator<Sku> CREATOR = new Creator<Sku>() {
        @Override
        public Sku createFromParcel(Parcel in) {
            return new Sku(in);
        }

        @Override
        public Sku[] newArray(int size) {
            return new Sku[size];
        }
    };
}
