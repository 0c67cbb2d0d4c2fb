// Stand-in for the Alipay smile-to-pay face SDK: the callback of Zoloz.getMetaInfo.
package com.alipay.zoloz.smile2pay;

import java.util.Map;

public interface MetaInfoCallback {
    void onMetaInfo(String metaInfo, Map<String, Object> extInfo);
}
