/*
 * Check result event. The no-argument constructor means success, while the message constructor
 * leaves isSuccess at false.
 */
package com.torterex.kewuyou.fast.module.event;

public class HuibeiPostCheckEvent {

    public boolean isSuccess;
    public String msg;

    public HuibeiPostCheckEvent(String msg) {
        this.msg = msg;
    }

    public HuibeiPostCheckEvent() {
        isSuccess = true;
    }
}
