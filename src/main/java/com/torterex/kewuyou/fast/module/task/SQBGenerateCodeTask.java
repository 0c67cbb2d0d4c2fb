/*
 * Requests a cash-register activation QR code for this device, identified by the serial from
 * App.getSn(), and passes the decoded SQBQrInfo to handleResult. PayApiRequest.postSqb handles the
 * request, the decoding and the error reporting.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.bean.SQBQrInfo;
import com.torterex.kewuyou.fast.model.bean.SQBClient;

/**
 * 收钱吧：生成收银机激活用的动态二维码，结果在主线程交给 handleResult，失败走 onError。
 * 请求与签名方式同 SQBActivateCodeTask。
 */
public abstract class SQBGenerateCodeTask extends Task {

    /**
     * 在主线程回调
     */
    public abstract void handleResult(SQBQrInfo info);

    @Override
    public void exec() throws Exception {
        PayApiRequest.postSqb(this, "https://open-api.shouqianba.com/sqbOpen/cashRegister/generateQrCode",
                new SQBClient(App.getSn()), SQBQrInfo.class, this::handleResult);
    }
}
