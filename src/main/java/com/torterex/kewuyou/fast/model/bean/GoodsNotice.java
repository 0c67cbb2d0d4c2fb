/*
 * Serializable notice with id, type, trade number, shop, company, remark, time and status strings,
 * plus a list of IndentPro lines.
 */
package com.torterex.kewuyou.fast.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsNotice implements Serializable {
    public String id;
    public String type;
    public String trade_no;
    public String shop_id;
    public String shop_name;
    public String remark;
    public String company_id;
    public String create_time;
    public String status;
    public ArrayList<IndentPro> prolist;
}
