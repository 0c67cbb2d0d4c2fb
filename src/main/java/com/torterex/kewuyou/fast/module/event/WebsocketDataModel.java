/*
 * Plain model holding a single public msg string.
 */
package com.torterex.kewuyou.fast.module.event;

public class WebsocketDataModel {
    public String msg;

}
