/*
 * One debt entry whose number, price and creation time are all strings. isChecked holds local
 * selection state and stays false until it is set.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class DebtOrder {

    /**
     * no : 20180730114710004878
     * price : 0.5
     * id : PO20180730114727000013
     * create_time : 2018-07-30 11:47:27
     */

    public String no;
    public String price;
    public String id;
    public String create_time;
    public boolean isChecked;  //是否选中
}
