/*
 * Shop configuration response that does not extend BaseResult, so it declares its own server_info,
 * errcode and errmsg; shop_conf carries the customer call count and payment method names.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.util.List;

/**
 * 查询店铺配置返回的实体类
 */
public class SetShopConfResult {

    /**
     * errcode : 0
     * errmsg : 操作成功
     */

    public String server_info;
    public String errcode;
    public String errmsg;
    /**
     * call_customer_num : 3
     * pay_method_list : (["现金","微信","支付宝","银行卡"])
     */

    public ShopConfBean shop_conf;

    public static class ShopConfBean {
        public String call_customer_num;

        public List<String> pay_method_list;

    }
}
