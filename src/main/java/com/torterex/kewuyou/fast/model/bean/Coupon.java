/*
 * Plain holder for one coupon, with a toString that prints all eight fields by name.
 */
package com.torterex.kewuyou.fast.model.bean;

public class Coupon {
    public String name;
    public String type;
    public float price;
    public String bar_code;
    public String remark;
    public String qr_code_url;
    public String bottom_text;
    public String id;

    /**
     * Null strings print inside quotes, for example name='null'.
     */
    @Override
    public String  toString() {
        return "Coupon{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", price=" + price +
                ", bar_code='" + bar_code + '\'' +
                ", remark='" + remark + '\'' +
                ", qr_code_url='" + qr_code_url + '\'' +
                ", bottom_text='" + bottom_text + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
