/*
 * Event carrying the cart number for a member recharge.
 */
package com.torterex.kewuyou.fast.module.event;

public class VIPRechargeEvent {
    public String cart_no;

    public VIPRechargeEvent(String cart_no) {
        this.cart_no = cart_no;
    }
}
