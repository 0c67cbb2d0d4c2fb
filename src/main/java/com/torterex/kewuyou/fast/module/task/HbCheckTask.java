/*
 * Checks that the cash box is reachable by sending the query command "%999" with an empty payload
 * through the HbPostTask send flow. It asks for a reply, never retries and writes no log. A reply
 * that passes checkReturnCmdCode leads to onSucceed. Send failures, failed checks and other errors
 * all reach onCheckError.
 */
package com.torterex.kewuyou.fast.module.task;

/**
 * 通过查询指令检查钱箱是否连接正常
 */
public abstract class HbCheckTask extends HbPostTask {


    public abstract void onSucceed();

    public abstract void onCheckError(String msg);

    @Override
    void onSendError() {
        onCheckError("请检查设备连接是否正常");
    }

    @Override
    String cmd() {
        return "%999";
    }

    @Override
    String genSendData() {
        return "";
    }

    @Override
    boolean needHandlerResult() {
        return true;
    }

    @Override
    boolean retryIfFail() {
        return false;
    }

    @Override
    void handlerResult(String data) throws Exception {
        // A cancelled check ends here, and neither onSucceed nor onCheckError is called.
        if (mCanceled) return;
        if (!checkReturnCmdCode(data)) {
            error("请检查设备连接是否正常");
        }

        onSucceed();
    }

    @Override
    boolean needRecordLog() {
        return false;
    }

    /**
     * Sends generic task errors to the same onCheckError callback as send failures.
     */
    @Override
    public void onError(String msg) {
        onCheckError(msg);
    }
}
