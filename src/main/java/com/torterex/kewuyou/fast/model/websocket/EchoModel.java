/*
 * Socket reply fields sn, act and msg; msg starts as an empty string rather than null.
 */
package com.torterex.kewuyou.fast.model.websocket;

public class EchoModel {
    public String sn;
    public String act;
    /**
     * 只有login的返回会返回msg字段
     */
    public String msg = "";
}
