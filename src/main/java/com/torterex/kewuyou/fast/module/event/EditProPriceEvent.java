/*
 * Event pairing a product id with its new price, both held as strings.
 */
package com.torterex.kewuyou.fast.module.event;

public class EditProPriceEvent {

    public String proId, price;

    public EditProPriceEvent(String proId, String price) {
        this.proId = proId;
        this.price = price;
    }
}
