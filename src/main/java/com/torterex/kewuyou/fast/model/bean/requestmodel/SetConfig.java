/*
 * Holds store configuration flags that the server returns as text, and turns them into booleans
 * and a rate for callers. Each yes/no check is true only when its field is non-empty and equals
 * the literal 是. A null, empty or other value counts as no.
 */
package com.torterex.kewuyou.fast.model.bean.requestmodel;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.IotServiceParams;

public class SetConfig {
    /**
     * 会员卡储值支付优先抵扣本金 是或否
     */
    public String card_uses_principal_first;

    /**
     * allow_handsel_price_to_reduce : 否
     * allow_delivery_company : 否
     */

    /**
     * 是否允许购物卡赠送金额抵扣
     */
    public String allow_handsel_price_to_reduce;

    /**
     * 是否允许开启第三方外卖单同步
     */
    public String allow_delivery_company;


    /**
     * 打折范围：全场，其他为部分
     */
    public String handsel_price_reduction_range;

    /**
     * 购物卡使用时赠送金额折扣比例
     */
    public String handsel_price_reduction_rate;

    public String cash_ip;

    public Boolean is_tq_mch;

    public IotServiceParams serviceParams;

    //现金优先
    public boolean isWhetherCashPreferred() {
        return !TextUtils.isEmpty(card_uses_principal_first) && (card_uses_principal_first.equals("是"));
    }

    //是否允许购物使用赠送金额抵扣
    public boolean allowShoppingCardHandsel() {
        return notEm(allow_handsel_price_to_reduce) && allow_handsel_price_to_reduce.equals("是");
    }

    //是否允许打开第三方外卖开关
    public boolean allowDeliveryOrder() {
        // The check ends by requiring the exact text 是, so any other value, including 否, leaves
        // third-party delivery sync off.
        return allow_delivery_company != null && !allow_delivery_company.isEmpty() &&
                !TextUtils.isEmpty(allow_delivery_company) && allow_delivery_company.equals("是");
    }

    //赠送金额折扣是否全场适用
    public boolean handselAllPro() {
        // True only for the exact text 全场. Any other non-empty value means a partial range, and an
        // empty value also gives false.
        return notEm(handsel_price_reduction_range) && handsel_price_reduction_range.equals("全场");
    }

    //折扣比例
    public float handselReduceRate() {
        // The configured value is a percentage. A field read as 85 becomes 85 / 100 = 0.85 before
        // the final trim, and a value of 0 returns 0 at once without dividing.
        float rate = DecimalUtil.trim(handsel_price_reduction_rate);
        if (rate == 0) return 0;
        return DecimalUtil.trim(rate / 100);
    }

    private boolean em(String str) {
        return TextUtils.isEmpty(str);
    }

    private boolean notEm(String str) {
        return !em(str);
    }
}
