/*
 * Init response with its own code and msg plus the zim_init_client_data and zim_id strings.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class SmileInitResult extends BaseResult {
    public String code;
    public String msg;
    public String zim_init_client_data;
    public String zim_id;
}
