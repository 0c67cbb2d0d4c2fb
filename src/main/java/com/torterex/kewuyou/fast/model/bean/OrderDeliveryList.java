/*
 * Holds a list of delivery orders together with the error code, message and alert. Each entry
 * classifies itself by comparing its type and delivery type with fixed literals.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

public class OrderDeliveryList {
    public String errcode;
    public String errmsg;
    public String alert;
    /**
     * The nested class is named List and hides java.util.List inside this class, which is why the
     * field type spells out java.util.List.
     */
    public java.util.List<OrderDeliveryList.List> list;

    public static class List {
        public String id;
        public String no;
        public String type;
        public String tel;
        public String status;
        public String price;
        public String original_price;
        public String day_serial_num;
        public String create_time;
        public String service_time;
        public String code;
        public String delivery_type;
        public String order_type;

        public List() {
        }

        /**
         * True only when type is non-empty and exactly equals the mall order literal.
         */
        public boolean isMallOrder() {
            return !TextUtils.isEmpty(this.type) && this.type.equals("线上商城订单");
        }

        /**
         * The equals call is made on the literal, so a null delivery_type returns false instead of
         * throwing.
         */
        public boolean isMallSelfPickupOrder() {
            if (!this.isMallOrder()) {
                return false;
            } else {
                return "自提".equals(this.delivery_type);
            }
        }

        /**
         * Uses the same check as self pickup but with the other delivery literal. An entry that
         * matches neither is neither kind.
         */
        public boolean isMallDeliveryOrder() {
            if (!this.isMallOrder()) {
                return false;
            } else {
                return "外送".equals(this.delivery_type);
            }
        }
    }
}
