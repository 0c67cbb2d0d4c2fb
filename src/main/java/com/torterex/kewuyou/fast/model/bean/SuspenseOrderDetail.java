/*
 * Holds an order detail result: error fields, a product list, refusal reasons and the order
 * itself, which may be stored in either of two fields. getOrder hides that split by returning
 * whichever field is set. The nested Order keeps amounts and states as text and classifies itself
 * from its type and delivery_type values, while ProductList flattens its sub-items' names into one
 * line.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.model.bean.resultmodel.RefusalReason;

import java.util.ArrayList;
import java.util.List;

public class SuspenseOrderDetail {
    public String errcode;
    public String errmsg;
    public String alert;

    public ArrayList<Product> prolist;
    public ArrayList<RefusalReason> cancel_data;
    public Order order;
    public Order order_detail;

    /**
     * Both lists start empty so callers can iterate them before any data is set.
     */
    public SuspenseOrderDetail() {
        prolist = new ArrayList<>();
        cancel_data = new ArrayList<>();
    }

    public static class Order {
        public String id;
        public String no;
        public String day_serial_num;
        public String create_time;
        public String price;
        public String original_price;
        public String remark;
        public String type;
        public String status;
        public String code;
        public String third_type;
        public String order_type;
        public String name;
        public String tel;
        public String delivery_price;
        public String delivery_type;
        public String discount_price;
        public String package_price;
        public String address;
        public String service_time;

        /**
         * These lists also start empty rather than null, so an order built without these entries
         * still iterates as empty.
         */
        public List<ProductList> product_list = new ArrayList<>();
        public List<PayDetail> pay_detail = new ArrayList<>();
        public List<ArrayList<String>> print_data = new ArrayList<>();

        /**
         * Normalises a null or empty delivery type to "" and writes that back to the field, so
         * later direct reads of the field also see "".
         */
        public String getDeliveryType() {
            if (TextUtils.isEmpty(delivery_type))
                delivery_type = "";
            return delivery_type;
        }

        /**
         * True only when type equals one fixed literal exactly; a null or empty type gives false.
         */
        public boolean isMallOrder() {
            if (TextUtils.isEmpty(type) || !type.equals("\u7ebf\u4e0a\u5546\u57ce\u8ba2\u5355"))
                return false;
            else
                return true;
        }

        /**
         * Requires a mall order first, then an exact match of delivery_type with a fixed literal;
         * a null delivery_type gives false because the literal is the receiver of equals.
         */
        public boolean isMallSelfPickupOrder() {
            if (!isMallOrder())
                return false;
            else
                return "\u81ea\u63d0".equals(delivery_type);
        }

        /**
         * Same rule as the self-pickup check but with a different literal, so at most one of the
         * two checks can be true for the same order.
         */
        public boolean isMallDeliveryOrder() {
            if (!isMallOrder())
                return false;
            else
                return "\u5916\u9001".equals(delivery_type);
        }

        public static class ProductList {
            public String product_id;
            public String product_category_id;
            public String product_style_id;
            public String num;
            public String price;
            public String product_price;
            public String package_price;
            public String product_name;


            public String bar_code;
            public String unit_name;
            public String flavor;
            public ArrayList<ProductList> sub_prolist;

            @Override
            public String toString() {
                return "ProductList{" +
                        "product_id='" + product_id + '\'' +
                        ", product_category_id='" + product_category_id + '\'' +
                        ", product_style_id='" + product_style_id + '\'' +
                        ", num='" + num + '\'' +
                        ", price='" + price + '\'' +
                        ", product_price='" + product_price + '\'' +
                        ", package_price='" + package_price + '\'' +
                        ", product_name='" + product_name + '\'' +
                        ", unit_name='" + unit_name + '\'' +
                        ", flavor='" + flavor + '\'' +
                        ", sub_prolist=" + sub_prolist +
                        '}';
            }

            /**
             * Joins sub-item names with commas and drops the trailing comma, e.g. names "Rice" and
             * "Egg" give "Rice,Egg"; with no sub-items the result is "".
             */
            public String getChildStr() {
                String childStr = "";
                if (sub_prolist != null) {
                    for (ProductList p : sub_prolist) {
                        childStr += (p.product_name + ",");
                    }
                    if (childStr.length() > 1)
                        childStr = childStr.substring(0, childStr.length() - 1);
                }
                return childStr;
            }
        }
    }

    /**
     * Prefers order and falls back to order_detail, so the result is null only when both fields
     * are unset.
     */
    public Order getOrder() {
        if (order != null)
            return order;

        return order_detail;
    }
}
