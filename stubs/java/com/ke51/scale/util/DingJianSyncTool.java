// Stand-in for the barcode-scale PLU sync library (com.ke51.scale): the 顶尖 (DingJian) scale sync. No
// scale protocol is carried here, so every sync reports at once that it failed.
package com.ke51.scale.util;

import android.content.Context;

import com.ke51.scale.SyncListener;
import com.ke51.scale.model.BarcodeScale;
import com.ke51.scale.model.ScatterPro;
import com.ke51.scale.model.SyncResult;

import java.util.List;

public class DingJianSyncTool {

    private static final DingJianSyncTool INSTANCE = new DingJianSyncTool();

    public static DingJianSyncTool get(Context context) {
        return INSTANCE;
    }

    public void sync(List<ScatterPro> pros, BarcodeScale scale, SyncListener listener) {
        SyncResult result = new SyncResult();
        result.succeed = false;
        result.remark = "未连接到条码秤：" + scale.type + " " + scale.ip;
        listener.onCompleted(result);
    }
}
