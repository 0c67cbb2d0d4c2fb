/*
 * Event object with the scale's readings: weight, unit price and total as floats behind getters
 * and setters, plus a status code.
 */
package com.torterex.kewuyou.fast.module.event;

/**
 * 秤上报的重量、单价、总价和状态
 */
public class SerialPortEvent {
    /**
     * Public and without accessors, unlike the three float readings; nothing here relates its
     * value to them.
     */
    public int status;
    private float weight;
    private float price;
    private float total;

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }
}
