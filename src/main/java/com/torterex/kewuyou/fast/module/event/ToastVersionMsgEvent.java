/*
 * Event pairing a version message with an int state, both set at construction.
 */
package com.torterex.kewuyou.fast.module.event;

public class ToastVersionMsgEvent {
    public String message;
    public int state;

    public ToastVersionMsgEvent(String message, int state) {
        this.message = message;
        this.state = state;
    }
}
