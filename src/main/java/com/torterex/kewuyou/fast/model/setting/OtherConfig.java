/*
 * Miscellaneous switches, all defaulting to true: printing and dismissing after consuming a
 * limited card, showing the soft keyboard, and retail activity v2.
 */
package com.torterex.kewuyou.fast.model.setting;

import com.torterex.kewuyou.fast.app.utils.SPUtils;

public class OtherConfig extends LocalConfig {
    // 打印配置
    public boolean print_after_consume_limited_card = true;
    public boolean dismiss_after_consume_limited_card = true;
    // 开启软键盘
    public boolean show_soft_keyboard = true;
    // 零售单品活动
    public boolean retail_activity_v2 = true;

    @Override
    public void reset() {
        new OtherConfig().save();
    }

    @Override
    String getSPKey() {
        return SPUtils.CF_OTHER_CONFIG;
    }
}
