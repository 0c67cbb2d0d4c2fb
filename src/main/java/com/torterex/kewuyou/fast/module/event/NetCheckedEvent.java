/*
 * Network check result. The constructor sets connected and delayed_time, while msg and isHbEvent
 * keep their defaults until assigned.
 */
package com.torterex.kewuyou.fast.module.event;

public class NetCheckedEvent {
    public long delayed_time;
    public boolean connected;
    public String msg;
    public boolean isHbEvent;

    public NetCheckedEvent(boolean connected, long delayed_time) {
        this.connected = connected;
        this.delayed_time = delayed_time;
    }
}
