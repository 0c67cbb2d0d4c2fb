/*
 * Event pairing a message to show with an int state code.
 */
package com.torterex.kewuyou.fast.module.event;

public class ToastAIMsgEvent {
    public String message;
    public int state;

    public ToastAIMsgEvent(String message, int state) {
        this.message = message;
        this.state = state;
    }
}
