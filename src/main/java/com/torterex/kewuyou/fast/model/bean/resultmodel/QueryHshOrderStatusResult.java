/*
 * Order status response typed through KwyResult, with data holding status, order numbers, prices
 * and a goods list with quantities.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.util.List;

public class QueryHshOrderStatusResult extends KwyResult<QueryHshOrderStatusResult.Data>{

    /**
     * Treats the order as paid only when data.status equals "1"; any other status gives false.
     */
    public boolean isPayed(){
        return data.status.equals("1");
    }

    public static class Data{
        public String status;
        public String orderNo;
        public String outOrderNo;
        public String orderTime;
        public String totalPrice;
        public String realPrice;
        public String discountPrice;
        public String orderStatus;
        public List<Goods> goodsList;
    }

    public static class Goods{
        public String unit;
        public float quantity;
        public String skuCode;
        public String realPrice;
        public String oriPrice;
    }
}
