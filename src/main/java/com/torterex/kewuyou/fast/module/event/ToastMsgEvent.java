/*
 * Event carrying one message string to display.
 */
package com.torterex.kewuyou.fast.module.event;

public class ToastMsgEvent {
    public String message;

    public ToastMsgEvent(String message) {
        this.message = message;
    }
}
