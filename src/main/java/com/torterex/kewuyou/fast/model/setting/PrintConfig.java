/*
 * Receipt printing switch and ticket style, stored per shop because the key appends the current
 * shop id.
 */
package com.torterex.kewuyou.fast.model.setting;

import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;

public class PrintConfig extends LocalConfig {

    public boolean enable = false;
    /**
     * 1 零售小票； 0 餐饮小票
     */
    public int ticket_style = 0;

    public PrintConfig(){
        // Supermarket shops default to style 1 (retail), and all others to 0 (catering).
        ticket_style = ShopConfUtils.get().isSuperMarket() ? 1 : 0;
    }

    @Override
    public void reset() {
        new PrintConfig().save();
    }

    @Override
    String getSPKey() {
        return SPUtils.CF_PRINT_CONFIG + ShopConfUtils.get().getShopId();
    }
}
