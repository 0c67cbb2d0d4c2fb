/*
 * Holds five string settings: terminal, merchant, IP, app id and key.
 */
package com.torterex.kewuyou.fast.model.bean;

public class MisPosParams {
    public String term_id;
    public String mch_id;
    public String ip;
    public String appid;
    public String app_key;
}
