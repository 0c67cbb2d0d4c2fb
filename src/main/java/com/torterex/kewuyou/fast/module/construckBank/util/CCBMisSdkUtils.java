/*
 * Asks the CCB MIS SDK to generate keys and parses the JSON it returns into a KeyUtilsBean.
 */
package com.torterex.kewuyou.fast.module.construckBank.util;

import com.ccb.CCBMisSdk;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;

public class CCBMisSdkUtils {
    public static KeyUtilsBean getKeyUtilsBean() {
        String jsonStr = CCBMisSdk.CCBMisSdk_PPKeyGen();
        return JsonUtil.fromJson(jsonStr, KeyUtilsBean.class);
    }
}
