package com.torterex.kewuyou.fast.model.bean;

/**
 * 激活/取消激活 返回结果：status 为 1 表示成功，否则 message 为原因
 */
public class SQBActivateInfo {
    private Byte status;
    private String message;

    public Byte getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
