/*
 * Holds the shop's receipt and cashier settings as strings and exposes them through typed helpers.
 * Most boolean helpers go through the private is(), which is true only when the value equals "是".
 * A few read a missing value differently: allowBarcodeLessPro and isHideTicketRealPrice are true
 * when the setting is empty. blindHandover and reportOpLog use contains instead of equals. Number
 * settings are parsed with fallbacks. Passwords, prefixes and similar values are returned
 * unchanged, so callers compare them themselves.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

/**
 * 小票配置下面的列表
 */
public class ShopConfList {
    private String scatter_barcode_rule;
    private String scatter_barcode_rule_customize_prefix;

    private String cash_register_camera_brand;

    private String hide_productcategory_list;

    /**
     * Starts as "否", so hangupPrint() is false unless the field is later set to "是".
     * del_hanging_order_printing_receipt and blind_handover start the same way.
     */
    public String hanging_order_printing_receipt = "否";
    public String order_ticket_with_order_qrcode;

    public String fast_open;

    private String bulk_product_print_num_and_price;

    public String shoppe_code_switch;
    public String shoppe_code_value;

    public String expired_goods_message_day;

    public String sales_expired_goods_card;

    public String sales_expired_goods;

    /**
     * 是否走直连
     */
    public String use_direct_connection = "否";

    //是否仅储值支付享受会员价
    public String is_only_balance_payment_vip_price = "否";

    /**
     * v2支付方式
     */
    public String pay_service_v2;

    public String common_goods_accumulated_printed;

    //赊账
    public String debt_code_need;

    public String diancanbao_diypay;

    public String max_member_login_times;

    public String over_login_times_password;

    public String total_receipts_category;

    /**
     * 是否显示营业概况小结数量
     */
    public String whether_display_total_num;

    /**
     * 是否显示营业概况小结金额
     */
    public String whether_display_total_price;

    public String handover_not_print_data;

    /**
     * 是否允许直接退出APP(停单离开时)
     * 否：有停单时不允许退出APP
     * 是：有停单时可以退出APP
     */
    public String allow_exit_when_has_hangup;

    /**
     * 是否显示 多单位商品换算信息
     */
    public String display_units;

    public String allow_input_shopping_card_manually;

    public String allow_limit_max_reset_order_times;

    public String coupon_unallowed_after_discount;

    public String cannot_get_coupon_after_coupon;

    public String cannot_get_coupon_after_walletpay;

    public String coupon_unallowed_after_walletpay;

    public String promotion_priority;

    public String finish_order_after_pay;

    public String pos_delete_goods_print_receipts;

    private String cashier_sale_no_barcode;

    private String allow_goods_without_bar_code;

    public String hide_pos_goods_detail;

    /**
     * 编辑购物车密码
     */
    public String pos_edit_shopping_cart_password;
    /**
     * 编辑购物车密码是否是刷卡授权
     */
    public String pos_edit_shopping_cart_password_is_swiping_card;
    /**
     * 退货密码
     */
    public String pos_return_order_password;
    /**
     * 售价改变会影响实际成交价，因此需要输入系统编辑购物车的密码
     */
    public String pos_allow_change_total_price;

    public String clean_machine;

    public String fast_serial_no_prefix;

    public String ticket_title_text;

    public String ticket_bottom_img;
    public String ticket_bottom_text;
    public String ticket_top_logo;

    public String del_hanging_order_printing_receipt = "否";

    public String open_single_product_discount;

    /**
     * 盲交班
     */
    public String blind_handover = "否";

    /**
     * Starts as "是", so reportOpLog() is true unless the field is replaced.
     */
    public String able_operate_log = "是";

    public String delivery_range_cost;

    public String pay_remnant_add_to_vip_wallet;

    public String allow_delivery_company;

    private String cash_pos_receive_payment_customize;

    private String shop_video_ticket;

    public String getTotalReceiptsCate() {
        return total_receipts_category;
    }

    public boolean displayTotalPrice() {
        return is(whether_display_total_price);
    }

    public boolean commonAccumulatedPrint() {
        return is(common_goods_accumulated_printed);
    }

    public boolean displayUnits() {
        return is(display_units);
    }

    public String getTicket_title_text() {
        return ticket_title_text;
    }

    public String getSales_expired_goods() {
        return sales_expired_goods;
    }

    public boolean isCanSaleExpiredGoodsToCard() {
        return !TextUtils.isEmpty(sales_expired_goods_card) && sales_expired_goods_card.equals("是");
    }

    /**
     * Returns the configured number of days, or -1 when the setting is empty or not a whole
     * number. For example, "7" gives 7, while "7.5" or "abc" makes Integer.parseInt throw and the
     * method returns -1.
     */
    public int getExpiredDayP() {
        if (TextUtils.isEmpty(expired_goods_message_day)) {
            return -1;
        }

        try {
            return Integer.parseInt(expired_goods_message_day);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 后台配置了购物卡充值密码
     */
    private String pos_shopping_cart_recharge_password;

    /**
     * Any non-empty value other than "否" means recharge needs authorization. The same field is
     * also returned as the value itself by getShoppingCardRechargePassword.
     */
    public boolean shoppingCardRechargeNeedAuth() {
        String s = pos_shopping_cart_recharge_password;
        return !TextUtils.isEmpty(s) && !s.equals("否");
    }

    public String getShoppingCardRechargePassword() {
        return pos_shopping_cart_recharge_password;
    }

    public boolean allowInputShoppingCardNo() {
        return is(allow_input_shopping_card_manually);
    }

    //走直连模式
    public boolean allowUseDirectConnection() {
        return is(use_direct_connection);
    }

    public boolean payService2() {
        return is(pay_service_v2);
    }

    //退单密码
    public String refundOrderPsw() {
        return pos_return_order_password;
    }

    //编辑购物车密码
    public String editShoppingCartPsw() {
        return pos_edit_shopping_cart_password;
    }

    //售价改变会影响实际成交价，因此需要输入系统编辑购物车的密码
    public String alterProPricePsw() {
        return pos_allow_change_total_price;
    }

    /**
     * 商品折扣
     *
     * @return
     */
    public boolean allowChangePrice() {
        return is(open_single_product_discount);
    }

    /**
     * The single-argument form compares against "是".
     */
    private boolean is(String key) {
        return is(key, "是");
    }

    /**
     * True only for a non-empty key equal to target. A null or empty key always gives false, so an
     * unconfigured setting reads as off.
     */
    private boolean is(String key, String target) {
        return !TextUtils.isEmpty(key) && key.equals(target);
    }

    public boolean onlyBalancePaymentPipPrice() {
        return is(is_only_balance_payment_vip_price);
    }

    public boolean hangupPrint() {
        return is(hanging_order_printing_receipt);
    }

    public boolean delHangupPrint() {
        return is(del_hanging_order_printing_receipt);
    }

    //编辑购物车密码是否是刷卡授权（否/是）
    public boolean isL_toCard() {
        return is(pos_edit_shopping_cart_password_is_swiping_card);
    }

    /**
     * 自主补打小票是否隐藏商品详情
     */
    public boolean hideViceProList() {
        return is(hide_pos_goods_detail);
    }

    /**
     * Unlike is(), an empty setting allows products without a barcode. Only a non-empty value
     * other than "是" forbids them.
     */
    public boolean allowBarcodeLessPro() {
        return TextUtils.isEmpty(allow_goods_without_bar_code) || allow_goods_without_bar_code.equals("是");
    }

    //找零比例
    public float saveWalletUnit() {
        // An empty setting means ratio 1. Otherwise the string goes to DecimalUtil.parse as is,
        // and its result is returned with no range check.
        if (TextUtils.isEmpty(pay_remnant_add_to_vip_wallet)) {
            return 1f;
        }
        return DecimalUtil.parse(pay_remnant_add_to_vip_wallet);
    }

    public boolean blindHandover() {
        // Uses contains rather than equals, so any value that includes "是" enables it; reportOpLog
        // below matches the same way.
        return !TextUtils.isEmpty(blind_handover) && blind_handover.contains("是");
    }

    //操作日志上报
    public boolean reportOpLog() {
        return !TextUtils.isEmpty(able_operate_log) && able_operate_log.contains("是");
    }

    public boolean printAUDTicket() {
        return !TextUtils.isEmpty(pos_delete_goods_print_receipts) && pos_delete_goods_print_receipts.equals("是");
    }

    /**
     * Returned as the raw string; callers parse the limit themselves.
     */
    public String getMaxHangupCount() {
        return allow_limit_max_reset_order_times;
    }

    /**
     * 自主补打标签，商品详情是否显示【数量】【单价】
     *
     * @return
     */
    public boolean isHideTicketRealPrice() {
        // True (hide) when the setting is empty or exactly "否". Any other value, such as "是",
        // shows quantity and unit price.
        return TextUtils.isEmpty(bulk_product_print_num_and_price) || bulk_product_print_num_and_price.equals("否");
    }

    private String shopping_card_pay_need_auth;

    public boolean shoppingCardPayNeedVerify() {
        return !TextUtils.isEmpty(shopping_card_pay_need_auth) && shopping_card_pay_need_auth.equals("是");
    }

    private String register_when_face_pay;

    public boolean registerWhenFacePay() {
        return !TextUtils.isEmpty(register_when_face_pay) && register_when_face_pay.equals("是");
    }

    /**
     * 刷脸后是否需要登录 同注册时界面一致
     */
    public boolean loginWhenFacePay() {
        // Shares register_when_face_pay, so login and registration after face pay are always
        // switched on or off together.
        return registerWhenFacePay();
    }

    public boolean enableSunmiOsd() {
        return !TextUtils.isEmpty(shop_video_ticket) && shop_video_ticket.equals("是");
    }

    public boolean allowDeliveryOrder() {
        return !TextUtils.isEmpty(allow_delivery_company) && allow_delivery_company.equals("是");
    }

    public boolean enableQuickCreatePro() {
        return !TextUtils.isEmpty(cashier_sale_no_barcode) && cashier_sale_no_barcode.equals("是");
    }

    /**
     * cameraBrand, getHiddenCateList and getFixedPayment pass their settings through unparsed.
     */
    public String cameraBrand() {
        return cash_register_camera_brand;
    }

    public String getHiddenCateList() {
        return hide_productcategory_list;
    }

    public String getFixedPayment() {
        return cash_pos_receive_payment_customize;
    }

    /**
     * Needs both the rule switch set to "是" and a non-empty prefix. Once this is true,
     * customLoosePrefix() needs no empty check.
     */
    public boolean enableCustomLoosePrefix() {
        return !TextUtils.isEmpty(scatter_barcode_rule) && scatter_barcode_rule.equals("是")
                && !TextUtils.isEmpty(scatter_barcode_rule_customize_prefix);
    }

    public String customLoosePrefix() {
        return scatter_barcode_rule_customize_prefix;
    }

    /**
     * Returns the shoppe code only while shoppe_code_switch is "是"; otherwise it returns null,
     * even if a value is stored.
     */
    public String getShoppeCode() {
        boolean b = is(shoppe_code_switch);
        if (b) {
            return shoppe_code_value;
        } else {
            return null;
        }
    }
}
