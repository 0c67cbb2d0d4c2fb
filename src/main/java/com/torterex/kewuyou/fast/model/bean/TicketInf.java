/*
 * Holds one group-buy voucher with its prices, income, quantity and a max_num cap, and can
 * duplicate itself.
 */
package com.torterex.kewuyou.fast.model.bean;

/**
 * 团购券（抖音/美团）的一张券
 */
public class TicketInf {
    public String code;
    public String title;
    public double price;
    public double original_price;
    public float income;
    public double num;
    public int max_num;

    /**
     * Every field is a primitive or an immutable String, so this field-by-field copy is fully
     * independent: changing num on the copy leaves the original alone.
     */
    public TicketInf copy() {
        TicketInf inf = new TicketInf();
        inf.code = code;
        inf.title = title;
        inf.price = price;
        inf.original_price = original_price;
        inf.income = income;
        inf.num = num;
        inf.max_num = max_num;
        return inf;
    }
}
