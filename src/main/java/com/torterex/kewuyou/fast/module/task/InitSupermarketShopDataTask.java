/*
 * Supermarket variant of the shop initialization. Its special-config step fetches the member
 * discount quota settings and stores them in ShopConfUtils when the payload is non-null. Its
 * product-list step does nothing, so no product loading happens during this initialization.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.MemberDiscountQuotaConfig;
import com.torterex.kewuyou.fast.model.bean.resultmodel.MemberDiscountConfigResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

public class InitSupermarketShopDataTask extends InitShopDataBaseTask {
    private static final int MAX_ERROR_COUNT = 5;

    public InitSupermarketShopDataTask(TaskListener listener) {
        super(listener);
    }

    @Override
    void loadSpecialShopConfig() throws Exception {
        // The request uses the map() parameters, and nothing is stored when result.result is null.
        HttpRequest.post(App.getTP5URL() + "/CashApi/getAccountSet", map(), "YOUR_APP_SECRET",
                new CallbackPro<MemberDiscountConfigResult>(MemberDiscountConfigResult.class) {
                    @Override
                    public void success(MemberDiscountConfigResult result) {
                        MemberDiscountQuotaConfig config = result.result;
                        if (config != null) {
                            ShopConfUtils.get().setMemberDiscountQuotaConfig(result.result);
                        }
                    }
                });
    }

    /**
     * Left empty, so the base exec skips product loading for this shop type.
     */
    @Override
    void loadProList() throws Exception {
    }
}
