/*
 * Serializable delivery contact with id, name, address and phone.
 */
package com.torterex.kewuyou.fast.model.bean;

import java.io.Serializable;

public class DeliveryMember implements Serializable {
    public String id;
    public String name;
    public String addr;
    public String phone;
}
