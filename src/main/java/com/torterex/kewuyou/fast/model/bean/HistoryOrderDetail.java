package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.RechargeResult;

import java.util.ArrayList;

/**
 * Response holding one history order. Every value stays the string the server sent, codes
 * included.
 */
public class HistoryOrderDetail extends BaseResult {
    public HistoryOrder order;

    public static class HistoryOrder {
        public String shop_id;//		商户ID
        public String shop_name;//		商户名称
        public String user_id;//		商户职员ID
        public String kwy_user_id;//	商户职员ID
        public String type;//			订单类型 3：自助点餐订单 	4：排队订单
        public String no;//				订单号
        public String price;//			实付
        public String original_price;//	原价
        public String tel;//			手机号
        /**
         * Compare as strings against the listed codes, e.g. "1" for finished. Codes 6 and 9 are
         * not listed.
         */
        public String status;//			订单状态 0:挂单 1:已完成 2:手动退款 3:作废 4:自动退款 5：等待支付(自助点餐)
                                              // 7：付款失败(自助点餐) 8：超时未支付关闭(自助点餐) 10：已出餐  11：厨房已接单
        public String finish_time;//	交易完成时间
        public String name;//			用户名
        public String wallet;//			会员钱包
        public ArrayList<Product>   prolist;//	商品列表
        public ArrayList<PayMethod> paymethod_list;//	支付列表
        public String               card_no; //商户卡号
        /**
         * A different set of codes from `type` above, so the two fields must not be mixed up.
         */
        public String order_type; // 2 从服务端拉取 3 从kwy_order拉取 4 排队订单
        public String create_time;//	下单时间
        public RechargeResult.OrderDetailBean recharge_detail;

        /**
         * Declared as an inner class, not a static nested one, so each instance is tied to an
         * enclosing HistoryOrder.
         */
        public class PayMethod {
            public String no;//支付流水
            /**
             * Entries with different tags share this list, so read `type` before treating `price`
             * as money paid.
             */
            public String type;//标识：label标签 price实付 refund退款 reprint补打 payoff还款
            public String name;//支付方式名称
            public String price;//金额
            public String create_time;//时间
        }
    }
}
