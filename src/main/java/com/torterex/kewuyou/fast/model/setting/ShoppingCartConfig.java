/*
 * Cart sort order index, default 0, stored per shop because the preference key is prefixed with
 * the current shop id.
 */
package com.torterex.kewuyou.fast.model.setting;

import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;

public class ShoppingCartConfig extends LocalConfig {
    /**
     * 购物车排序方式
     */
    public int sort_index;

    @Override
    public void reset() {
        new ShoppingCartConfig().save();
    }

    @Override
    String getSPKey() {
        return ShopConfUtils.get().getShopId() + SPUtils.CF_SHOPPING_CART_CONFIG;
    }
}
