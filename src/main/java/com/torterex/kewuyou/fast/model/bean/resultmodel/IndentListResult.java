/*
 * A reply listing purchase orders, each an IndentOrder with its people, supplier, department,
 * status and times.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.util.List;

public class IndentListResult extends BaseResult {

    public List<IndentOrder> list;

    /**
     * Every field is a string except check_time. check_time is typed Object, so it accepts
     * whatever the server sends, including null or a non-string value. product_num is a count kept
     * as text.
     */
    public static class IndentOrder {
        public String check_user_name;
        public String shop_id;
        public String pick_user_name;
        public String op_user_id;
        public String department_id;
        public String purchase_no;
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
        public String product_num;
    }
}
