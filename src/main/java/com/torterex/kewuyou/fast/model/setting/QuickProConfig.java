/*
 * Up to three quick menu entries, stored per shop by putting the shop id in front of the key.
 */
package com.torterex.kewuyou.fast.model.setting;

import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.QuickPro;

public class QuickProConfig extends LocalConfig {
    public QuickPro quick_pro1; // 快捷菜单1
    public QuickPro quick_pro2;
    public QuickPro quick_pro3;

    @Override
    public void reset() {
        new QuickProConfig().save();
    }

    @Override
    String getSPKey() {
        return ShopConfUtils.get().getShopId() + SPUtils.CF_QUICK_PRO_CONFIG;
    }

    public boolean enable() {
        // Counts as enabled as soon as any one slot holds an entry; when all three are null it is
        // disabled.
        return quick_pro1 != null || quick_pro2 != null || quick_pro3 != null;
    }
}
