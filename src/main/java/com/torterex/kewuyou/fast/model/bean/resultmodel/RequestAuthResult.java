/*
 * Auth request response with one extra string field, serial_number.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class RequestAuthResult extends BaseResult {
    //设备号
    public String serial_number;
}
