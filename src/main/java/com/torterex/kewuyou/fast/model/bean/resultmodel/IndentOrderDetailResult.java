/*
 * A reply with one purchase order in detail. It carries the same header fields as an IndentOrder
 * list entry, plus title, the product lines in prolist and an extra text.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.IndentPro;

import java.util.ArrayList;
import java.util.List;

public class IndentOrderDetailResult extends BaseResult {

    public Detail detail;


    /**
     * prolist starts as an empty list and extra as an empty string, so a fresh Detail has no null
     * in either. check_time is typed Object, as in the list entry.
     */
    public static class Detail {
        public String check_user_name;
        public String shop_id;
        public String pick_user_name;
        public String op_user_id;
        public String department_id;
        public String purchase_no;
        public String title;
        public String status;
        public String check_user_id;
        public String department_name;
        public String pick_user_id;
        public String op_user_name;
        public String supplier_name;
        public String supplier_id;
        public String remark;
        public String id;
        public Object check_time;
        public String no;
        public String deliver_time;
        public String company_id;
        public String create_time;
        public List<IndentPro> prolist = new ArrayList<>();
        public String extra = "";
    }
}
