/*
 * Holds the result of a dynamic QR code information query: external user and store ids, store and
 * cash register names, terminal serial, device id and terminal key, a status and a failure
 * message. Each field is exposed through a plain getter and setter with no conversion or checks,
 * so the values are exactly what was stored.
 */
package com.torterex.kewuyou.fast.model.bean;

/**
 * 查询动态二维码信息 返回结果
 */
public class SQBQueryQrInfo {

    private String external_user_id;
    private String external_store_id;
    private String store_name;
    private String cash_register_name;
    private String terminal_sn;
    private String device_id;
    private String terminal_key;
    /**
     * This is a boxed Byte, so an absent status stays null. A caller that unboxes it to a byte
     * must check for null first.
     */
    private Byte status;
    private String fail_message;

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public String getExternal_user_id() {
        return external_user_id;
    }

    public void setExternal_user_id(String external_user_id) {
        this.external_user_id = external_user_id;
    }

    public String getExternal_store_id() {
        return external_store_id;
    }

    public void setExternal_store_id(String external_store_id) {
        this.external_store_id = external_store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getCash_register_name() {
        return cash_register_name;
    }

    public void setCash_register_name(String cash_register_name) {
        this.cash_register_name = cash_register_name;
    }

    public String getTerminal_sn() {
        return terminal_sn;
    }

    public void setTerminal_sn(String terminal_sn) {
        this.terminal_sn = terminal_sn;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getTerminal_key() {
        return terminal_key;
    }

    public void setTerminal_key(String terminal_key) {
        this.terminal_key = terminal_key;
    }

    public String getFail_message() {
        return fail_message;
    }

    public void setFail_message(String fail_message) {
        this.fail_message = fail_message;
    }
}
