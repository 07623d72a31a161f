/*
 * Holds one WeChat Pay prepay order in six fields, filled either by Gson from the snake_case JSON
 * keys or by the full constructor, and read only through getters. Parceling writes four strings,
 * then the long, then the last string, and the private parcel constructor reads them back in that
 * same order; CREATOR uses it to rebuild instances.
 */
package com.braronor.deviceinfo.pro.account.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat Pay prepay order from api/wxpay, the fields of a PayReq.
 */
public final class WxpayData implements Parcelable {
    @SerializedName("partner_id")
    private String partnerId;
    @SerializedName("prepay_id")
    private String prepayId;
    @SerializedName("package_value")
    private String packageValue;
    @SerializedName("nonce_str")
    private String nonceStr;
    /**
     * The JSON key "timestamp" is the only field held as a long; it goes through
     * writeLong/readLong while the other five go through writeString/readString.
     */
    @SerializedName("timestamp")
    private long timestampBeiJing;
    @SerializedName("sign")
    private String sign;

    public WxpayData() {
    }

    public WxpayData(String partnerId, String prepayId, String packageValue, String nonceStr, long timestampBeiJing, String sign) {
        this.partnerId = partnerId;
        this.prepayId = prepayId;
        this.packageValue = packageValue;
        this.nonceStr = nonceStr;
        this.timestampBeiJing = timestampBeiJing;
        this.sign = sign;
    }

    /**
     * Must read in exactly the order writeToParcel writes; swapping two lines on one side shifts
     * every later field, so the long could be read out of string data.
     */
    private WxpayData(Parcel in) {
        partnerId = in.readString();
        prepayId = in.readString();
        packageValue = in.readString();
        nonceStr = in.readString();
        timestampBeiJing = in.readLong();
        sign = in.readString();
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public long getTimestampBeiJing() {
        return timestampBeiJing;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel writes a null string as a marker, so a field that is null here comes back null in
        // the parcel constructor.
        dest.writeString(partnerId);
        dest.writeString(prepayId);
        dest.writeString(packageValue);
        dest.writeString(nonceStr);
        dest.writeLong(timestampBeiJing);
        dest.writeString(sign);
    }

    public static final Creator<WxpayData> CREATOR = new Creator<WxpayData>() {
        @Override
        public WxpayData createFromParcel(Parcel in) {
            return new WxpayData(in);
        }

        @Override
        public WxpayData[] newArray(int size) {
            return new WxpayData[size];
        }
    };

    @Override
    public String toString() {
        return "WxpayData(" + "partnerId=" + partnerId + ", " + "prepayId=" + prepayId + ", " + "packageValue=" + packageValue + ", " + "nonceStr=" + nonceStr + ", " + "timestampBeiJing=" + timestampBeiJing + ", " + "sign=" + sign + ")";
    }
}
