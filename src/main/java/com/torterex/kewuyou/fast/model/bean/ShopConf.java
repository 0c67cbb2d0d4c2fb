/*
 * Holds the shop's server-side settings: discount rates, pay methods, mixed-payment deduction
 * rules, partner shop switches, merchant ids, print config and several yes/no flags kept as
 * strings. Most boolean helpers are true only on an exact match such as "Y", "是", "云支付商户" or
 * "支付宝商户", so a null or empty value reads as false. needCommitProData defaults the other way.
 * memberHandselReduceRate falls back to 1 when no usable percent is set. getAliMchId reads the
 * current shop id from ShopConfUtils before choosing its result.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopConf {
    //折扣率
    private ArrayList<String> discount_rate_list;
    // 呼叫顾客
    private String call_customer_num;

    // 支付方式列表
    private ArrayList<String> pay_method_list;

    // 混合支付预抵扣比例和金额
    private BonusDeductibleRate bonus_deductible_ratio;
    //混合支付预抵扣金额上限
    private float deductible_limit = 0f;
    /**
     * Partner shop switches are returned unconverted by their getters, so callers do their own
     * string comparison.
     */
    private String wanyou_shop_enable;
    private String zj_shop_enable;
    private String hsh_shop_enable;
    private String zx_shop_enable;
    private String boting_shop_enable;
    private String fh_shop_enable;
    private String huibei_shop_enable;

    private String check_vip_smscode;
    private String debt_code_need;

    //灰度测试接口
    private String new_pro_list_api;
    private String direct_qrcode_pay;
    private String is_union_channel;
    private String is_hb_channel;
    private List<String> vip_discount;
    private TicketConfig print_config;

    private String ali_mch_id;
    private String wx_mch_id;

    private String pay_mch_type;

    private String need_commit_pro_data;

    public String getVip_first_deduction_type() {
        return vip_first_deduction_type;
    }

    public void setVip_first_deduction_type(String vip_first_deduction_type) {
        this.vip_first_deduction_type = vip_first_deduction_type;
    }

    private String vip_first_deduction_type;

    //会员礼品金余额最低消费比例
    public boolean isMemberHandselReduceRateEnable() {
        // Enabled only when a proportion is set and converts to a rate below 1. That means the
        // trimmed percent lies strictly between 0 and 100; otherwise the rate falls back to 1 and
        // this is false.
        String s = member_gift_balance_consumption_proportion;
        return !TextUtils.isEmpty(s) && memberHandselReduceRate() < 1;
    }

    /**
     * Reads the proportion as a percent and returns it as a fraction: a trimmed value of 80 gives
     * DecimalUtil.trim(0.8f). Any value at or below 0, or at or above 100, returns 1.
     */
    public float memberHandselReduceRate() {
        float f = DecimalUtil.trim(member_gift_balance_consumption_proportion);
        if (f > 0 && f < 100) {
            return DecimalUtil.trim(f / 100);
        }
        return 1;
    }

    private String member_gift_balance_consumption_proportion;

    public List<String> getVip_discount() {
        return vip_discount;
    }

    public void setVip_discount(List<String> vip_discount) {
        this.vip_discount = vip_discount;
    }

    public String getWanyou_shop_enable() {
        return wanyou_shop_enable;
    }

    public String getBoTing_shop_enable() {
        return boting_shop_enable;
    }

    public String getZxShopEnable() {
        return zx_shop_enable;
    }

    public String getHshShopEnable() {
        return hsh_shop_enable;
    }

    public String getZjShopEnable() {
        return zj_shop_enable;
    }

    public String getFhShopEnable() {
        return fh_shop_enable;
    }

    /**
     * Only the exact string "Y" turns this on; unlike the other flags here, it does not compare
     * against "是".
     */
    public boolean newProListApi() {
        return !TextUtils.isEmpty(new_pro_list_api) && new_pro_list_api.equals("Y");
    }

    public String getHuiBeiShopEnable() {
        return huibei_shop_enable;
    }

    /**
     * 店铺88040使用固定的支付宝商户号
     */
    public String getAliMchId() {
        // Relies on ShopConfUtils returning a non-null shop id, since equals is called on it
        // directly.
        String shopId = ShopConfUtils.get().getShopId();
        // For shop id "88040" a fixed merchant id is returned, and any configured ali_mch_id is
        // ignored.
        if (shopId.equals("88040")) {
            return "YOUR_ALI_MCH_ID";
        } else {
            return ali_mch_id;
        }
    }

    public float getDeductibleLimit() {
        return deductible_limit;
    }

    public void setDeductible_limit(float deductible_limit) {
        this.deductible_limit = deductible_limit;
    }

    public BonusDeductibleRate getBonus_deductible_ratio() {
        return bonus_deductible_ratio;
    }

    public void setBonus_deductible_ratio(BonusDeductibleRate bonus_deductible_ratio) {
        this.bonus_deductible_ratio = bonus_deductible_ratio;
    }

    public ArrayList<String> getPay_method_list() {
        return pay_method_list;
    }

    public void setPay_method_list(ArrayList<String> pay_method_list) {
        this.pay_method_list = pay_method_list;
    }


    public String getCall_customer_num() {
        return call_customer_num;
    }

    public void setCall_customer_num(String mCallCustomerNum) {
        this.call_customer_num = mCallCustomerNum;
    }


    public ArrayList<String> getDiscount_rate_list() {
        return discount_rate_list;
    }

    public void setDiscount_rate_list(ArrayList<String> discount_rate_list) {
        this.discount_rate_list = discount_rate_list;
    }

    public String getCheckVipSmsCode() {
        return check_vip_smscode;
    }

    /**
     * Returns debt_code_need as the raw string; callers interpret the value.
     */
    public String getCheckDebtSmsCode() {
        return debt_code_need;
    }

    public void setCheck_vip_smscode(String check_vip_smscode) {
        this.check_vip_smscode = check_vip_smscode;
    }


    public TicketConfig getPrintConfig() {
        return print_config;
    }

    public void setPrint_config(TicketConfig print_config) {
        this.print_config = print_config;
    }


    /**
     * directQrCodePay, isUnionPayChannel and isHbChannel are true only for the exact value "是".
     * Null, empty or any other text reads as false.
     */
    public boolean directQrCodePay() {
        return !TextUtils.isEmpty(direct_qrcode_pay) && direct_qrcode_pay.equals("是");
    }

    public boolean isUnionPayChannel() {
        return !TextUtils.isEmpty(is_union_channel) && is_union_channel.equals("是");
    }

    public boolean isHbChannel() {
        return !TextUtils.isEmpty(is_hb_channel) && is_hb_channel.equals("是");
    }

    /**
     * isYunChannel and isAliChannel both read pay_mch_type, so at most one of them can be true at
     * a time.
     */
    public boolean isYunChannel() {
        return !TextUtils.isEmpty(pay_mch_type) && pay_mch_type.equals("云支付商户");
    }

    public boolean isAliChannel() {
        return !TextUtils.isEmpty(pay_mch_type) && pay_mch_type.equals("支付宝商户");
    }

    /**
     * Order matters: a union-pay or yun channel forces upload before the setting is read, so a
     * value of "否" is still overridden for those channels. For other channels, an unset value
     * means upload, "是" means upload, and any other value such as "否" returns false.
     */
    public boolean needCommitProData() {
        if (isUnionPayChannel() || isYunChannel()) {// 云闪付, 云接口要上传
            return true;
        }

        if (TextUtils.isEmpty(need_commit_pro_data)) {// 兼容后台未配置逻辑, 未配置 表示要上传
            return true;
        }

        return need_commit_pro_data.equals("是");
    }


    /**
     * Deduction units for mixed payment. Both start at 0, so a ratio object built without values
     * yields zero units.
     */
    public static class BonusDeductibleRate {
        public float bonus_unit = 0f; //按积分抵用 (抵用单位)
        public float price_unit = 0f; //按金额抵扣 (每1元可以抵用)

        public float getBonus_unit() {
            return bonus_unit;
        }

        public void setBonus_unit(float bonus_unit) {
            this.bonus_unit = bonus_unit;
        }

        public float getPrice_unit() {
            return price_unit;
        }

        public void setPrice_unit(float price_unit) {
            this.price_unit = price_unit;
        }
    }
}
