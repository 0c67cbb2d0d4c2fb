/*
 * Models one page of the order history response: the payload holds a page of orders with its
 * total, beside the per-payment-method totals. The fields have no setters, so they stay null or
 * zero until a JSON parser fills them by reflection.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseHttpResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.StatList;

import java.util.ArrayList;

/**
 * 历史订单列表：result.list 为一页订单，result.paymethod_list 为按支付方式的统计
 */
public class OrderList extends BaseHttpResult<OrderList.ListDetail> {

    public static class ListDetail {
        private Page list;
        private ArrayList<StatList> paymethod_list;

        public Page getList() {
            return list;
        }

        public ArrayList<StatList> getPaymethod_list() {
            return paymethod_list;
        }
    }

    public static class Page {
        private ArrayList<OnlineOrder> data;
        private int total;

        public ArrayList<OnlineOrder> getData() {
            return data;
        }

        public int getTotal() {
            return total;
        }
    }
}
