/*
 * Ticket query response whose nested result holds a coupon id, ticket and related-product lists, a
 * type and a verify token. A copy method duplicates that result.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.TicketInf;
import com.torterex.kewuyou.fast.model.bean.TicketRelatedInf;

import java.util.ArrayList;

public class QueryDyMtResult extends BaseResult {

    public Result result;


    public class Result {

        public long coupon_id;

        public ArrayList<TicketInf> coupon_list;

        public ArrayList<TicketRelatedInf> prolist;

        public String type;

        public String verify_token;

        /**
         * Builds a new Result with fresh TicketInf and TicketRelatedInf objects. Each ticket
         * copies code, max_num, price, num, income and title, and each product copies num, proid
         * and sku_no. Setting fields on the copy's items then leaves the original's items
         * unchanged. Both coupon_list and prolist must be non-null before calling.
         */
        public Result copy(){
            Result newResult = new Result();
            newResult.type = this.type;
            newResult.coupon_id = this.coupon_id;
            newResult.verify_token = this.verify_token;
            newResult.coupon_list = new ArrayList<>(this.coupon_list.size());
            for(TicketInf inf : this.coupon_list){
                TicketInf newInf = new TicketInf();
                newInf.code = inf.code;
                newInf.max_num = inf.max_num;
                newInf.price = inf.price;
                newInf.num = inf.num;
                newInf.income = inf.income;
                newInf.title = inf.title;
                newResult.coupon_list.add(newInf);
            }
            newResult.prolist = new ArrayList<>(this.prolist.size());
            for(TicketRelatedInf inf : this.prolist){
                TicketRelatedInf newInf = new TicketRelatedInf();
                newInf.num = inf.num;
                newInf.proid = inf.proid;
                newInf.sku_no = inf.sku_no;
                newResult.prolist.add(newInf);
            }

            newResult.coupon_id = this.coupon_id;
            return newResult;
        }
    }


}
