/*
 * Payment query response whose getPaylist turns detail's private paylist into PayMethod objects.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.PayMethod;

import java.util.ArrayList;

public class WanyouQueryResult extends BaseResult {

    public Detail detail;
    public String status;

    /**
     * Returns a new list, empty when detail or its paylist is null; each Pay becomes one PayMethod
     * in the same order.
     */
    public ArrayList<PayMethod> getPaylist() {
        ArrayList<PayMethod> ret = new ArrayList<>();
        if (detail != null && detail.paylist != null) {
            for (Pay pay : detail.paylist) {
                PayMethod m = new PayMethod();
                m.name = pay.name;
                // pay_no is copied only when non-empty, so otherwise PayMethod's own default
                // stays.
                if (!TextUtils.isEmpty(pay.pay_no)) {
                    m.pay_no = pay.pay_no;
                }
                // amount is divided by 100 before DecimalUtil.trim, e.g. 1990 becomes 19.9.
                m.price = DecimalUtil.trim(pay.amount / 100f);
                ret.add(m);
            }
        }
        return ret;
    }

    public static class Detail {
        public String pay_url;
        public String biz_no;
        public String no;
        public String shop_no;
        public Object finish_time;
        public String status;
        public Object vip_no;
        public String create_time;
        public String price;
        public String shop_id;
        /**
         * Private, so outside this file it is read only through getPaylist.
         */
        private ArrayList<Pay> paylist;
    }

    public static class Pay {
        public float amount;
        public String name;
        public String pay_no;
    }
}
