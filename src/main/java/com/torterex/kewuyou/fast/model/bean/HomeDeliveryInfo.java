/*
 * Holds a delivery customer's id, name, phone, time and address, with helpers to copy, overwrite
 * from another instance and clear.
 */
package com.torterex.kewuyou.fast.model.bean;

public class HomeDeliveryInfo {
    public String customer_id;
    public String customer_name;
    public String phone;
    public String delivery_time;
    public String address;

    /**
     * Leaves customer_id null.
     */
    public HomeDeliveryInfo(String name, String phone, String delivery_time, String address) {
        this.customer_name = name;
        this.phone = phone;
        this.delivery_time = delivery_time;
        this.address = address;
    }

    public HomeDeliveryInfo() {
    }

    /**
     * Field-by-field copy of all five strings into a new instance.
     */
    public HomeDeliveryInfo copy() {
        HomeDeliveryInfo homeDeliveryInfo = new HomeDeliveryInfo();
        homeDeliveryInfo.customer_id = this.customer_id;
        homeDeliveryInfo.customer_name = this.customer_name;
        homeDeliveryInfo.phone = this.phone;
        homeDeliveryInfo.delivery_time = this.delivery_time;
        homeDeliveryInfo.address = this.address;
        return homeDeliveryInfo;
    }

    /**
     * Overwrites all five fields with other's values and returns other, not this; other must be
     * non-null.
     */
    public HomeDeliveryInfo apply(HomeDeliveryInfo other) {
        customer_id = other.customer_id;
        customer_name = other.customer_name;
        phone = other.phone;
        delivery_time = other.delivery_time;
        address = other.address;
        return other;
    }

    /**
     * Empties id, name, phone and address; delivery_time keeps its current value.
     */
    public void setEmpty() {
        this.customer_id = "";
        this.customer_name = "";
        this.phone = "";
        this.address = "";
    }
}
