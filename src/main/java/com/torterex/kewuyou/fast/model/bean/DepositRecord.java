/*
 * One deposit history row; num and surplus_num are kept as strings, not numbers.
 */
package com.torterex.kewuyou.fast.model.bean;

public class DepositRecord {
    public String name;
    public String proid;
    public String num;
    public String sku_no;
    public String create_time;
    public String surplus_num;
    public String type;
}
