/*
 * Queries the status of one QR code, given by the qr_id passed to the constructor, through
 * PayApiRequest.postSqb and hands the decoded SQBQueryQrInfo to handleQueryResult. Each exec sends
 * exactly one query, so any repeated polling has to be done by the caller.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.model.bean.SQBQueryQrInfo;
import com.torterex.kewuyou.fast.model.bean.SQBQrId;

/**
 * 收钱吧：查询动态二维码的扫码/激活状态，结果在主线程交给 handleQueryResult，失败走 onError。
 * 请求与签名方式同 SQBActivateCodeTask。
 */
public abstract class SQBQueryQrCodeTask extends Task {

    /**
     * Sent as the request body after being wrapped in SQBQrId.
     */
    private String qr_id;

    public SQBQueryQrCodeTask(String qr_id) {
        this.qr_id = qr_id;
    }

    /**
     * 在主线程回调
     */
    public abstract void handleQueryResult(SQBQueryQrInfo info);

    @Override
    public void exec() throws Exception {
        PayApiRequest.postSqb(this, "https://open-api.shouqianba.com/sqbOpen/cashRegister/queryQrCode",
                new SQBQrId(qr_id), SQBQueryQrInfo.class, this::handleQueryResult);
    }
}
