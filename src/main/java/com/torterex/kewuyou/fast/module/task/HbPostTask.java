/*
 * Base class for one request/reply exchange with the POS device over a USB serial link. exec opens
 * a fresh HBPostMan, frames and writes the request, and logs it if needed. If the subclass wants a
 * reply, exec then calls readAndHandler. That method resends on a %000 reply, treats an empty
 * reply as a timeout and otherwise passes the text to handlerResult. Subclass hooks decide whether
 * to resend, read and log. cancel sets a volatile flag that exec checks between steps, and it also
 * cancels the open connection.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;
import android.util.Log;

import com.torterex.kewuyou.fast.app.utils.HBPostMan;
import com.torterex.kewuyou.fast.app.utils.Logger;

public abstract class HbPostTask extends Task {

    /**
     * Volatile so that a cancel from another thread is seen by the thread running exec.
     */
    protected volatile boolean mCanceled;
    private HBPostMan mPostMan;

    /**
     * 生成发送数据
     */
    abstract String genSendData();

    /**
     * 生成命令码
     */
    abstract String cmd();

    /**
     * 处理返回结果
     */
    abstract void handlerResult(String response) throws Exception;

    /**
     * 返回命令码%000时是否重新发送
     */
    abstract boolean retryIfFail();

    /**
     * 发送之后是否需要处理返回数据
     */
    abstract boolean needHandlerResult();

    /**
     * 是否需要记录日志
     */
    abstract boolean needRecordLog();


    abstract void onSendError();

    public boolean onTimeOut() {
        return false;
    }


    @Override
    public void exec() throws Exception {
        // exec is re-entered from readAndHandler and from polling subclasses, so a connection from
        // an earlier call may still be open here.
        if (mPostMan != null) {
            try {
                mPostMan.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mPostMan = null;
        try {
            mPostMan = new HBPostMan();
            mPostMan.openUsbSerial();
            // For example, a pay query for pay number P sends "#0%400" + P + "#9".
            String dataToSend = "#0" + cmd() + genSendData() + "#9";
            onBeforeSendData();

            int sendResult = mPostMan.writeDataToSerial(dataToSend);
            if (needRecordLog()) {
                Logger.get().commit("huibei_pos_send", dataToSend, cmd());
            }
            // A cancel that lands during the write stops the exchange before any reply handling.
            if (mCanceled) {
                Log.i("hb_pos", "发送任务取消：");
                return;
            }
            // A write result of 1 or less counts as a failed send. onSendError reports it and no
            // reply is read.
            if (sendResult <= 1) {
                onSendError();
                Log.i("hb_pos", "发送数据失败：" + getClass().getSimpleName() + "   " + dataToSend);
                return;
            }
            if (!needHandlerResult()) {
                return;
            }
            if (readAndHandler()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (mPostMan != null) {
                mPostMan.close();
            }
        }
    }

    protected void onBeforeSendData() {

    }

    /**
     * Returns true only when a %000 resend was started, because the resent exec handles the rest;
     * otherwise it returns false. On an empty reply onTimeOut is called, and if it returns false a
     * RuntimeException is thrown.
     */
    protected boolean readAndHandler() throws Exception {
        String str = mPostMan.read();
        Log.i("hb_pos", "返回数据：" + str);
        if (needRecordLog()) {
            Logger.get().commit("huibei_pos_res", String.valueOf(str), cmd());
        }
        if (TextUtils.isEmpty(str)) {
            if (!onTimeOut()) {
                throw new RuntimeException("超时或返回数据为空");
            } else {
                return false;
            }
        }
        if (retryIfFail()) {
            // Any reply longer than 8 characters that contains %000 anywhere triggers a resend.
            // The resend waits 1 s and is skipped if the task was canceled.
            if (getCmdCodeByResponse(str).equals("%000")) {
                sleep(1000);
                if (!mCanceled) {
                    exec();
                }
                return true;
            }
        }
        handlerResult(str);
        return false;
    }

    /**
     * Compares the echoed command at indexes 4-7 with cmd(). A reply of 8 characters or fewer, or
     * one whose slot does not start with '%', counts as matching.
     */
    protected boolean checkReturnCmdCode(String response) {
        boolean b = true;
        try {
            if (response.length() > 8) {
                String oldCmdCode = response.substring(4, 8);
                if (oldCmdCode.startsWith("%")) {
                    b = oldCmdCode.equals(cmd());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return b;
    }

    /**
     * Returns "%000" if a reply longer than 8 characters contains it anywhere, otherwise the four
     * characters at indexes 4-7. Shorter replies give "".
     */
    public String getCmdCodeByResponse(String response) {
        try {
            if (response.length() > 8) {
                String oldCmdCode = response.substring(4, 8);
                if (response.contains("%000")) {
                    Logger.get().commit("huibei_pos_res_000", response, oldCmdCode);
                    return "%000";
                }
                return oldCmdCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void cancel() {
        mCanceled = true;
        if (mPostMan != null) {
            mPostMan.cancel();
        }
    }
}
