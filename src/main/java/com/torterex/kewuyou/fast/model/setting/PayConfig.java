/*
 * Payment-screen switches for the vice screen, micro-pay and face-pay prompts, quick pay modes,
 * the cash box and voice, persisted by LocalConfig under the face-pay key.
 */
package com.torterex.kewuyou.fast.model.setting;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;

public class PayConfig extends LocalConfig {

    /**
     * 开启副屏
     */
    public boolean vice = true;

    /**
     * 是否开启刷卡声音提醒
     */
    public boolean remind_when_micro_pay = false;

    /**
     * 是否永远开钱箱
     */
    public boolean always_open_cash_box = false;

    public boolean remind_when_scan_face = false;
    public boolean def_face_pay = true;
    public boolean quick_micro_pay_enable = false;
    public boolean quick_face_pay_enable = false;
    public boolean play_voice_after_pay = false;
    public boolean quick_scan_qr_code = false;
    /**
     * （收银开关）允许选择优惠券后立即下单
     */
    public boolean pay_coupon_list_display = false;

    public PayConfig() {
        // Overrides the field's true default, so reset() stores whatever Config.IOT_VICE_SCHEME
        // holds when the object is constructed.
        def_face_pay = Config.IOT_VICE_SCHEME;
        String industry = ShopConfUtils.get().getIndustry();
        // Shops whose industry is the self-service label "自助" start with the vice screen off; an
        // empty industry leaves it on.
        if (!TextUtils.isEmpty(industry) && industry.equals("自助"))
            vice = false;
    }

    @Override
    public void reset() {
        new PayConfig().save();
    }

    @Override
    String getSPKey() {
        return SPUtils.CF_FACEPAY_CONFIG;
    }
}
