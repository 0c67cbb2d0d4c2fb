/*
 * Rounding-off (erase) settings for payment amounts, persisted as JSON by LocalConfig under the
 * auto-erase key.
 */
package com.torterex.kewuyou.fast.model.setting;

import com.torterex.kewuyou.fast.app.utils.SPUtils;

public class AutoEraseConfig extends LocalConfig {
    /**
     * 自动抹零
     */
    public boolean enable = false;
    /**
     * 抹零单位
     */
    public int fraction_unit = 0;
    /**
     * 四舍五入
     */
    public boolean round = false;
    public boolean erase_after_discount = false;
    public boolean erase_only_cash = true;
    public boolean erase_only_mobile = true;
    public boolean erase_only_member = false;
    public boolean add_shopping_cart_erase = false;

    @Override
    public void reset() {
        // Saves a fresh default instance, so the stored JSON and the cached entry return to these
        // initial values while this object stays unchanged.
        new AutoEraseConfig().save();
    }

    @Override
    String getSPKey() {
        return SPUtils.CF_AUTO_ERASE_CONFIG;
    }
}
