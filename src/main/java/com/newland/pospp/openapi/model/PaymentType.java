/*
 * A fixed set of payment methods that is passed through a Parcel by Java serialization of the enum
 * constant itself. writeToParcel writes this, and CREATOR casts the object it reads back.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付类型.
 *
 */
public enum PaymentType implements Parcelable{

    /**
     * 预下单支付宝
     */
    PREORDER_ALIPAY,

    /**
     * 预下单微信
     */
    PREORDER_WECHAT,

    /**
     * 二维码支付(微信)
     */
    QRCODE_WECHAT,

    /**
     * 二维码支付(支付宝)
     */
    QRCODE_ALIPAY,

    /**
     * 刷银行卡
     */
    CUPS,
    /**
     * 银联预下单
     */
    PREORDER_UNIONPAY,

    /**
     * 银联二维码
     */
    QRCODE_UNIONPAY;


    public static final Creator<PaymentType> CREATOR = new Creator<PaymentType>() {
        @Override
        public PaymentType createFromParcel(Parcel in) {
            return (PaymentType) in.readSerializable();
        }

        @Override
        public PaymentType[] newArray(int size) {
            return new PaymentType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enum constants serialize by name, so reordering constants keeps parcels compatible, but
        // renaming one breaks reading on the other side.
        dest.writeSerializable(this);
    }
}
