/*
 * An ORMLite table row storing one indexed member price as text, linked to a Product and a
 * StyleList. The price goes in as a string through setPrice and comes out as a float through
 * getPrice, parsed by DecimalUtil.trim on each read.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

import java.io.Serializable;

@DatabaseTable
public class VipPrice implements Serializable {
    @DatabaseField
    private int index;
    @DatabaseField
    private String price;

    /**
     * With foreign = true ORMLite keeps only the referenced object's id column in this row, so a
     * loaded product or styleList has just its id filled unless it is refreshed.
     */
    @DatabaseField(foreign = true)
    public Product product;
    @DatabaseField(foreign = true)
    public StyleList styleList;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public float getPrice() {
        return DecimalUtil.trim(price);
    }

    /**
     * Copies only index and price, so the copy has no product or styleList link.
     */
    public VipPrice copy() {
        VipPrice result = new VipPrice();
        result.index = index;
        result.price = price;
        return result;
    }

    public void compress() {
    }
}
